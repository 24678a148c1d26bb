package ru.pelraro.util.push;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.impl.PaymentRepository;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.utils.Locator;

/**
 * Applies the payment pushes.
 */
public final class UpdatePaymentMetaWorker {

    private UpdatePaymentMetaWorker() {
    }

    /**
     * Records the payment state the push tells in the payment repository, as the server's own
     * (not dirty) state.
     */
    public static class UpdateMetaWrapCommand extends Command<UpdatePaymentMetaPushMessage, CommandStatus<?>> {

        private static final int NOT_DIRTY = 0;

        private final Context context;

        public UpdateMetaWrapCommand(Context context, UpdatePaymentMetaPushMessage message) {
            super(message);
            this.context = context;
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            UpdatePaymentMetaPushMessage message = getParams();
            new PaymentRepository(context, Locator.locate(context, RequestArbiter.class))
                    .updatePaymentStatus(message.getLogin(), message.getOrderId(), message.getToken(), message.getAmount(),
                            message.getStatus(), message.getType(), NOT_DIRTY);
            return new CommandStatus.OK<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("DATABASE");
        }
    }
}
