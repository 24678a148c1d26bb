/*
 * Adds a mail filter. It builds on CheckFilterExistingCmd and appends an AddFilterCommand made
 * from the account info and folder state. While commands execute, it watches the AddFilterCommand
 * result for two server error codes and records them as flags that callers read afterwards.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.server.AddFilterCommand;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.serverapi.FolderState;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

public class AddFilterCmd extends CheckFilterExistingCmd {
    /**
     * Both flags are only ever set to true in this class; nothing here clears them.
     */
    private boolean alreadyExists;
    private boolean overLimit;

    public AddFilterCmd(Context context, MailboxContext mailboxContext, FilterParameters parameters) {
        super(context, mailboxContext, parameters);
        final AccountInfo accountInfo = MailboxContextUtil.getAccountInfo(mailboxContext, CommonDataManager.getInstance(context));
        final FolderState folderState = MailboxContextUtil.getFolderState(mailboxContext);
        addCommand(new AddFilterCommand(context, new AddFilterCommand.Params(accountInfo, folderState, parameters)));
    }

    @CheckForNull
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector executorSelector) throws JSONException {
        // The superclass runs the command first, and its result is passed back unchanged; this
        // override only observes.
        final T t = super.onExecuteCommand(command, executorSelector);
        if (command instanceof AddFilterCommand) {
            if (t instanceof CommandStatus.ERROR) {
                final CommandStatus.ERROR errorStatus = (CommandStatus.ERROR) t;
                // Only error data that is a String is examined; any other error leaves both flags
                // false.
                if (errorStatus.getData() instanceof String) {
                    final String errorCode = (String) errorStatus.getData();
                    // "over_limit" sets overLimit and "exists" sets alreadyExists; any other code
                    // sets neither flag.
                    if (errorCode.equals("over_limit")) {
                        overLimit = true;
                    } else if (errorCode.equals("exists")) {
                        alreadyExists = true;
                    }
                }
            }
        }
        return t;
    }

    public boolean isAlreadyExists() {
        return alreadyExists;
    }

    public boolean isOverLimit() {
        return overLimit;
    }
}
