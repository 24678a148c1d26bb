/*
 * Reuses the account select and adds, in narrow, one equality on the column named in the params
 * and, when asked, the unread condition. The sender condition is never set, since these params
 * pass no sender. When threads is on, respond replaces the mails read with a list in which each
 * thread appears once, built by threads from the mails in rowid order.
 */
package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.MailListItem;

/**
 * Reads from the app database the first mails (or the first unread ones) of one folder of an
 * account, or of one thread, in the order they were stored (the order the server gave them in).
 * With threads, a thread's mails stored for the folder are one item at the place of the first: the
 * thread's representation there, whose last mail is the last one stored.
 */
public class SelectFolderMailsCmd extends SelectAccountMailsCmd {

    public SelectFolderMailsCmd(Context context, Params params) {
        super(context, params);
    }

    /**
     * The cast holds because the constructor, the only way in, takes this class's Params.
     */
    private Params params() {
        return (Params) getParams();
    }

    @Override
    protected Where<MailMessage, String> narrow(Where<MailMessage, String> where) throws SQLException {
        where.and().eq(params().getColumn(), params().getValue());
        // Unread is checked on the rows read. With both filters on, a thread appears only if it
        // has unread mails, and its item is built from its last unread mail.
        if (params().isUnread()) {
            where.and().eq(MailMessage.COL_UNREAD, true);
        }
        return where;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    protected AsyncDbHandler.CommonResponse<MailMessage, String> respond(List<MailMessage> mails) {
        // The raw CommonResponse holds MailListItem objects, both mails and representations,
        // although its declared type is MailMessage; loadItems reads the list by that item type.
        return params().isThreads() ? new AsyncDbHandler.CommonResponse(threads(mails)) : super.respond(mails);
    }

    private static List<MailListItem<?>> threads(List<MailMessage> mails) {
        // In the first pass, each thread id in the map ends with the thread's last mail in the
        // list, because later puts replace earlier ones.
        final Map<String, MailMessage> lastMails = new HashMap<>();
        for (MailMessage mail : mails) {
            if (mail.getThreadId() != null) {
                lastMails.put(mail.getThreadId(), mail);
            }
        }
        final List<MailListItem<?>> items = new ArrayList<>();
        for (MailMessage mail : mails) {
            if (mail.getThreadId() == null) {
                items.add(mail);
                continue;
            }
            // remove gives the last mail only at a thread's first mail. The thread's later mails
            // find nothing and add no item.
            final MailMessage last = lastMails.remove(mail.getThreadId());
            if (last != null) {
                // With limit 5 and mails A(t1), B, C(t1), D(t2), E(t2), the items are t1 built
                // from C at A's place, then B, then t2 built from E: three items in all.
                final MailThreadRepresentation representation = new MailThreadRepresentation(
                        new MailThread(last.getThreadId(), last.getAccountName()), last.getFolderId(), last.getId());
                representation.setFrom(last.getFrom());
                representation.setDate(last.getDate());
                items.add(representation);
            }
        }
        return items;
    }

    /**
     * The account, the column and value that select the mails ("folder_id" and a folder, or the
     * thread id column and a thread), how many of the first mails, whether only unread ones, and
     * whether threads stand for their mails.
     */
    public static class Params extends SelectAccountMailsCmd.Params {
        private final String column;
        private final Object value;
        private final boolean unread;
        private final boolean threads;

        public Params(String login, String column, Object value, int limit, boolean unread, boolean threads) {
            super(login, null, limit);
            this.column = column;
            this.value = value;
            this.unread = unread;
            this.threads = threads;
        }

        public String getColumn() {
            return column;
        }

        public Object getValue() {
            return value;
        }

        public boolean isUnread() {
            return unread;
        }

        public boolean isThreads() {
            return threads;
        }
    }
}
