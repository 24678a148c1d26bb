/*
 * Cancels pending money transfers in three stages per run. A database read collects the transfers
 * marked TO_CANCEL with the ids of their mails, a server request is sent for each, and each row
 * the server accepted is deleted. CancelAllTransactionsCommand runs these as child commands on one
 * selector, in that order, so a row is removed only after its cancel came back OK. Rows that fail
 * keep their mark and are read again on the next run.
 */
package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.j256.ormlite.dao.Dao;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.logic.cmd.StatusCommandGroup;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that sends the cancels of money transfers the user asked for while they could
 * not be sent (the data manager runs {@link CancelAllTransactionsCommand}); it is tried again later
 * when some are left. The Hilt worker factory creates it.
 */
@HiltWorker
public class SyncCancelledTransactionsWorker extends Worker {
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public SyncCancelledTransactionsWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                           Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                           SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    @Override
    public Result doWork() {
        // Result.retry() is handed to WorkResults.await along with the command's outcome; a retry
        // Result makes WorkManager run the work again after its backoff.
        return WorkResults.await(dataManager.get().cancelAllTransactions(), Result.retry());
    }

    /**
     * Sends the cancel of each stored money transfer marked to be cancelled, for the mail it is
     * attached to, and removes the transfers the server cancelled. The status is OK with the number
     * cancelled, or the failure of the last cancel that failed (those transfers stay marked).
     */
    public static class CancelAllTransactionsCommand extends StatusCommandGroup<Void> {
        private final Context context;

        public CancelAllTransactionsCommand(Context context) {
            super(null);
            // The application context is kept, so the command does not hold on to a shorter-lived
            // Activity or Service context while its children run.
            this.context = context.getApplicationContext();
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            final AsyncDbHandler.CommonResponse<CancelItem, Integer> toCancel = runCommand(new SelectToCancel(context), selector);
            // A null response or a failed read ends the run with ERROR, carrying the read's
            // exception if there is one, before any request is sent.
            if (toCancel == null || toCancel.isFailed()) {
                return new CommandStatus.ERROR<>(toCancel == null ? null : toCancel.getException());
            }
            int cancelled = 0;
            CommandStatus<?> failure = null;
            // A missing item list counts as empty, so the run then ends with OK(0).
            final List<CancelItem> items = toCancel.getItemList() == null ? new ArrayList<>() : toCancel.getItemList();
            for (CancelItem item : items) {
                final CommandStatus<?> status = runCommand(new CancelMoneyRequest(context, new CancelMoneyRequest.Params(item)), selector);
                // The row is deleted only after an OK cancel. The delete's own result is not read,
                // so cancelled counts the cancels the server accepted.
                if (NetworkCommand.statusOK(status)) {
                    runCommand(new DeleteMoney(context, item.moneyId), selector);
                    cancelled++;
                } else {
                    // The loop goes on after a failure and keeps only the last one; e.g. with
                    // three items where the second fails, the first and third are deleted and the
                    // second's status is returned.
                    failure = status != null ? status : new CommandStatus.ERROR<>();
                }
            }
            return failure != null ? failure : new CommandStatus.OK<>(cancelled);
        }
    }

    /**
     * A transfer to cancel: its row, its account and the mail it is attached to.
     */
    static final class CancelItem {
        /**
         * Primary key of the AttachMoney row, used for the delete.
         */
        final int moneyId;
        final String login;
        /**
         * Id of the mail content row the transfer belongs to; it is sent as the message parameter.
         */
        final String messageId;

        CancelItem(int moneyId, String login, String messageId) {
            this.moneyId = moneyId;
            this.login = login;
            this.messageId = messageId;
        }
    }

    /**
     * Reads the transfers marked to be cancelled, with the ids of their mails.
     */
    static class SelectToCancel extends Command<Void, AsyncDbHandler.CommonResponse<CancelItem, Integer>> {
        private final Context context;

        SelectToCancel(Context context) {
            super(null);
            this.context = context;
        }

        @Override
        protected AsyncDbHandler.CommonResponse<CancelItem, Integer> onExecute(ExecutorSelector selector) {
            try {
                final SqliteHelper helper = SqliteHelper.from(context);
                final Dao<AttachMoney, Integer> money = helper.getDao(AttachMoney.class);
                final Dao<MailMessageContent, Integer> contents = helper.getDao(MailMessageContent.class);
                final List<CancelItem> items = new ArrayList<>();
                for (AttachMoney transfer : money.queryForEq(AttachMoney.COL_STATE, AttachMoney.State.TO_CANCEL)) {
                    final MailMessageContent content = contents.queryForId(transfer.getMessageContentId());
                    // A transfer whose mail content row is missing is skipped: it stays marked, is
                    // never sent and is not counted as a failure.
                    if (content != null) {
                        items.add(new CancelItem(transfer.getId(), transfer.getAccount(), content.getId()));
                    }
                }
                return new AsyncDbHandler.CommonResponse<>(items);
            } catch (SQLException e) {
                // An SQLException is wrapped in the response instead of thrown, so the caller gets
                // a response either way and checks it with isFailed.
                return new AsyncDbHandler.CommonResponse<>(e);
            }
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Reads run on the executor named DATABASE.
            return selector.getExecutor("DATABASE");
        }
    }

    /**
     * Removes a cancelled transfer.
     */
    static class DeleteMoney extends DatabaseCommandBase<Integer, AttachMoney, Integer> {

        DeleteMoney(Context context, int moneyId) {
            super(context, AttachMoney.class, moneyId);
        }

        @Override
        public AsyncDbHandler.CommonResponse<AttachMoney, Integer> request(@NonNull Dao<AttachMoney, Integer> dao) throws SQLException {
            // deleteById returns the number of rows removed, 0 when the row is already gone, and
            // that count is wrapped in the response.
            return new AsyncDbHandler.CommonResponse<>(null, dao.deleteById(getParams()));
        }
    }

    /**
     * "money/cancel" with the mail the transfer is attached to; answered with {"state": text}.
     */
    @UrlPath(pathSegments = {"money", "cancel"})
    static class CancelMoneyRequest extends MailServerCommand<CancelMoneyRequest.Params, String> {

        CancelMoneyRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected String onJsonResult(JSONObject json) throws JSONException {
            // The state text becomes the command's data; whether the cancel succeeded is decided
            // from the status, and the text is not compared here.
            return json.getString("state");
        }

        static class Params extends ServerCommandBaseParams {
            @Param(name = "message", method = HttpMethod.GET)
            private final String messageId;

            Params(CancelItem item) {
                // The request is made for the transfer's own account.
                super(new AccountInfo(item.login), null);
                messageId = item.messageId;
            }
        }
    }
}
