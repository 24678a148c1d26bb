/*
 * Rewrites the account column of every AttachMoney row that holds the old name so it holds the new
 * one, in a single UPDATE.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.logic.content.MailboxContext;

/**
 * After a mailbox got a new name (login), moves the money transfers attached to its mails from the
 * old name to the new one. The response holds the number of transfers moved.
 */
public class RefreshMoneyAttachesCmd extends DatabaseCommandBase<RefreshMoneyAttachesCmd.Params, AttachMoney, Integer> {

    public RefreshMoneyAttachesCmd(Context context, MailboxContext mailboxContext, String newMailboxName, String oldMailboxName) {
        // The names are passed new first, then old, in the same order as the Params constructor.
        // Swapping them would move the rows the wrong way.
        super(context, AttachMoney.class, new Params(newMailboxName, oldMailboxName));
    }

    @Override
    public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(@NonNull Dao<AttachMoney, Integer> dao) throws SQLException {
        final UpdateBuilder<AttachMoney, Integer> update = dao.updateBuilder();
        update.updateColumnValue(AttachMoney.COL_ACCOUNT, getParams().getNewMailboxName());
        // Every row with the old name is matched. When none match, the update changes nothing and
        // reports 0.
        update.where().eq(AttachMoney.COL_ACCOUNT, getParams().getOldMailboxName());
        // No item is returned; only the updated-row count is.
        return new AsyncDbHandler.CommonResponse<>(null, update.update());
    }

    /**
     * The mailbox's new and old names.
     */
    public static class Params {
        private final String newMailboxName;
        private final String oldMailboxName;

        public Params(String newMailboxName, String oldMailboxName) {
            this.newMailboxName = newMailboxName;
            this.oldMailboxName = oldMailboxName;
        }

        public String getNewMailboxName() {
            return newMailboxName;
        }

        public String getOldMailboxName() {
            return oldMailboxName;
        }
    }
}
