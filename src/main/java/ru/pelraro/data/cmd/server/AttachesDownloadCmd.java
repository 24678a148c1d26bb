/*
 * Runs one AttachRequestCommand per attachment inside a CommandGroup, each writing through its own
 * DownloadReceiver. onExecuteCommand records each result by attachment name and stores the first
 * failure. After a failure it skips later commands by returning null. onExecute then returns
 * either that failure or OK with the map.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.logic.cmd.AbstractFileReceiver;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.FileUtils;

/**
 * Downloads attachments of an account, one after another, into the folder of the given name in the
 * directory of the given file URI, telling the listener of each one's progress. The result is OK
 * with the downloaded files by attachment name, or the status of the first download that failed
 * (ERROR_ATTACH_NOT_FOUND for an attachment the server does not have); downloads after a failed
 * one are not made.
 */
public class AttachesDownloadCmd extends CommandGroup {
    /**
     * Insertion order is download order. Two attachments with the same full name share one key, so
     * the later result wins.
     */
    private final Map<String, AttachRequest.Result> results = new LinkedHashMap<>();
    /**
     * Set once by the first failing command; while it is non-null, no further downloads run.
     */
    private CommandStatus<?> failure;

    public AttachesDownloadCmd(Context context, MailboxContext mailboxContext, Collection<AttachInformation> attaches,
                               String login, String folder, Uri uri, ProgressListener<ProgressHolder> progressListener) {
        // E.g. a URI path "/storage/Download" and folder "mail" give "/storage/Download/mail".
        final File directory = new File(new File(uri.getPath()), folder);
        for (AttachInformation attach : attaches) {
            // getName drops any directory part of the full name, so "docs/report.pdf" becomes
            // "report.pdf" in the target directory.
            final File file = new File(directory, new File(attach.getFullName()).getName());
            addCommand(new AttachRequestCommand(context, new AttachRequestCommand.Params(login, null, null, attach),
                    new DownloadReceiver(file, attach, progressListener)));
        }
    }

    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // Commands after a failure are not executed; null is their result.
        if (failure != null) {
            return null;
        }
        final T result = super.onExecuteCommand(command, selector);
        // The cast holds because the constructor only adds AttachRequestCommand instances.
        final AttachRequestCommand request = (AttachRequestCommand) command;
        if (NetworkCommand.statusOK(result)) {
            results.put(request.getParams().getAttach().getFullName(),
                    (AttachRequest.Result) ((CommandStatus.OK<?>) result).getData());
        } else {
            // A result that is not a CommandStatus, such as null, is turned into a plain ERROR so
            // failure is never left unset after a failed command.
            failure = result instanceof CommandStatus ? (CommandStatus<?>) result : new CommandStatus.ERROR<>();
        }
        return result;
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        // The parent's own result is dropped; the status comes from what onExecuteCommand
        // collected.
        super.onExecute(selector);
        // With no attachments, nothing fails and OK carries an empty map.
        return failure != null ? failure : new CommandStatus.OK<>(results);
    }

    /**
     * How far the download of one attachment has come.
     */
    public static class ProgressHolder {
        private final AttachInformation attach;
        private final long received;

        public ProgressHolder(AttachInformation attach, long received) {
            this.attach = attach;
            this.received = received;
        }

        public AttachInformation getAttach() {
            return attach;
        }

        /**
         * The bytes received so far.
         */
        public long getReceived() {
            return received;
        }
    }

    /**
     * Writes one attachment to a fixed file and forwards byte counts to the shared listener.
     */
    private static final class DownloadReceiver extends AbstractFileReceiver {
        private final File file;
        private final AttachInformation attach;
        private final ProgressListener<ProgressHolder> listener;

        DownloadReceiver(File file, AttachInformation attach, ProgressListener<ProgressHolder> listener) {
            this.file = file;
            this.attach = attach;
            this.listener = listener;
        }

        @Override
        protected java.io.FileOutputStream createStream() throws IOException {
            // The target folder may not exist yet, so it is created before the parent opens the
            // stream.
            FileUtils.ensureDirectoryExists(file.getParentFile());
            return super.createStream();
        }

        @NonNull
        @Override
        public File getFile() {
            return file;
        }

        @Override
        protected void onProgress(long total) {
            // A null listener just means progress is not reported.
            if (listener != null) {
                listener.updateProgress(new ProgressHolder(attach, total));
            }
        }
    }
}
