package ru.pelraro.logic.repository.strategy.cache;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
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
public class SelectFolderMailsCmd extends DatabaseCommandBase<SelectFolderMailsCmd.Params, MailMessage, String> {

    public SelectFolderMailsCmd(Context context, Params params) {
        super(context, MailMessage.class, params);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
        final Where<MailMessage, String> where = dao.queryBuilder()
                .orderByRaw("rowid")
                .limit((long) getParams().getLimit())
                .where().eq("account", getParams().getLogin())
                .and().eq(getParams().getColumn(), getParams().getValue());
        if (getParams().isUnread()) {
            where.and().eq(MailMessage.COL_UNREAD, true);
        }
        final List<MailMessage> mails = where.query();
        return getParams().isThreads() ? new AsyncDbHandler.CommonResponse(threads(mails))
                : new AsyncDbHandler.CommonResponse<>(mails);
    }

    private static List<MailListItem<?>> threads(List<MailMessage> mails) {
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
            final MailMessage last = lastMails.remove(mail.getThreadId());
            if (last != null) {
                final MailThreadRepresentation representation = new MailThreadRepresentation(
                        new MailThread(last.getThreadId(), last.getAccountName()), last.getFolderId(), last.getId());
                representation.setFrom(last.getFrom());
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
    public static class Params {
        private final String login;
        private final String column;
        private final Object value;
        private final int limit;
        private final boolean unread;
        private final boolean threads;

        public Params(String login, String column, Object value, int limit, boolean unread, boolean threads) {
            this.login = login;
            this.column = column;
            this.value = value;
            this.limit = limit;
            this.unread = unread;
            this.threads = threads;
        }

        public String getLogin() {
            return login;
        }

        public String getColumn() {
            return column;
        }

        public Object getValue() {
            return value;
        }

        public int getLimit() {
            return limit;
        }

        public boolean isUnread() {
            return unread;
        }

        public boolean isThreads() {
            return threads;
        }
    }
}
