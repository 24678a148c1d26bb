/*
 * Carries an order-status push through WorkManager. createInputData flattens the push into three
 * string keys, and doWork reads them back and rebuilds the push. doWork then has the data manager
 * run the update and waits on it through WorkResults. UpdateOrderStatusCmd does the storing: it
 * writes the status into a private preference file on the DATABASE executor, and its commit result
 * picks OK or ERROR.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that applies an order status push: the data manager runs
 * {@link UpdateOrderStatusCmd} on the push of its input ({@link #createInputData}). The Hilt worker
 * factory creates it.
 */
@HiltWorker
public class UpdateOrderStatusWorker extends Worker {

    /**
     * Preference file with one entry per order, keyed "login/orderId", whose value is the last
     * status received.
     */
    private static final String PREFS_NAME = "order_statuses";

    /**
     * Input keys shared by createInputData and doWork; renaming a key on only one side makes
     * queued work end in failure.
     */
    static final String KEY_LOGIN = "login";
    static final String KEY_ORDER_ID = "order_id";
    static final String KEY_STATUS = "status";

    /**
     * Held as a provider so the data manager is fetched only when doWork runs, not when the worker
     * is built.
     */
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public UpdateOrderStatusWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                   Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                   SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    public static Data createInputData(@NonNull OrderPush push) {
        // A null from any getter leaves that key without a usable string, and doWork then fails.
        return new Data.Builder()
                .putString(KEY_LOGIN, push.getLogin())
                .putString(KEY_ORDER_ID, push.getOrderId())
                .putString(KEY_STATUS, push.getStatus())
                .build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final String login = getInputData().getString(KEY_LOGIN);
        final String orderId = getInputData().getString(KEY_ORDER_ID);
        final String status = getInputData().getString(KEY_STATUS);
        // Any missing key means failure without retry, since the same input would fail again on
        // every run.
        if (login == null || orderId == null || status == null) {
            return Result.failure();
        }
        // Waits for the data manager's update to finish and turns its outcome into this worker's
        // result.
        return WorkResults.await(dataManager.get().updateOrderStatus(new OrderPush(login, orderId, status)));
    }

    /**
     * Keeps the status the push names as the order's status, in the app's preferences under the
     * account's login and the order's id. OK carries the status.
     */
    public static class UpdateOrderStatusCmd extends Command<OrderPush, CommandStatus<?>> {

        private final Context context;

        public UpdateOrderStatusCmd(Context context, OrderPush push) {
            super(push);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            OrderPush push = getParams();
            // MODE_PRIVATE keeps the file readable only by this app.
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            // For login "a@b" and order "42", the key is "a@b/42". A later push for the same order
            // overwrites the status. commit writes at once and returns whether the write was
            // saved, which decides between OK and ERROR.
            boolean saved = preferences.edit()
                    .putString(push.getLogin() + "/" + push.getOrderId(), push.getStatus())
                    .commit();
            return saved ? new CommandStatus.OK<>(push.getStatus()) : new CommandStatus.ERROR<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Runs the storing on the executor registered as "DATABASE", not on the caller's
            // thread.
            return selector.getExecutor("DATABASE");
        }
    }
}
