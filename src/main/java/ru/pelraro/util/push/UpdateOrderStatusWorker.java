package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Applies the order status pushes.
 */
public final class UpdateOrderStatusWorker {

    private static final String PREFS_NAME = "order_statuses";

    private UpdateOrderStatusWorker() {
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
            SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            boolean saved = preferences.edit()
                    .putString(push.getLogin() + "/" + push.getOrderId(), push.getStatus())
                    .commit();
            return saved ? new CommandStatus.OK<>(push.getStatus()) : new CommandStatus.ERROR<>();
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("DATABASE");
        }
    }
}
