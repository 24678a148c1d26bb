/*
 * Checks the receiver's file first and returns an OK status with it when the file is there and not
 * corrupted. Otherwise it flags the command as a network request and adds an AttachRequestCommand
 * that writes into the same receiver. The group then runs that added command.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;

import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.server.AttachRequestCommand;
import ru.pelraro.logic.cmd.AttachFileReceiver;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Gets the file of an attachment: the file downloaded before when it is whole, without a request;
 * otherwise the attachment is downloaded into it with an {@link AttachRequestCommand}. The result
 * is OK with the {@link AttachRequest.Result}, or the status of the failed download.
 */
public class AttachRequestCompositeCommand extends CommandGroup {
    private final Context context;
    private final AttachRequestCommand.Params params;
    private final AttachFileReceiver receiver;
    /**
     * Volatile, as it is set on the executing thread and may be read from another thread through
     * isNetworkRequest.
     */
    private volatile boolean networkRequest;

    public AttachRequestCompositeCommand(Context context, AttachRequestCommand.Params params) {
        this.context = context;
        this.params = params;
        // One receiver serves both the local check and the download, so the download lands in the
        // file the check looked at.
        receiver = new AttachFileReceiver(context, params.getLogin(), params);
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        // Both tests are needed: a file that is present but corrupted leads to a new download
        // instead of being returned.
        if (receiver.hasDownloadedFile() && !receiver.isFileCorrupted()) {
            return new CommandStatus.OK<>(new AttachRequest.Result(receiver.getFile()));
        }
        networkRequest = true;
        // The download is added only on this path, before the group's own execution, so a reused
        // file means the group runs nothing.
        addCommand(new AttachRequestCommand(context, params, receiver));
        return super.onExecute(selector);
    }

    public AttachRequestCommand.Params getRequestParams() {
        return params;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Whether the attachment had to be downloaded rather than taken from its file.
     */
    public boolean isNetworkRequest() {
        return networkRequest;
    }
}
