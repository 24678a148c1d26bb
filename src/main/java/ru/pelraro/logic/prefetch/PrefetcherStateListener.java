/*
 * Turns the data manager's events into calls on a Prefetcher found through the locator. Each call
 * builds an Account from the current login and the fixed account type, and passes a lambda to
 * PrefetcherManager.changeState. The login field records which account events belong to.
 * onFolderChanged, resume and onContextChanged refresh it from a mailbox context, setLogin sets it
 * directly, and every method does nothing while it is null.
 */
package ru.pelraro.logic.prefetch;

import android.accounts.Account;

import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.Locator;

/**
 * Tells the prefetcher of the data manager's account what happens in the data manager: the
 * account or folder changing, the listed messages, the message read, and when to stop and go on.
 */
public class PrefetcherStateListener {
    /**
     * Together with the login, this forms the key of the prefetcher map, so the same login always
     * reaches the same prefetcher.
     */
    private static final String ACCOUNT_TYPE = "com.my.mail";

    private final CommonDataManager dataManager;
    @Nullable
    private String login;

    public PrefetcherStateListener(CommonDataManager dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * The folder whose messages are loaded ahead changed; the prefetcher works for the data
     * manager's account.
     */
    public void onFolderChanged(long folderId) {
        final MailboxContext context = dataManager.getActiveContext();
        // The login is overwritten even when it comes out null. That stops pause, onMessageRead
        // and setMessageIds until a context with a login arrives.
        login = MailboxContextUtil.getLogin(context);
        if (login != null) {
            withPrefetcher(prefetcher -> {
                // setMailboxContext already sets the context's own folder. If that folder differs
                // from folderId, the next call clears the queue again and folderId wins; both
                // calls end in next, so a load can start in either step.
                prefetcher.setMailboxContext(context);
                prefetcher.setFolder(folderId);
            });
        }
    }

    /**
     * Stops the prefetcher of the account it was working for.
     */
    public void pause() {
        if (login != null) {
            // Uses the login last recorded, not the active context, so the prefetcher that was
            // working is the one paused.
            withPrefetcher(Prefetcher::pause);
        }
    }

    /**
     * Goes on with the data manager's account, now active.
     */
    public void resume() {
        final MailboxContext context = dataManager.getActiveContext();
        login = MailboxContextUtil.getLogin(context);
        if (login != null) {
            withPrefetcher(prefetcher -> {
                // Setting the active context before resume makes the prefetcher work for the
                // account now in use. resume then clears the pause flag and restarts the chain.
                prefetcher.setMailboxContext(context);
                prefetcher.resume();
            });
        }
    }

    /**
     * The context (account or folder) changed.
     */
    public void onContextChanged(MailboxContext mailboxContext) {
        login = MailboxContextUtil.getLogin(mailboxContext);
        if (login != null) {
            withPrefetcher(prefetcher -> prefetcher.setMailboxContext(mailboxContext));
        }
    }

    /**
     * A message was read: its content needs no prefetch.
     */
    public void onMessageRead(MailMessageContent content) {
        if (login != null) {
            // Marks the id as loaded and drops it from the queue. A read that arrives while that
            // id is being fetched does not stop the fetch.
            withPrefetcher(prefetcher -> prefetcher.onMessageLoaded(content.getId()));
        }
    }

    /**
     * The messages of the list, in order, to be loaded ahead.
     */
    public void setMessageIds(List<String> messageIds) {
        if (login != null) {
            withPrefetcher(prefetcher -> prefetcher.setMessageIds(messageIds));
        }
    }

    /**
     * Further events go to the prefetcher of this login.
     */
    public void setLogin(String newLogin) {
        // Nothing is sent to a prefetcher here, and a null login silences the other methods.
        login = newLogin;
    }

    private void withPrefetcher(PrefetcherManager.ChangeStateEvent event) {
        // The manager is looked up on every event through the data manager's application context.
        Locator.from(dataManager.getApplicationContext()).locate(PrefetcherManager.class)
                .changeState(new Account(login, ACCOUNT_TYPE), event);
    }
}
