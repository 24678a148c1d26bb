/*
 * Turns list edit requests into either a dialog event or a direct mark call. delete picks one of
 * three ActionDialog kinds and publishes it on a shared flow that the screen collects; mark goes
 * straight to MarkOperationsInteractor. The application context, the active account and the active
 * folder all come from the data manager reached through the interactor. The view model keeps no
 * other state besides the flow.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;

/**
 * The edit operations a mail list fragment runs on its items: deleting and marking, each on the
 * items its {@link EditorFactory} names. A delete asks the user first: the screen gets it as a
 * dialog from {@link #dialogs()}.
 */
public class EditViewModel extends ViewModel {
    /**
     * The flow has no replay and 16 extra slots that drop the oldest entry when full, so tryEmit
     * never fails. While no collector is subscribed, an emitted dialog is lost rather than kept
     * for a later collector.
     */
    private final MutableSharedFlow<ActionDialog> dialogs = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);
    private final MarkOperationsInteractor markOperationsInteractor;
    private final ConfigurationRepository configurationRepository;

    public EditViewModel(@NonNull MarkOperationsInteractor markOperationsInteractor,
                         @NonNull ConfigurationRepository configurationRepository) {
        this.markOperationsInteractor = markOperationsInteractor;
        this.configurationRepository = configurationRepository;
    }

    /**
     * Reached through the interactor's data manager; no context is stored here.
     */
    private Application getApplication() {
        return markOperationsInteractor.getDataManager().getApplicationContext();
    }

    /**
     * The operations waiting for the user's answer.
     */
    @NonNull
    public Flow<ActionDialog> dialogs() {
        return dialogs;
    }

    /**
     * Deletes the mails of the given meta-threads and of the editor's items from the folder: out of
     * the trash they are deleted for good, elsewhere they go to the trash. The user is asked first.
     */
    public void delete(@NonNull List<MetaThread> metaThreads, @Nullable Long folderId,
                       @NonNull EditorFactory editorFactory, @NonNull UndoStringProvider undoStringProvider) {
        // Read once per call, so a delete uses the account that is active at that moment.
        String account = CommonDataManager.getInstance(getApplication()).getActiveAccount();
        // A null folder id is sent as 0.
        long folder = folderId != null ? folderId : 0L;
        // Without an active account nothing is emitted and the user is not asked.
        if (account == null) {
            return;
        }
        // Checked before the folder, so whenever there are meta-threads the dialog is the
        // meta-thread move to trash, even in the trash folder.
        if (!metaThreads.isEmpty()) {
            // Copied so the editor's list is left unchanged; each meta-thread then adds its last
            // message id. For example, 3 editor ids and 2 meta-threads give 5 ids.
            List<String> ids = new ArrayList<>(editorFactory.getIds());
            for (MetaThread metaThread : metaThreads) {
                ids.add(metaThread.getLastMessageId());
            }
            dialogs.tryEmit(new ActionDialog.MoveToTrashWithMetathreads(ids, folder, account));
        } else if (folder == MailBoxFolder.trashFolderId()) {
            dialogs.tryEmit(new ActionDialog.Delete(editorFactory.getIds(), folder, account));
        } else {
            dialogs.tryEmit(new ActionDialog.MoveToTrash(editorFactory.getIds(), folder, account));
        }
    }

    /**
     * Whether marking has to pass the access checks first: in a folder shared with the user.
     */
    public boolean isAccessCheckRequired() {
        // Reads the folder of the data manager's active context, not a folder passed in by the
        // caller, so the answer depends on which folder is active at the time of the call.
        return FolderGrantsManager.isSharedFolder(CommonDataManager.getInstance(getApplication()).getActiveContext().getFolderId());
    }

    public void markWithAccessCheck(@NonNull EditorFactory editorFactory, @NonNull MarkOperation operation,
                                    @NonNull InteractorAccessor accessor) {
        mark(operation, editorFactory);
    }

    /**
     * Marks the editor's items on the server.
     */
    public void mark(@NonNull MarkOperation operation, @NonNull EditorFactory editorFactory) {
        // Runs the mark through the interactor with a completion callback that returns Unit and
        // does nothing else.
        markOperationsInteractor.mark(editorFactory, operation, done -> kotlin.Unit.INSTANCE);
    }
}
