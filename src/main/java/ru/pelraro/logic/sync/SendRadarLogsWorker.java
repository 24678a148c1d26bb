package ru.pelraro.logic.sync;

import android.content.Context;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * The upload of the app's radar events (its internal diagnostics) to the radar service.
 */
public final class SendRadarLogsWorker {

    private SendRadarLogsWorker() {
    }

    /**
     * Uploads the radar events. The radar service and its upload host are not part of this
     * program, and the app records no radar events here, so the upload always ends with ERROR
     * saying so; nothing is deleted or changed.
     */
    public static class UploadRadarEventsJobCmd extends Command<Void, CommandStatus<?>> {
        public UploadRadarEventsJobCmd(Context context) {
            super(null);
        }

        @Override
        protected CommandStatus<?> onExecute(ExecutorSelector selector) {
            return new CommandStatus.ERROR<>("no radar upload host");
        }

        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
            return selector.getExecutor("NETWORK");
        }
    }
}
