/*
 * Routes the launch: onCreate asks the consent manager and either goes straight to openNextScreen
 * or shows the privacy dialog and waits for that dialog to be destroyed with consent stored.
 * openNextScreen picks the sign-in, portal or two-panel screen from the account count, the login
 * extra and the portal flag, then finishes this activity. The only state is the injected
 * consentManager and the intent's login extra, which start() writes and openNextScreen reads.
 */
package ru.pelraro.mailapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.ui.SlideStackActivity;
import ru.pelraro.ui.auth.MailRuLoginActivity;
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog;
import ru.pelraro.ui.portal.MailPortalActivity;

/**
 * The app's start (the launcher): until the user accepted the privacy agreement it asks for that
 * first; then it leads to the main screen, the mail list of the current account (the portal's, or
 * the two-panel host where the portal is off), or, while the app has no account, to the sign-in
 * screen.
 * Other screens come back here to start the app again, e.g. after the last account logged out or
 * to sign an account in again; they name that account's login ("extra_login").
 */
@AndroidEntryPoint
public class SplashScreenActivity extends Hilt_SplashScreenActivity {
    /**
     * start() writes this key and openNextScreen reads it; only a non-null value counts, so a null
     * login leaves the choice to the account count.
     */
    static final String EXTRA_LOGIN = "extra_login";

    @Inject
    ConsentManager consentManager;

    /**
     * Starts the app again from its start, for the account of the login (null when there is none).
     */
    public static void start(@NonNull Context context, @Nullable String login) {
        // A null login still adds the key with a null value, and getStringExtra then returns null,
        // so it acts the same as no extra.
        context.startActivity(new Intent(context, SplashScreenActivity.class).putExtra(EXTRA_LOGIN, login));
    }

    /**
     * Asks for the privacy agreement where it was never accepted, and goes on once it is (cancelled,
     * the dialog closes the task); with it accepted, opens the next screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (consentManager.isPrivacyAgreementAccepted()) {
            openNextScreen();
            return;
        }
        // Registered on every create, so after recreation a dialog restored by the fragment
        // manager still leads on when it closes; false means only this manager's own fragments are
        // watched, not nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDestroyed(@NonNull FragmentManager manager, @NonNull Fragment fragment) {
                // A dialog destroyed without acceptance, for example during recreation, is ignored
                // here because the consent check is still false.
                if (fragment instanceof InitialPrivacyAgreementDialog && consentManager.isPrivacyAgreementAccepted()) {
                    openNextScreen();
                }
            }
        }, false);
        // Shown only on a first create: after recreation the fragment manager restores the dialog,
        // so showing it again would add a second copy.
        if (savedInstanceState == null) {
            InitialPrivacyAgreementDialog.newInstance(true, true).show(getSupportFragmentManager(), "InitialPrivacyAgreementDialog");
        }
    }

    /**
     * Opens the main screen, as the read screen opens it: the portal where the app runs in it, else
     * the two-panel host; where the app has no account yet, or an account is to be signed in again
     * (its login given), the sign-in screen (with that login) instead.
     */
    private void openNextScreen() {
        // Example: one account and no login extra goes to the portal or the two-panel host; a
        // login extra forces the sign-in screen even when accounts exist.
        if (Authenticator.getAccountManager(this).getAccounts().length == 0 || getIntent().getStringExtra(EXTRA_LOGIN) != null) {
            startActivity(new Intent(this, MailRuLoginActivity.class)
                    .putExtra(MailRuLoginActivity.EXTRA_LOGIN, getIntent().getStringExtra(EXTRA_LOGIN)));
        } else if (getPortalManager().isPortalEnabled()) {
            startActivity(new Intent(this, MailPortalActivity.class));
        } else {
            startActivity(new Intent(this, SlideStackActivity.class));
        }
        // Removes the splash so Back from the next screen does not return here.
        finish();
    }
}
