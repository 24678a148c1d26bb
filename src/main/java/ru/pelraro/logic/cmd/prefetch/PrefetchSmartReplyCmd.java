/*
 * Reads the account's inbox rows from the local database and keeps the last MAX_MESSAGES by date.
 * It then runs a LoadSmartReplyCmd for each mail in turn on the same executor selector and
 * collects the answers that are Result.Success. The loop stops early on cancellation, on an
 * interrupt or on the first failed execution, so the result may hold replies for only some of the
 * chosen mails. Prefetched wraps the map read-only, together with the time taken from the injected
 * TimeProvider when the loop ends.
 */
package ru.pelraro.logic.cmd.prefetch;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import ru.pelraro.data.cmd.server.LoadSmartReplyCmd;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.utils.TimeProvider;

/**
 * Loads ahead the replies the server suggests to the account's newest stored inbox mails (at most
 * {@link #MAX_MESSAGES}), one mail after another. The result holds the replies loaded, by mail id,
 * and when they were loaded.
 */
public class PrefetchSmartReplyCmd extends Command<MailboxContext, PrefetchSmartReplyCmd.Prefetched> {
    /**
     * Example: 12 stored inbox rows yield the 10 newest.
     */
    static final int MAX_MESSAGES = 10;
    static final long INBOX_FOLDER_ID = 0L;

    private final Context context;
    private final TimeProvider timeProvider;

    public PrefetchSmartReplyCmd(Context context, MailboxContext mailboxContext, TimeProvider timeProvider) {
        super(mailboxContext);
        this.context = context.getApplicationContext();
        this.timeProvider = timeProvider;
    }

    @Override
    protected Prefetched onExecute(ExecutorSelector selector) {
        final String login = MailboxContextUtil.getLogin(getParams());
        // Keeps insertion order, which follows the loop: oldest of the chosen mails first, since
        // the list is sorted by ascending date.
        final Map<String, SmartReplyInfo> replies = new LinkedHashMap<>();
        for (MailMessage message : newestInboxMessages(login)) {
            if (isCancelled()) {
                break;
            }
            try {
                // Each load finishes before the next starts, so requests go out one at a time. A
                // result that is not Result.Success is skipped, and the loop goes on.
                final Object result = new LoadSmartReplyCmd(context, getParams(), message.getId()).execute(selector).getOrThrow();
                if (result instanceof Result.Success) {
                    replies.put(message.getId(), (SmartReplyInfo) ((Result.Success<?, ?>) result).getValue());
                }
            } catch (InterruptedException e) {
                // Sets the interrupt flag again so callers still see the interrupt; the replies
                // already collected are returned.
                Thread.currentThread().interrupt();
                break;
            } catch (ExecutionException e) {
                // A failed execution ends the prefetch, but replies loaded before it are still
                // returned.
                break;
            }
        }
        return new Prefetched(replies, timeProvider.getCurrentTimeMillis());
    }

    private List<MailMessage> newestInboxMessages(String login) {
        try {
            final Dao<MailMessage, String> dao = SqliteHelper.from(context).getDao(MailMessage.class);
            final List<MailMessage> inbox = dao.queryBuilder().orderBy("date", true).where()
                    .eq("account", login).and().eq("folder_id", INBOX_FOLDER_ID).query();
            // Ascending date order puts the newest rows last. Example: 12 rows give subList(2,
            // 12), and 4 rows give subList(0, 4).
            return inbox.subList(Math.max(0, inbox.size() - MAX_MESSAGES), inbox.size());
        } catch (SQLException e) {
            // A database error yields no mails, so the command returns an empty map instead of
            // failing.
            return Collections.emptyList();
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("COMMAND_GROUP");
    }

    /**
     * The replies loaded ahead, by mail id, and the time they were loaded.
     */
    public static class Prefetched {
        private final Map<String, SmartReplyInfo> replies;
        private final long time;

        public Prefetched(Map<String, SmartReplyInfo> replies, long time) {
            // unmodifiableMap gives a read-only view, so holders of Prefetched cannot change the
            // replies through it.
            this.replies = Collections.unmodifiableMap(replies);
            this.time = time;
        }

        public Map<String, SmartReplyInfo> getReplies() {
            return replies;
        }

        public long getTime() {
            return time;
        }
    }
}
