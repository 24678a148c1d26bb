/*
 * A sign-in screen: onCreate finds the views and wires the button, signIn checks the input locally
 * and starts the server sign-in, and onSignInResult handles the outcome on the main thread. The
 * only shared state is signingIn. It is set when a request starts, cleared when a result or error
 * arrives, and cancelled in onDestroy. The button stays disabled while a request runs, so taps
 * cannot start a second one in parallel.
 */
package ru.pelraro.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import dagger.hilt.android.AndroidEntryPoint;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.SignInCommand;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.ui.portal.MailPortalActivity;

/**
 * The sign-in screen of a mail account, in its plainest form: the e-mail and the password are
 * checked by the mail server through the app's {@link Authenticator}; the account is then added to
 * the app's accounts and made the active one, and the portal opens with its mail. The login may be
 * given in "extra_login" (signing an account in again).
 */
@AndroidEntryPoint
public class MailRuLoginActivity extends Hilt_MailRuLoginActivity {
    /**
     * Intent key read only in onCreate and only on a first creation; its value prefills the login
     * field.
     */
    public static final String EXTRA_LOGIN = "extra_login";

    private EditText login;
    private EditText password;
    private View signIn;
    private TextView error;
    /**
     * Non-null only while a request is pending: onSignInResult resets it and onDestroy cancels
     * whatever is still outstanding.
     */
    @Nullable
    private ObservableFuture<CommandStatus<?>> signingIn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.my.mail.R.layout.mail_ru_login_activity);
        login = findViewById(com.my.mail.R.id.login);
        password = findViewById(com.my.mail.R.id.password);
        signIn = findViewById(com.my.mail.R.id.sign_in);
        error = findViewById(com.my.mail.R.id.sign_in_error);
        // Only on a first creation. After a recreation savedInstanceState is non-null and the
        // field has its restored text, which the extra must not overwrite.
        if (savedInstanceState == null && getIntent().getStringExtra(EXTRA_LOGIN) != null) {
            login.setText(getIntent().getStringExtra(EXTRA_LOGIN));
        }
        signIn.setOnClickListener(v -> signIn());
    }

    @Override
    protected void onDestroy() {
        // Null when no request is running, or when the last one already finished.
        if (signingIn != null) {
            signingIn.cancel();
        }
        super.onDestroy();
    }

    private void signIn() {
        // The login is trimmed so spaces around the address are dropped, while the password is
        // taken exactly as typed, spaces included.
        final String loginText = login.getText().toString().trim();
        final String passwordText = password.getText().toString();
        // A local check before any network call; failing it shows the same wrong-password message
        // as a server rejection does.
        if (!Authenticator.isValidLogin(loginText, passwordText)) {
            showError(com.my.mail.R.string.sign_in_wrong_password);
            return;
        }
        // Hide the previous error, and disable the button until onSignInResult enables it again.
        error.setVisibility(View.GONE);
        signIn.setEnabled(false);
        // Results come on the main thread, which onSignInResult needs because it touches views; an
        // exception arrives there as a null status.
        signingIn = Authenticator.signIn(this, loginText, passwordText)
                .observe(Schedulers.mainThread(), new ObservableFuture.Observer<CommandStatus<?>>() {
                    @Override
                    public void onDone(CommandStatus<?> status) {
                        onSignInResult(status);
                    }

                    @Override
                    public void onError(Exception e) {
                        onSignInResult(null);
                    }

                    // This class cancels the future only in onDestroy, when the screen is going
                    // away, so there is nothing to reset.
                    @Override
                    public void onCancelled() {
                    }
                });
    }

    private void onSignInResult(@Nullable CommandStatus<?> status) {
        // The request is over, so onDestroy must not cancel it any more.
        signingIn = null;
        signIn.setEnabled(true);
        // An OK status carries the signed-in MailboxProfile as its data; the portal then starts
        // and this screen finishes, so Back does not return to it.
        if (status instanceof CommandStatus.OK) {
            CommonDataManager.getInstance(this).setProfileEnabled((MailboxProfile) status.getData(), true);
            startActivity(new Intent(this, MailPortalActivity.class));
            finish();
        } else if (status != null && SignInCommand.ERROR_INVALID_CREDENTIALS.equals(status.getData())) {
            showError(com.my.mail.R.string.sign_in_wrong_password);
        } else {
            showError(com.my.mail.R.string.sign_in_failed);
        }
    }

    /**
     * Takes a string resource id and makes the error line visible; signIn hides it again at the
     * next attempt.
     */
    private void showError(int text) {
        error.setText(text);
        error.setVisibility(View.VISIBLE);
    }
}
