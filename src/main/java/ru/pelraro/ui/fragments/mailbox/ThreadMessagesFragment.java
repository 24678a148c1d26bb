/*
 * Builds a ThreadMessagesController from the thread id and folder id that newInstance puts in the
 * arguments. Adapter data observers from outside are stored and registered on every controller the
 * list gets, so they survive a controller swap. Snackbars go through an updater made lazily on the
 * root view, and onDestroyView drops both the updater and the controller.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.entities.ThreadModel;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.ThreadMessagesController;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl;

/**
 * The list of the thread screen: the items of one thread, with the snackbars of the screen. A tap
 * on an item asks the screen to open its mail.
 */
public class ThreadMessagesFragment extends MailsAbstractFragment implements SnackbarUpdater {
    private static final String ARG_THREAD_ID = "thread_id";
    private static final String ARG_FOLDER_ID = "folder_id";

    /**
     * Observers registered from outside, kept so that onControllerChanged can attach them to each
     * new controller's adapter, including those added before any controller exists.
     */
    private final List<RecyclerView.AdapterDataObserver> dataObservers = new ArrayList<>();
    @Nullable
    private ThreadMessagesController controller;
    @Nullable
    private SnackbarUpdater snackbarUpdater;

    @NonNull
    public static ThreadMessagesFragment newInstance(@NonNull ThreadModel threadModel) {
        ThreadMessagesFragment fragment = new ThreadMessagesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_THREAD_ID, threadModel.getThreadId());
        args.putLong(ARG_FOLDER_ID, threadModel.getActualFolder());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The thread's list, whatever folder is active.
     */
    @NonNull
    @Override
    protected BaseMessagesController<?> createMessagesController(@NonNull SwipeRefreshLayout swipeRefreshLayout, long folderId) {
        // requireArguments throws when no arguments were set, so the fragment must be created
        // through newInstance.
        Bundle args = requireArguments();
        // The controller is kept in a field as well as returned, so the other methods can reach
        // its adapters until onDestroyView clears it.
        controller = new ThreadMessagesController(this, swipeRefreshLayout, new ControllerCallback(),
                args.getString(ARG_THREAD_ID), args.getLong(ARG_FOLDER_ID), this, requireActivity());
        return controller;
    }

    /**
     * The observers follow the items of whichever controller the list has.
     */
    @Override
    protected void onControllerChanged(@NonNull BaseMessagesController newController) {
        super.onControllerChanged(newController);
        for (RecyclerView.AdapterDataObserver observer : dataObservers) {
            newController.getMailsAdapter().registerAdapterDataObserver(observer);
        }
    }

    /**
     * The loaded items of the thread.
     */
    @NonNull
    public List<MailListItem> getMailItems() {
        // A fresh list is built on each call, so callers may change it. With no controller it
        // stays empty.
        List<MailListItem> items = new ArrayList<>();
        if (controller != null) {
            for (int i = 0; i < controller.getMessagesAdapter().getItemCount(); i++) {
                items.add(controller.getMessagesAdapter().getItem(i));
            }
        }
        return items;
    }

    public boolean isRefreshing() {
        View view = getView();
        SwipeRefreshLayout swipeRefreshLayout = view == null ? null : view.findViewById(R.id.swipe_refresh_layout);
        return swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing();
    }

    /**
     * Whether the list waits for more of its items.
     */
    public boolean isLoadingMore() {
        return controller != null && controller.getEndlessAdapter().isMoreAvailable();
    }

    /**
     * Told when the items of the list change.
     */
    public void registerDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        dataObservers.add(observer);
        if (controller != null) {
            controller.getMailsAdapter().registerAdapterDataObserver(observer);
        }
    }

    public void unregisterDataObserver(@NonNull RecyclerView.AdapterDataObserver observer) {
        // Removed from the stored list so that later controllers do not get it, and from the
        // current adapter if there is one.
        dataObservers.remove(observer);
        if (controller != null) {
            controller.getMailsAdapter().unregisterAdapterDataObserver(observer);
        }
    }

    /**
     * An operation on the thread's mails was done: the list is read again.
     */
    public void onActivityRequestResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent data) {
        // Refreshes only when the result is OK, the request code maps to an EntityAction, and a
        // controller is present. Any other result is ignored.
        if (resultCode == Activity.RESULT_OK && EntityAction.from(requestCode) != null && controller != null) {
            controller.requestRefresh();
        }
    }

    @Override
    public boolean showSnackbar(@NonNull SnackbarParams params) {
        // The updater is made on first use and then reused. If the root view is missing or is not
        // a ViewGroup, nothing is shown and false is returned, and the updater stays null so a
        // later call tries again.
        if (snackbarUpdater == null) {
            View view = getView();
            if (!(view instanceof ViewGroup)) {
                return false;
            }
            snackbarUpdater = new MailSnackbarUpdaterImpl((ViewGroup) view, getLayoutInflater(), requireContext());
        }
        return snackbarUpdater.showSnackbar(params);
    }

    @Override
    public void onDestroyView() {
        // Both fields point into the destroyed view. Clearing them before super makes later calls
        // see no controller and no snackbar host.
        snackbarUpdater = null;
        controller = null;
        super.onDestroyView();
    }

    private class ControllerCallback implements BaseMessagesController.OnRefreshControllerCallback {

        @Override
        public void onAdsCounterChanged(long counter) {
        }

        @Override
        public void onRefreshFinished() {
        }

        @Override
        public void onHeadersChanged(@NonNull List<? extends MailListItem<?>> headers) {
            // The callback may arrive after onDestroyView cleared the controller, and then the new
            // headers are dropped.
            if (controller != null) {
                controller.getMessagesAdapter().setItems(headers);
            }
        }
    }
}
