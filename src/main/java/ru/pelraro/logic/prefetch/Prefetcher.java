/*
 * Prefetches as a chain. next takes the first pending id and runs a GetMailMessageCmd for its HTML
 * content; when that completes, onPrefetched clears the running flag and calls next again. All
 * state is guarded by the instance lock, and the running flag keeps at most one command in flight.
 * The loaded set lasts for the life of the instance, across context and folder changes, while the
 * pending queue is cleared when the login or folder changes.
 */
package ru.pelraro.logic.prefetch;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

/**
 * Loads the contents of an account's listed messages ahead of the user opening them, one message
 * at a time, in list order. It works in the mailbox context it was last given; messages already
 * loaded or read are skipped, and a pause stops it after the message being loaded.
 */
public class Prefetcher {
    private final Context context;
    @Nullable
    private MailboxContext mailboxContext;
    /**
     * -1 means no folder yet, so the first setFolder counts as a change unless its id is also -1.
     */
    private long folderId = -1L;
    /**
     * The LinkedHashSet keeps the list order and drops duplicate ids.
     */
    private final Set<String> pending = new LinkedHashSet<>();
    /**
     * Ids loaded by a prefetch or reported as opened; setMessageIds skips them.
     */
    private final Set<String> loaded = new HashSet<>();
    private boolean paused;
    /**
     * True while a command is in flight, which stops next from starting a second one.
     */
    private boolean running;

    public Prefetcher(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Works in the given context from now on; the messages of the one before are dropped.
     */
    public synchronized void setMailboxContext(MailboxContext newMailboxContext) {
        // The queue survives only a switch between contexts of the same login. When the new
        // context has another login, or the current one has none, the queue is cleared.
        if (mailboxContext == null || !isSameLogin(mailboxContext, newMailboxContext)) {
            pending.clear();
        }
        mailboxContext = newMailboxContext;
        // setFolder also calls next, so a context change can start a load.
        setFolder(newMailboxContext.getFolderId());
    }

    /**
     * The folder whose messages are loaded ahead; the listed messages of another folder are
     * dropped.
     */
    public synchronized void setFolder(long newFolderId) {
        if (folderId != newFolderId) {
            pending.clear();
            folderId = newFolderId;
        }
        // next is called even when the folder did not change.
        next();
    }

    /**
     * The messages to load ahead, in the order the list shows them.
     */
    public synchronized void setMessageIds(List<String> messageIds) {
        // Replaces the queue rather than adding to it.
        pending.clear();
        for (String id : messageIds) {
            if (!loaded.contains(id)) {
                pending.add(id);
            }
        }
        next();
    }

    /**
     * The message has been opened, so its content is there already.
     */
    public synchronized void onMessageLoaded(String messageId) {
        // If this id is being loaded right now, that load still runs; its completion adds the id
        // again, which the set ignores.
        pending.remove(messageId);
        loaded.add(messageId);
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        next();
    }

    private void next() {
        // Every caller holds the lock. next returns while paused, while busy, without a context,
        // or with nothing queued.
        if (paused || running || mailboxContext == null || pending.isEmpty()) {
            return;
        }
        final String login = MailboxContextUtil.getLogin(mailboxContext);
        // Without a login nothing runs, and the queue is kept for later.
        if (login == null) {
            return;
        }
        final String messageId = pending.iterator().next();
        // The id leaves the queue before it is loaded, so a failed load is not retried unless the
        // list is set again.
        pending.remove(messageId);
        running = true;
        final GetMailMessageCmd command = new GetMailMessageCmd(context, mailboxContext,
                new GetMailMessageCmd.Params(messageId, login, new SelectMailContent.ContentType[]{SelectMailContent.ContentType.HTML}),
                null);
        command.execute(Locator.locate(context, RequestArbiter.class)).observe(Schedulers.immediate(), new CompleteObserver<Object>() {
            @Override
            public void onComplete() {
                // On failure the id stays out of loaded, so a later setMessageIds queues it again.
                onPrefetched(messageId, command.statusOK());
            }
        });
    }

    private synchronized void onPrefetched(String messageId, boolean ok) {
        running = false;
        if (ok) {
            loaded.add(messageId);
        }
        // The chain continues here unless a pause came in; in that case resume restarts it.
        next();
    }

    private static boolean isSameLogin(MailboxContext first, MailboxContext second) {
        final String login = MailboxContextUtil.getLogin(first);
        return login != null && login.equals(MailboxContextUtil.getLogin(second));
    }
}
