/*
 * Runs the mail list screen of the active folder. onCreateView builds the list and its
 * pull-to-refresh. onViewCreated starts the delegate, makes the controller for the active folder
 * and account, and subscribes to context changes, and onDestroyView undoes these steps. The
 * controller is the only source of rows: the adapter, the header lookup and the selected count all
 * go through it, and getMessagesController throws while there is none. The selection is kept here
 * as a set of mail ids. Rows ask isRowMarked when they bind, so every selection change ends with
 * notifyDataSetChanged.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.interactor.InteractorFactory;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.OpenItemAction;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.ui.EditModeListener;
import ru.pelraro.ui.MailsFragmentListener;
import ru.pelraro.ui.ThreadMessagesActivity;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.MailList;
import ru.pelraro.ui.fragments.adapter.AdapterEventsService;
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter;
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView;

/**
 * The mail list of the active folder of the active account: a controller per folder loads its
 * mails (a page at a time, more as the list is scrolled, again on pull to refresh); another folder
 * or account picked on the screen gets a controller of its own. A tap on a mail asks the host
 * screen to open it; a long press starts the edit mode, in which taps select mails and the action
 * bar offers the operations on the selected ones.
 */
public abstract class MailsAbstractFragment extends Hilt_MailsAbstractFragment implements ItemsListView,
        EditModeController, OpenItemAction, MailRowsFactory.RowListener, DataManager.ContextChangedListener {

    /**
     * Made in onCreate, before any view exists, because onViewCreated calls observe on it and
     * getViewModels reads its edit view model.
     */
    private MailAbstractFragmentDelegate delegate;
    private SwipeRefreshLayout swipeRefreshLayout;
    private MailList recyclerView;
    /**
     * Null before onViewCreated and after onDestroyView; it is replaced only by showActiveFolder,
     * whenever another folder or account is shown.
     */
    @Nullable
    private BaseMessagesController<?> messagesController;
    /**
     * The account and folder the current controller was made for. They are compared with the data
     * manager's active values to decide whether a context change needs a new controller.
     */
    @Nullable
    private String controllerAccount;
    private long controllerFolderId;
    @Nullable
    private MailsDecoration mailsDecoration;
    @Nullable
    private InteractorFactory interactorFactory;
    @Nullable
    private ActionLauncher actionLauncher;
    /**
     * Mail ids of the selected rows, kept in the order they were selected, so actions receive them
     * in that order. A thread row is stored by its header's mail id too; getEditorFactory swaps
     * those for thread ids.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * True from the long press that starts edit mode until disableEditMode; the action mode and
     * the host's EditModeListener follow it.
     */
    private boolean editMode;
    @Nullable
    private ActionMode actionMode;
    /**
     * The mail shown beside the list. Its row is marked like a selected one, but it is not in
     * selectedIds, so edit actions leave it out.
     */
    @Nullable
    private HeaderInfo selectedHeader;

    /**
     * Makes the controller of the folder's mail list on the list of the swipe refresh layout.
     */
    @NonNull
    protected abstract BaseMessagesController<?> createMessagesController(@NonNull SwipeRefreshLayout swipeRefreshLayout,
                                                                          long folderId);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        delegate = new MailAbstractFragmentDelegate(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mails, container, false);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The refresh gesture can start only at the top of the list: canScrollVertically(-1) stays
        // true while rows remain above.
        swipeRefreshLayout.setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        // The controller is looked up when the refresh fires, so the swipe always refreshes the
        // current controller, even after a folder switch.
        swipeRefreshLayout.setOnRefreshListener(() -> getMessagesController().onPullToRefresh());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The delegate is observed before the first controller is made. The context listener is
        // added last, after a controller exists.
        delegate.observe();
        showActiveFolder();
        getDataManager().addContextChangeListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The null checks cover lifecycle calls that arrive while there is no controller, e.g.
        // after onDestroyView.
        if (messagesController != null) {
            messagesController.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messagesController != null) {
            messagesController.onResume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (messagesController != null) {
            // Tells the controller whether this stop is part of a configuration change, such as a
            // rotation.
            messagesController.onStop(requireActivity().isChangingConfigurations());
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is removed first, so no context change can build a controller during
        // teardown. Edit mode then ends with a null reason while the controller still exists,
        // because onDisableEditMode uses it.
        getDataManager().removeContextChangeListener(this);
        disableEditMode(null);
        if (messagesController != null) {
            messagesController.destroy();
            // Nulled so that later calls through getMessagesController throw instead of using a
            // destroyed controller.
            messagesController = null;
        }
        super.onDestroyView();
    }

    /**
     * Told after the fragment paused and its pause work is done; subclasses add theirs.
     */
    protected void afterPause() {
    }

    /**
     * The list got a controller (a folder or account was picked); the controller is applied, that
     * is its list loaded, right after.
     */
    protected void onControllerChanged(@NonNull BaseMessagesController newController) {
        // Runs before onControllerApplied, so the controller is linked to edit mode before its
        // list loads.
        newController.attachEditMode();
    }

    /**
     * The active folder or account changed: the list follows it.
     */
    @Override
    public void onContextChanged(MailboxContext context) {
        // Context changes can arrive on any thread; off the main thread the refresh is posted to
        // the list view, so it runs on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            refreshFolder();
        } else {
            recyclerView.post(this::refreshFolder);
        }
    }

    /**
     * Shows the active folder: another folder or account than the list's gets a list of its own,
     * the list of the same folder is read again from its top.
     */
    public void refreshFolder() {
        // Without a view there is no list to refresh; a posted refresh that runs after the view is
        // gone stops here.
        if (getView() == null) {
            return;
        }
        // A new controller is made only when there is none or the account or folder differs; a
        // change that keeps both only reloads the current list.
        if (messagesController == null || isOtherFolder()) {
            showActiveFolder();
        } else {
            messagesController.onRefreshRequired();
        }
    }

    private boolean isOtherFolder() {
        CommonDataManager dataManager = getDataManager();
        // Objects.equals treats two null accounts as the same, so a context with no account does
        // not rebuild the controller every time.
        return dataManager.getActiveContext().getFolderId() != controllerFolderId
                || !Objects.equals(dataManager.getActiveAccount(), controllerAccount);
    }

    private void showActiveFolder() {
        // Edit mode ends first, while the old controller still exists to reset its selected count
        // and rebind its rows.
        disableEditMode(DisablingEditModeReason.FOLDER_CHANGED);
        if (messagesController != null) {
            messagesController.destroy();
        }
        CommonDataManager dataManager = getDataManager();
        // Recorded before the controller is made, so isOtherFolder compares against the context
        // this controller serves.
        controllerAccount = dataManager.getActiveAccount();
        controllerFolderId = dataManager.getActiveContext().getFolderId();
        BaseMessagesController<?> controller = createMessagesController(swipeRefreshLayout, controllerFolderId);
        messagesController = controller;
        onControllerChanged(controller);
        // The hook runs first and the list loads second, so subclasses see the new controller
        // before its list loads.
        controller.onControllerApplied();
    }

    @NonNull
    public BaseMessagesController<?> getMessagesController() {
        if (messagesController == null) {
            throw new IllegalStateException("The list has no controller before its view is made");
        }
        return messagesController;
    }

    @NonNull
    public AdapterEventsService getAdapterEventsService() {
        return getMessagesController().getCompositeAdapter().getEventsService();
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @NonNull
    public CommonDataManager getDataManager() {
        // Looked up on every call; requireContext throws once the fragment is detached.
        return CommonDataManager.getInstance(requireContext());
    }

    /**
     * The view the snackbars of the list are shown in.
     */
    protected View getSnackbarContainer() {
        return getView();
    }

    public void refreshItemDecorations() {
        recyclerView.invalidateItemDecorations();
    }

    @Nullable
    @Override
    public Long getFolderId() {
        // Null while there is no controller. Otherwise it is the folder the controller was made
        // for, which can differ from the active context until refreshFolder runs.
        return messagesController == null ? null : controllerFolderId;
    }

    @NonNull
    @Override
    public InteractorAccessor getAccessor() {
        // The host activity must implement AccessorHolder; any other host makes this cast throw
        // ClassCastException.
        return ((AccessorHolder) requireActivity()).getInteractorAccessor();
    }

    @NonNull
    @Override
    public InteractorFactory getInteractorFactory() {
        if (interactorFactory == null) {
            // Made on first use and reused afterwards.
            interactorFactory = InteractorFactoryCreator.create(requireContext(), InteractorObtainers.from(this), getAccessor());
        }
        return interactorFactory;
    }

    @NonNull
    @Override
    public ViewModels getViewModels() {
        // The lambda reads the delegate's model each time it is called, instead of capturing the
        // model now.
        return () -> delegate.getEditViewModel();
    }

    @NonNull
    public ActionLauncherHolder actionLauncherHolder() {
        // Each call returns a new holder, but all holders share the one launcher made on the first
        // request.
        return () -> {
            if (actionLauncher == null) {
                actionLauncher = new MailsActionLauncher(requireContext());
            }
            return actionLauncher;
        };
    }

    @NonNull
    @Override
    public HeadersAccessorFragment getFragment() {
        return this;
    }

    /**
     * The selected rows by their mails' ids; a thread's row is edited as its thread, by the thread's
     * id, with all of its mails in the folder.
     */
    @NonNull
    @Override
    public EditorFactory getEditorFactory(@NonNull List<String> ids) {
        // Works on a copy, so the caller's list stays as it was and can be compared afterwards.
        List<String> editIds = new ArrayList<>(ids);
        for (int i = 0; i < getItemCount(); i++) {
            HeaderInfo header = getMessagesController().getHeaderInfo(getMailsAdapter().getItem(i));
            // A row counts only if its header has a thread id and its mail id is selected; e.g.
            // ids [m1, m2], where m2's header has thread t7, become [m1, t7].
            int at = header == null || header.getThreadId() == null ? -1 : editIds.indexOf(header.getMailMessageId());
            if (at >= 0) {
                editIds.set(at, header.getThreadId());
            }
        }
        // If any id was swapped, the lists differ and a thread editor takes the mixed list; if
        // none was swapped, a mail editor gets the ids as given.
        return editIds.equals(ids) ? new MailsEditorFactory(ids) : new EditorFactory.ThreadEditorFactory(editIds, null);
    }

    @NonNull
    @Override
    public UndoStringProvider getUndoStringProvider(int count) {
        return new MailsUndoStringProvider(count);
    }

    @Override
    public void setActionBarFolder(@Nullable MailBoxFolder folder) {
        // The title changes only when the host is an AppCompatActivity with an action bar and a
        // folder is given; otherwise the current title stays.
        ActionBar actionBar = getActivity() instanceof AppCompatActivity
                ? ((AppCompatActivity) getActivity()).getSupportActionBar() : null;
        if (folder != null && actionBar != null) {
            actionBar.setTitle(folder.getName());
        }
    }

    @Override
    public void setMailsDecoration(@NonNull MailsDecoration mailsDecoration) {
        this.mailsDecoration = mailsDecoration;
    }

    @Nullable
    public MailsDecoration getMailsDecoration() {
        return mailsDecoration;
    }

    @Override
    public void selectAll() {
        // Adds every mail row that has a header to the current selection and skips the others;
        // this alone does not start edit mode.
        for (int i = 0; i < getItemCount(); i++) {
            HeaderInfo header = getMessagesController().getHeaderInfo(getMailsAdapter().getItem(i));
            if (header != null) {
                selectedIds.add(header.getMailMessageId());
            }
        }
        onSelectionChanged();
    }

    @Override
    public void unselectAll() {
        // In edit mode the emptied selection makes onSelectionChanged end edit mode.
        selectedIds.clear();
        onSelectionChanged();
    }

    /**
     * The mails of the list, without its banners and other rows.
     */
    public int getItemCount() {
        // Zero without a controller, so the loops over rows do nothing before the view exists.
        return messagesController == null ? 0 : getMailsAdapter().getItemCount();
    }

    public boolean isFolderEmpty() {
        return getItemCount() == 0;
    }

    public boolean isInEditMode() {
        return editMode;
    }

    /**
     * Marks the row of the header's mail as the one open beside the list; null marks none.
     */
    public void selectHeader(@Nullable HeaderInfo header) {
        selectedHeader = header;
        if (messagesController != null) {
            // Binds every row again, so both the previously marked row and the new one update.
            getMailsAdapter().notifyDataSetChanged();
        }
    }

    /**
     * The header to show after the editor's operation: the initial one when the operation left its
     * mail alone, else the next mail of the list the operation left alone, null when there is none.
     */
    @Nullable
    public HeaderInfo updateEditedHeader(@NonNull HeaderInfo initialHeader, @NonNull EditorFactory factory) {
        // If the operation leaves the shown mail alone, that mail stays shown.
        if (!factory.isHeaderEdited(initialHeader)) {
            return initialHeader;
        }
        // Walks the rows in order: passed turns true at the shown mail, and the first later row
        // the operation leaves alone is returned. E.g. with rows A, B, C, A shown and B also
        // edited, the result is C; if the shown mail is the last row or is not in the list, the
        // result is null.
        boolean passed = false;
        for (int i = 0; i < getItemCount(); i++) {
            HeaderInfo header = getMessagesController().getHeaderInfo(getMailsAdapter().getItem(i));
            if (header == null) {
                continue;
            }
            if (header.getMailMessageId().equals(initialHeader.getMailMessageId())) {
                passed = true;
            } else if (passed && !factory.isHeaderEdited(header)) {
                return header;
            }
        }
        return null;
    }

    /**
     * An undone operation puts its mails back: the list is read again from its top.
     */
    @Override
    public void handleUndoIntent(@Nullable Intent intent) {
        // Only intents carrying extra_undo count; the whole list is reloaded instead of the
        // restored rows being put back one by one.
        if (intent != null && intent.hasExtra("extra_undo") && messagesController != null) {
            messagesController.onRefreshRequired();
        }
    }

    /**
     * Opens a thread on the thread screen; for a mail, asks the host screen to open it, once the
     * screen's access checks pass.
     */
    @Override
    public void open(@NonNull MailListItem<?> item, @NonNull HeaderInfo headerInfo, int position) {
        // A thread row opens its own activity with the item passed as a Parcelable. A mail row
        // goes to the host only if the host implements MailsFragmentListener; otherwise the tap
        // does nothing.
        if (item instanceof MailThreadRepresentation) {
            startActivity(new Intent(requireContext(), ThreadMessagesActivity.class)
                    .putExtra("thread_representation", (Parcelable) item));
        } else if (getActivity() instanceof MailsFragmentListener) {
            ((MailsFragmentListener) getActivity()).onMessageRequested(new MailViewFragment.GetMessageEvent(this, headerInfo, true));
        }
    }

    @Override
    public void onRowClick(@NonNull MailListItem<?> item) {
        // In edit mode a tap only toggles the selection and never opens the mail.
        if (editMode) {
            toggleSelection(item);
        } else {
            // positionOf gives -1 when the item is no longer in the adapter.
            getMessagesController().openItem(item, positionOf(item), this);
        }
    }

    @Override
    public void onRowLongClick(@NonNull MailListItem<?> item) {
        // The first long press enters edit mode and also selects its row; a long press during edit
        // mode toggles the row just as a tap does.
        if (!editMode) {
            editMode = true;
            onEnableEditMode(EnablingEditModeReason.ITEM_LONG_CLICK, true);
        }
        toggleSelection(item);
    }

    @Override
    public boolean isRowMarked(@NonNull MailListItem<?> item) {
        // Called on every row bind; a row whose item has no header is never marked.
        HeaderInfo header = getMessagesController().getHeaderInfo(item);
        if (header == null) {
            return false;
        }
        String id = header.getMailMessageId();
        return selectedIds.contains(id) || (selectedHeader != null && id.equals(selectedHeader.getMailMessageId()));
    }

    /**
     * The list enters its edit mode: the action bar offers the operations on the selected mails.
     */
    protected void onEnableEditMode(@Nullable EnablingEditModeReason reason, boolean animate) {
        if (getActivity() instanceof AppCompatActivity) {
            // The action mode starts only under an AppCompatActivity; under any other host edit
            // mode runs without an action bar and actionMode stays null.
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new EditModeCallback());
        }
        if (getActivity() instanceof EditModeListener) {
            ((EditModeListener) getActivity()).onSelectionModeChanged(true);
        }
    }

    /**
     * The list leaves its edit mode: nothing stays selected.
     */
    protected void onDisableEditMode(@Nullable DisablingEditModeReason reason, boolean animate) {
        selectedIds.clear();
        if (actionMode != null) {
            // The field is cleared before finish, so onDestroyActionMode, which finish triggers,
            // sees a different mode and does not call disableEditMode again.
            ActionMode mode = actionMode;
            actionMode = null;
            mode.finish();
        }
        if (messagesController != null) {
            // Skipped while there is no controller, as on the first showActiveFolder.
            messagesController.updateSelectedCount(0);
            getMailsAdapter().notifyDataSetChanged();
        }
        if (getActivity() instanceof EditModeListener) {
            ((EditModeListener) getActivity()).onSelectionModeChanged(false);
        }
    }

    /**
     * Leaves the edit mode, when the list is in it.
     */
    protected void disableEditMode(@Nullable DisablingEditModeReason reason) {
        // The flag drops before the hook runs, so any path that reaches disableEditMode again from
        // inside the hook returns at once.
        if (editMode) {
            editMode = false;
            onDisableEditMode(reason, true);
        }
    }

    private void toggleSelection(@NonNull MailListItem<?> item) {
        HeaderInfo header = getMessagesController().getHeaderInfo(item);
        if (header == null) {
            return;
        }
        // Set.remove returns false when the id is absent, so one call both tests and removes; a
        // second tap on a row undoes the first.
        if (!selectedIds.remove(header.getMailMessageId())) {
            selectedIds.add(header.getMailMessageId());
        }
        onSelectionChanged();
    }

    private void onSelectionChanged() {
        if (messagesController == null) {
            return;
        }
        // The count and the rows update first. Then edit mode ends if the last row was just
        // unselected; otherwise the action bar title shows the new count.
        messagesController.updateSelectedCount(selectedIds.size());
        getMailsAdapter().notifyDataSetChanged();
        if (editMode && selectedIds.isEmpty()) {
            disableEditMode(DisablingEditModeReason.NOTHING_SELECTED);
        } else if (actionMode != null) {
            actionMode.setTitle(messagesController.formatCount(selectedIds.size()));
        }
    }

    private int positionOf(@NonNull MailListItem<?> item) {
        for (int i = 0; i < getItemCount(); i++) {
            // Compares by identity, so only the exact instance the adapter holds matches; -1 means
            // it was not found.
            if (getMailsAdapter().getItem(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    private BaseMailMessagesAdapter<?> getMailsAdapter() {
        return getMessagesController().getMailsAdapter();
    }

    /**
     * Runs the operation of the picked action on the selected mails and leaves the edit mode.
     */
    private boolean onEditAction(int itemId) {
        // Copied because disableEditMode, below, clears selectedIds.
        List<String> ids = new ArrayList<>(selectedIds);
        String account = getDataManager().getActiveAccount();
        // Returning false leaves the action unhandled and edit mode on, when nothing is selected
        // or no account is active.
        if (ids.isEmpty() || account == null) {
            return false;
        }
        EditorFactory editor = getEditorFactory(ids);
        EditViewModel model = delegate.getEditViewModel();
        ActionLauncher launcher = actionLauncherHolder().actionLauncher();
        if (itemId == R.id.edit_mode_delete) {
            // Delete goes through the view model with an undo text sized to the selection. The
            // other actions use the editor's ids, which carry thread ids for thread rows.
            model.delete(Collections.emptyList(), controllerFolderId, editor, getUndoStringProvider(ids.size()));
        } else if (itemId == R.id.edit_mode_spam) {
            launcher.markSpam(editor.getIds(), controllerFolderId);
        } else if (itemId == R.id.edit_mode_archive) {
            launcher.moveToArchive(controllerFolderId, editor.getIds(), account);
        } else if (itemId == R.id.edit_mode_move) {
            launcher.moveToFolder(controllerFolderId, editor.getIds(), account);
        } else if (itemId == R.id.edit_mode_mark_read) {
            // Mark read asks the view model whether an access check is needed and takes the
            // checked path when it is.
            if (model.isAccessCheckRequired()) {
                model.markWithAccessCheck(editor, MarkOperation.UNREAD_UNSET, getAccessor());
            } else {
                model.mark(MarkOperation.UNREAD_UNSET, editor);
            }
        } else {
            // Unknown menu items return false before edit mode is touched, so the action mode
            // stays open.
            return false;
        }
        // Every handled action ends edit mode, which also clears the selection.
        disableEditMode(DisablingEditModeReason.NOTHING_SELECTED);
        return true;
    }

    /**
     * The action bar of the edit mode; closing it leaves the edit mode.
     */
    private class EditModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.mails_edit_mode, menu);
            // The action mode starts only when this returns true.
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // False: the menu does not change after it is created.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return onEditAction(item.getItemId());
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Only a mode the fragment still holds ends edit mode, as when the user closes the
            // bar; a mode finished by onDisableEditMode has already been unlinked.
            if (actionMode == mode) {
                actionMode = null;
                disableEditMode(DisablingEditModeReason.BACK_PRESSED);
            }
        }
    }
}
