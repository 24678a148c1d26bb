/*
 * Carries everything it needs in its arguments Bundle, so the list and the move can be rebuilt
 * after the dialog is re-created; only the undo string provider lives in a field. onCreateDialog
 * reads the folders once, filters them and shows their names. A tap looks up the folder at the
 * same index in that list and calls move. move builds the completion dialog with the stored
 * factory, passes on where the answer should go, and adds it beside this dialog.
 */
package ru.pelraro.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider;
import ru.pelraro.util.log.Log;

/**
 * Lets the user pick the folder the editor's mails go to, among the account's folders other than
 * the one they are in and the excluded one, and those the grants of their folder allow (the spam
 * folder needs the grant of moving to spam, the archive that of archiving, the trash that of
 * removing). The move then runs in the dialog the factory makes, which answers under this
 * dialog's request code.
 */
public class FolderSelectDialog extends ResultReceiverDialog {
    private static final Log LOG = Log.getLog(FolderSelectDialog.class);
    private static final String ARG_TITLE = "title";
    private static final String ARG_EDITOR = "editor_factory";
    private static final String ARG_UNDO = "undo_listener_fabric";
    private static final String ARG_FACTORY = "dialog_factory";
    private static final String ARG_GRANTS = "grants";
    private static final String ARG_FOLDER = "folder_id";
    private static final String ARG_EXCLUDED = "excluded_folder_id";

    @Nullable
    private UndoStringProvider undoStringProvider;

    @NonNull
    public static ResultReceiverDialog newInstance(@StringRes int title, @NonNull EditorFactory editorFactory,
                                                   @NonNull UndoListenerFabric undoListenerFabric,
                                                   @Nullable UndoStringProvider undoStringProvider,
                                                   @NonNull WaitForActionDialogComplereFactory dialogFactory,
                                                   @NonNull Set<GrantsEnum> grants, long folderId, long excludedFolderId) {
        FolderSelectDialog dialog = new FolderSelectDialog();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, title);
        args.putSerializable(ARG_EDITOR, editorFactory);
        args.putSerializable(ARG_UNDO, undoListenerFabric);
        args.putSerializable(ARG_FACTORY, dialogFactory);
        // EnumSet.copyOf throws on an empty collection that is not an EnumSet, because it cannot
        // tell the enum type, so the empty case uses noneOf. Either way a serializable copy is
        // stored.
        args.putSerializable(ARG_GRANTS, grants.isEmpty() ? EnumSet.noneOf(GrantsEnum.class) : EnumSet.copyOf(grants));
        args.putLong(ARG_FOLDER, folderId);
        args.putLong(ARG_EXCLUDED, excludedFolderId);
        dialog.setArguments(args);
        // Kept outside the Bundle, so a dialog re-created from saved state has it null, and move
        // passes that null on.
        dialog.undoStringProvider = undoStringProvider;
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The same list feeds the names and the click handler, so which always points at the
        // folder whose name was tapped.
        final List<MailBoxFolder> folders = loadFolders();
        String[] names = new String[folders.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = folders.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getInt(ARG_TITLE))
                .setItems(names, (dialog, which) -> move(folders.get(which).getId()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    private List<MailBoxFolder> loadFolders() {
        Bundle args = requireArguments();
        Set<GrantsEnum> grants = (Set<GrantsEnum>) args.getSerializable(ARG_GRANTS);
        List<MailBoxFolder> result = new ArrayList<>();
        try {
            for (MailBoxFolder folder : CommonDataManager.getInstance(requireContext()).getFoldersManager()
                    .getFolders(new AccessCallBackHolder(null, null))) {
                Long id = folder.getId();
                // id is a Long and is checked for null first; comparing it with the long arguments
                // unboxes it, so values are compared, not references. For example, when the grants
                // hold only REMOVE, the spam and archive folders are dropped and the trash stays.
                if (id == null || id == args.getLong(ARG_FOLDER) || id == args.getLong(ARG_EXCLUDED)
                        || (id == ContextualMailBoxFolder.SPAM_FOLDER_ID && !grants.contains(GrantsEnum.MOVE_TO_SPAM))
                        || (id == ContextualMailBoxFolder.ARCHIVE_FOLDER_ID && !grants.contains(GrantsEnum.MOVE_TO_ARCHIVE))
                        || (ContextualMailBoxFolder.isTrash(id) && !grants.contains(GrantsEnum.REMOVE))) {
                    continue;
                }
                result.add(folder);
            }
        } catch (Exception e) {
            LOG.w("Unable to list the folders", e);
        }
        return result;
    }

    private void move(long folderId) {
        Bundle args = requireArguments();
        WaitForActionDialogComplereFactory factory = (WaitForActionDialogComplereFactory) args.getSerializable(ARG_FACTORY);
        UndoListenerFabric undoListenerFabric = (UndoListenerFabric) args.getSerializable(ARG_UNDO);
        ResultReceiverDialog dialog = factory.createMoveCompleteDialog(folderId,
                (EditorFactory) args.getSerializable(ARG_EDITOR), undoStringProvider, undoListenerFabric.getForFolder(folderId));
        // Passes on this dialog's target and request code so the completion dialog answers where
        // this one would. With a code but no target, the answer goes to the activity; with no
        // code, nothing is set.
        if (getTargetFragment() != null && getRequestCode() != null) {
            dialog.setResultReceiver(getTargetFragment(), getRequestCode());
        } else if (getRequestCode() != null) {
            dialog.setRequestCode(getRequestCode());
        }
        // commitAllowingStateLoss keeps a tap that arrives after the state was saved from
        // throwing; the added dialog may then be lost on restore.
        getParentFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }
}
