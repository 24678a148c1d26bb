/*
 * Reports server refusals to the caller's holder when an account's command completes. Auth
 * refusals go out for the profile, and folder refusals go out for the folder open in the active
 * context. Subclasses read hasAuthError after calling through.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * Completion of a command made for an account: a refusal by the server is reported to the holder
 * of the call. An unauthorized request (no auth, bad session) is reported for the profile; a
 * refused folder for the folder open in the active context. Subclasses call through to this one.
 */
public class OnAuthorizedCommandCompleted implements OnCommandCompleted {
    @Nullable
    private final AccessCallBackHolder holder;
    @Nullable
    private final MailboxProfile profile;
    private final DataManager dataManager;
    /**
     * Overwritten on every completion, so it only describes the last command seen.
     */
    private boolean authError;

    public OnAuthorizedCommandCompleted(@Nullable AccessCallBackHolder holder, @Nullable MailboxProfile profile,
                                        DataManager dataManager) {
        this.holder = holder;
        this.profile = profile;
        this.dataManager = dataManager;
    }

    @Override
    public void onCommandCompleted(Command<?, ?> command) {
        final Object result = command.getResult();
        // This is computed before the holder check so that hasAuthError stays correct when there
        // is no holder. A cancelled command never counts as an auth error, whatever its result is.
        authError = !command.isCancelled()
                && (result instanceof NetworkCommandStatus.NO_AUTH || result instanceof NetworkCommandStatus.BAD_SESSION);
        // Without a holder, or after a cancel, no refusal is reported.
        if (holder == null || command.isCancelled()) {
            return;
        }
        if (authError) {
            holder.onAuthAccessDenied(profile);
        } else if (result instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED) {
            // The folder comes from the active context, not from the command, so the report names
            // the folder that is open now.
            final long folderId = dataManager.getActiveContext().getFolderId();
            final MailBoxFolder folder = dataManager.getFoldersManager().getFolder(holder, folderId);
            // If the holder cannot get a folder for that id, the refusal is dropped without a
            // report.
            if (folder != null) {
                holder.onFolderAccessDenied(folder);
            }
        }
    }

    /**
     * Whether the command that completed was refused as not authorized.
     */
    protected boolean hasAuthError() {
        return authError;
    }
}
