/*
 * Carries a payment push through WorkManager. createInputData writes the message's fields into
 * Data, and doWork reads them back and rebuilds the message. The data manager then runs the
 * update, and doWork waits on it through WorkResults. UpdateMetaWrapCommand records the state in
 * the payment repository on the DATABASE executor and marks it as not dirty. The keys below tie
 * the two halves together.
 */
package ru.pelraro.util.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.impl.PaymentRepository;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that applies a payment push: the data manager runs {@link UpdateMetaWrapCommand}
 * on the push of its input ({@link #createInputData}). The Hilt worker factory creates it.
 */
@HiltWorker
public class UpdatePaymentMetaWorker extends Worker {
    /**
     * Input keys shared by createInputData and doWork; each must match on both sides or the queued
     * value is lost.
     */
    static final String KEY_LOGIN = "login";
    static final String KEY_ORDER_ID = "order_id";
    static final String KEY_TOKEN = "token";
    static final String KEY_AMOUNT = "amount";
    static final String KEY_STATUS = "status";
    static final String KEY_TYPE = "type";

    /**
     * Held as a provider so the data manager is fetched only when the work runs.
     */
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public UpdatePaymentMetaWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                   Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                                   SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        this.dataManager = dataManager;
    }

    @NonNull
    public static Data createInputData(@NonNull UpdatePaymentMetaPushMessage message) {
        // Status and type are stored by enum name. The token is stored even when null, and then
        // reads back as null.
        final Data.Builder data = new Data.Builder()
                .putString(KEY_LOGIN, message.getLogin())
                .putString(KEY_ORDER_ID, message.getOrderId())
                .putString(KEY_TOKEN, message.getToken())
                .putString(KEY_STATUS, message.getStatus().name())
                .putString(KEY_TYPE, message.getType().name());
        // putLong takes a primitive, and unboxing a null Long would throw NullPointerException, so
        // the amount key is written only when an amount is present.
        if (message.getAmount() != null) {
            data.putLong(KEY_AMOUNT, message.getAmount());
        }
        return data.build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final Data input = getInputData();
        final String login = input.getString(KEY_LOGIN);
        final String orderId = input.getString(KEY_ORDER_ID);
        final String status = input.getString(KEY_STATUS);
        final String type = input.getString(KEY_TYPE);
        // Token and amount are optional and are not checked here; a missing required key ends the
        // work as failed.
        if (login == null || orderId == null || status == null || type == null) {
            return Result.failure();
        }
        // Whether the key is present decides the value, not its content. A stored 0 gives 0L, and
        // a missing key gives null. The default 0L is never returned, because the type check runs
        // first.
        final Long amount = input.hasKeyWithValueOfType(KEY_AMOUNT, Long.class) ? input.getLong(KEY_AMOUNT, 0L) : null;
        // valueOf throws IllegalArgumentException for a name that matches no constant, and that
        // exception leaves doWork without a Result.
        return WorkResults.await(dataManager.get().updatePaymentMeta(new UpdatePaymentMetaPushMessage(login, orderId,
                input.getString(KEY_TOKEN), amount, MailPaymentsMeta.Status.valueOf(status), MailPaymentsMeta.Type.valueOf(type))));
    }

    /**
     * Records the payment state the push tells in the payment repository, as the server's own
     * (not dirty) state.
     */
    public static class UpdateMetaWrapCommand extends Command<UpdatePaymentMetaPushMessage, CommandStatus<?>> {

        /**
         * Passed as the repository's dirty argument to mark the state as the server's.
         */
        private static final int NOT_DIRTY = 0;

        private final Context context;

        public UpdateMetaWrapCommand(Context context, UpdatePaymentMetaPushMessage message) {
            super(message);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            UpdatePaymentMetaPushMessage message = getParams();
            // A new repository is built on every run, with the arbiter located from the context.
            // The status is OK once updatePaymentStatus returns, because nothing it yields is
            // read.
            new PaymentRepository(context, Locator.locate(context, RequestArbiter.class))
                    .updatePaymentStatus(message.getLogin(), message.getOrderId(), message.getToken(), message.getAmount(),
                            message.getStatus(), message.getType(), NOT_DIRTY);
            return new CommandStatus.OK<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            // Runs the write on the executor registered as "DATABASE".
            return selector.getExecutor("DATABASE");
        }
    }
}
