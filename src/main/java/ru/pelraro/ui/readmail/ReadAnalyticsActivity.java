/*
 * Gives read screens helpers derived from the single abstract getCurrentHeader: the current mail
 * id, that id or an empty string, and the account, each returning null before a mail is chosen. It
 * also finds or adds the view-less AccessFragment. It offers empty hooks for close, refresh, load
 * start and self-close, which subclasses override.
 */
package ru.pelraro.ui.readmail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.AccessFragment;
import ru.pelraro.ui.BaseMailActivity;

/**
 * Base of the read screen: knows the mail it shows, for the analytics of what is done with it, and
 * keeps the fragment its access events run for.
 */
public abstract class ReadAnalyticsActivity extends BaseMailActivity {

    /**
     * Package-private so that ReadAnalyticsActivity_MembersInjector can assign it; it stays null
     * until injection has run.
     */
    @Inject
    MailItemUiEventSender mailItemUiEventSender;

    /**
     * The header of the mail the screen shows; null before one is chosen.
     */
    @Nullable
    public abstract HeaderInfo getCurrentHeader();

    @Nullable
    protected String getCurrentMailId() {
        // Each helper calls getCurrentHeader anew, so it follows whatever header the subclass
        // returns at that moment.
        HeaderInfo header = getCurrentHeader();
        return header == null ? null : header.getMailMessageId();
    }

    @NonNull
    protected String getCurrentMailIdOrEmpty() {
        String mailId = getCurrentMailId();
        // Gives an empty string when no mail is chosen or the header has no message id, for
        // callers that cannot take null.
        return mailId == null ? "" : mailId;
    }

    /**
     * The account of the shown mail; null before a mail is chosen.
     */
    @Nullable
    protected String getCurrentAccount() {
        HeaderInfo header = getCurrentHeader();
        return header == null ? null : header.getAccountName();
    }

    /**
     * The fragment without a view that the screen's own access events run for; added on first use.
     */
    protected AccessFragment getAccessFragment() {
        // The tag lookup lets repeated calls reuse the fragment the manager already holds,
        // including one it restored, instead of adding another.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AccessFragment.TAG);
        if (fragment instanceof AccessFragment) {
            return (AccessFragment) fragment;
        }
        AccessFragment accessFragment = new AccessFragment();
        // commitNow adds the fragment before returning, so it is attached when handed back. Like
        // commit, it throws IllegalStateException once the activity's state is saved.
        getSupportFragmentManager().beginTransaction().add(accessFragment, AccessFragment.TAG).commitNow();
        return accessFragment;
    }

    /**
     * Asked to close the screen.
     */
    public void onCloseRequested() {
    }

    /**
     * Told that the screen's content is to be loaded again.
     */
    public void onContentRefresh() {
    }

    /**
     * Told that the content of the shown mail started loading.
     */
    public void onContentLoadStarted() {
    }

    /**
     * Called before the screen closes by itself; subclasses release what they hold.
     */
    protected void prepareToClose() {
    }
}
