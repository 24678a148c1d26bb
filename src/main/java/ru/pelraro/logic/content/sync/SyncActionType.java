/*
 * Each constant casts the params to its own class, builds the JSON data and wraps it in
 * PendingSyncActions that share one creation time. AddActionsFactory.create stamps that time and
 * hands the list to AddPendingSyncActionsCmd. Each action's account comes from account(), which
 * prefers a login named in the params.
 */
package ru.pelraro.logic.content.sync;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;

/**
 * The kinds of change made on the device that the sync sends to the server later. Each kind turns
 * the params of a change into the {@link PendingSyncAction}s stored for it; their data is a JSON
 * object with these fields:
 * <ul>
 * <li>{@link #CHANGE_MAIL_FOLDER_MARK} ({@link UpdateFolderMarkParams}), one per folder:
 * "folder_id", "operation" (a {@code MarkOperation} name);</li>
 * <li>{@link #CHANGE_MAIL_FOLDER_MOVE} ({@link UpdateFolderMoveParams}), one per folder:
 * "folder_id", "destination_folder_id";</li>
 * <li>{@link #CHANGE_MAIL_META_THREAD} ({@link ChangeMetaThreadParams}): "id", "add_flag";</li>
 * <li>{@link #CHANGE_MAIL_SNOOZE} ({@link UpdateSnoozeParams}): "folder_id", "all_folders";</li>
 * <li>{@link #CHANGE_MAIL_TRANSACTION_CATEGORY} ({@link ChangeMailCategoryParams}): "category"
 * (absent without one), "spam", "transaction";</li>
 * <li>{@link #DROP_MAIL_CATEGORY} ({@link DropCategoryParams}): "new_state".</li>
 * </ul>
 * A change is the account's that its params name, else the context's.
 */
public enum SyncActionType {
    CHANGE_MAIL_FOLDER_MARK {
        @Override
        List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException {
            // A params object of another class throws ClassCastException here; the same holds for
            // every constant.
            final UpdateFolderMarkParams mark = (UpdateFolderMarkParams) params;
            final List<PendingSyncAction> actions = new ArrayList<>();
            // One action per folder, each under that folder's account. For example, two folders
            // give two rows that differ only in folder_id and possibly in account; an empty folder
            // list stores nothing.
            for (MailBoxFolder folder : mark.getFolders()) {
                actions.add(action(account(folder.getAccountName(), mailboxContext), new JSONObject()
                        .put("folder_id", folder.getId())
                        .put("operation", mark.getOperation().name()), created));
            }
            return actions;
        }
    },
    CHANGE_MAIL_FOLDER_MOVE {
        @Override
        List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException {
            // Same per-folder expansion as the mark kind, with the move's destination in place of
            // the operation.
            final UpdateFolderMoveParams move = (UpdateFolderMoveParams) params;
            final List<PendingSyncAction> actions = new ArrayList<>();
            for (MailBoxFolder folder : move.getFolders()) {
                actions.add(action(account(folder.getAccountName(), mailboxContext), new JSONObject()
                        .put("folder_id", folder.getId())
                        .put("destination_folder_id", move.getDestinationFolderId()), created));
            }
            return actions;
        }
    },
    CHANGE_MAIL_META_THREAD {
        @Override
        List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException {
            final ChangeMetaThreadParams change = (ChangeMetaThreadParams) params;
            // AddPendingSyncActionsCmd only iterates the list, so an immutable single-entry list
            // is enough.
            return Collections.singletonList(action(account(change.getLogin(), mailboxContext), new JSONObject()
                    .put("id", change.getId())
                    .put("add_flag", change.isAddFlag()), created));
        }
    },
    CHANGE_MAIL_SNOOZE {
        @Override
        List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException {
            final UpdateSnoozeParams snooze = (UpdateSnoozeParams) params;
            // Both the folder id and the all-folders flag are stored, whichever of them applies.
            return Collections.singletonList(action(account(snooze.getLogin(), mailboxContext), new JSONObject()
                    .put("folder_id", snooze.getFolderId())
                    .put("all_folders", snooze.isAllFolders()), created));
        }
    },
    CHANGE_MAIL_TRANSACTION_CATEGORY {
        @Override
        List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException {
            final ChangeMailCategoryParams change = (ChangeMailCategoryParams) params;
            final JSONObject data = new JSONObject()
                    .put("spam", change.isSpam())
                    .put("transaction", change.getTransaction());
            // Without a category the key is left out, not written as null.
            if (change.getCategory() != null) {
                data.put("category", change.getCategory().name());
            }
            // The params name no account, so this change always goes to the mailbox context's
            // login.
            return Collections.singletonList(action(account(null, mailboxContext), data, created));
        }
    },
    DROP_MAIL_CATEGORY {
        @Override
        List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException {
            final DropCategoryParams drop = (DropCategoryParams) params;
            // One action under the params' account, carrying only the new state.
            return Collections.singletonList(action(account(drop.getAccount(), mailboxContext), new JSONObject()
                    .put("new_state", drop.getNewState()), created));
        }
    };

    /**
     * The changes stored for the params of one change of this kind.
     */
    abstract List<PendingSyncAction> toActions(MailboxContext mailboxContext, Object params, long created) throws JSONException;

    /**
     * Stores the compact JSON text, with this constant as the kind.
     */
    PendingSyncAction action(String account, JSONObject data, long created) {
        return new PendingSyncAction(account, this, data.toString(), created);
    }

    /**
     * Falls back to the login of the mailbox context whenever the params give no account name.
     */
    static String account(@Nullable String named, MailboxContext mailboxContext) {
        return named != null ? named : MailboxContextUtil.getLogin(mailboxContext);
    }

    /**
     * Returns a new factory on each call; the factory only binds this kind.
     */
    public AddActionsFactory getAddActionsFactory() {
        return new AddActionsFactory(this);
    }

    /**
     * Makes the command that stores the changes of one kind for the sync.
     */
    public static class AddActionsFactory {
        private final SyncActionType type;

        AddActionsFactory(SyncActionType type) {
            this.type = type;
        }

        /**
         * @param params the params of the change, of the class the kind names
         */
        public Command<?, ?> create(Context context, MailboxContext mailboxContext, Object params) {
            // Only JSONException is caught here; a params object of the wrong class still throws
            // ClassCastException out of toActions.
            try {
                // The time is read once here, so all actions of one change share one created
                // value.
                return new AddPendingSyncActionsCmd(context, type.toActions(mailboxContext, params, System.currentTimeMillis()));
            } catch (JSONException e) {
                // JSONException is rethrown unchecked, with the kind and the params text, so
                // callers need no checked handling.
                throw new IllegalArgumentException("Unable to store the change " + type + ": " + params, e);
            }
        }
    }
}
