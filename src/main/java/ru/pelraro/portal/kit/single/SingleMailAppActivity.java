/*
 * Hosts one portal app in its own activity. createIntent puts the app id in an extra, and onCreate
 * reads it back, looks the id up and commits that app's fragment into the container with
 * commitNow, but only on a first start. Only the mail app adapter is looked up, so any other id
 * finishes the screen. Every MailsFragmentListener method the activity implements is forwarded to
 * one lazily built MailsFragmentListenerImpl.
 */
package ru.pelraro.portal.kit.single;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.portal.app.adapter.MailAppAdapter;
import ru.pelraro.portal.kit.apphost.InternalAppHost;
import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.MailsFragmentListener;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.portal.MailsFragmentListenerImpl;

/**
 * A portal app shown alone, out of the portal, as a link to it opens it: the app's fragment fills
 * the screen. A screen for an app the portal does not have closes at once.
 */
public class SingleMailAppActivity extends BaseMailActivity implements MailsFragmentListener {
    private static final String EXTRA_APP_ID = "extra_app_id";
    private static final String APP_TAG = "single_app";

    @Nullable
    private MailsFragmentListener mailsFragmentListener;

    @NonNull
    public static Intent createIntent(@NonNull Context context, @NonNull String appId) {
        return new Intent(context, SingleMailAppActivity.class).putExtra(EXTRA_APP_ID, appId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_app_activity);
        // Only on a first start: after a restart the fragment manager restores the fragment under
        // APP_TAG, and adding it again would put a second copy in the container.
        if (savedInstanceState == null) {
            InternalAppHost.AppAdapter app = findApp(getIntent().getStringExtra(EXTRA_APP_ID));
            if (app == null) {
                // The return keeps the transaction from running with no app. A missing extra gives
                // a null id, which also ends here.
                finish();
                return;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.single_app_container, app.createFragment(), APP_TAG)
                    .commitNow();
        }
    }

    @Nullable
    private InternalAppHost.AppAdapter findApp(@Nullable String appId) {
        InternalAppHost.AppAdapter mailApp = new MailAppAdapter(this);
        // equals is called on the adapter's id, so a null appId gives false rather than an
        // exception. An intent made with any id other than the mail app's gets null.
        return mailApp.getId().equals(appId) ? mailApp : null;
    }

    @NonNull
    private MailsFragmentListener getMailsFragmentListener() {
        // Built on the first forwarded call and kept afterwards, so every listener call reaches
        // the same instance.
        if (mailsFragmentListener == null) {
            mailsFragmentListener = new MailsFragmentListenerImpl(this, accessPresenter);
        }
        return mailsFragmentListener;
    }

    @Override
    public void onMessageRequested(MailViewFragment.GetMessageEvent event) {
        getMailsFragmentListener().onMessageRequested(event);
    }

    @Override
    public int getMailsListCount() {
        return getMailsFragmentListener().getMailsListCount();
    }

    @Override
    public int getMailsListMode() {
        return getMailsFragmentListener().getMailsListMode();
    }

    @Override
    public void refreshMailsList() {
        getMailsFragmentListener().refreshMailsList();
    }

    @Override
    public void onMailsListStateChange() {
        getMailsFragmentListener().onMailsListStateChange();
    }

    @Override
    public void onMailsListReady() {
        getMailsFragmentListener().onMailsListReady();
    }

    @Override
    public boolean isMailsListEmpty() {
        return getMailsFragmentListener().isMailsListEmpty();
    }

    @Override
    public boolean isMailsListEditing() {
        return getMailsFragmentListener().isMailsListEditing();
    }
}
