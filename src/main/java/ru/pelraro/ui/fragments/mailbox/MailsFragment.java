/*
 * The list's controller is a FolderMailsController, built for the folder with a
 * ControllerCallback. The callback hands each new list of headers to the controller's adapter,
 * then to the base callback, then tells the activity if it listens. Each time the controller
 * changes, the fragment subscribes to the adapter events so that banners load once ads become
 * available. The host screen forwards activity results, back presses and the show event to the
 * public methods here. Each of these methods reports whether the fragment handled the event.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.List;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.logic.content.MailListItem;
import ru.pelraro.logic.folders.BaseMessagesController;
import ru.pelraro.logic.folders.FolderMailsController;
import ru.pelraro.ui.MailsFragmentListener;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.fragments.mailbox.list.AdsLoadCause;

/**
 * The mail list of the portal's mail app and of the two-panel screens: the active folder's mails
 * with the list's banners among them, and the snackbars of the screen.
 */
public class MailsFragment extends Hilt_MailsFragment {

    @Override
    protected AdLocation getAdLocation() {
        // The list asks for banners placed among the mails.
        return AdLocation.withType(AdLocation.Type.MESSAGE);
    }

    @NonNull
    @Override
    protected BaseMessagesController<?> createMessagesController(@NonNull SwipeRefreshLayout swipeRefreshLayout, long folderId) {
        // The fragment is passed in two roles, and the folder id picks the folder whose mails are
        // loaded.
        return new FolderMailsController(this, swipeRefreshLayout, new ControllerCallback(), folderId, this, requireActivity());
    }

    /**
     * The ads of the list load once it has items to show them among.
     */
    @Override
    protected void onControllerChanged(@NonNull BaseMessagesController newController) {
        super.onControllerChanged(newController);
        // The base controller change runs first. Then, when the adapter events report ads
        // available, the banners load with the ADS_AVAILABLE cause.
        getAdapterEventsService().addOnAdsAvailableListener(() -> loadAds(AdsLoadCause.ADS_AVAILABLE));
    }

    /**
     * A payment made from the list changes what its mails show: the list is loaded again.
     *
     * @return whether the result was the list's
     */
    public boolean handleActivityResult(@NonNull RequestCode requestCode, int resultCode, @Nullable Intent data) {
        // Only the PLUS_ONE and GOOGLE_PAY results belong to the list; any other request code
        // returns false for the host to handle.
        if (requestCode != RequestCode.PLUS_ONE && requestCode != RequestCode.GOOGLE_PAY) {
            return false;
        }
        // A cancelled payment, or a result that arrives after the view is gone, is still claimed
        // but triggers no refresh.
        if (resultCode == Activity.RESULT_OK && getView() != null) {
            getMessagesController().requestRefresh();
        }
        return true;
    }

    /**
     * The list was shown as the portal's app: it shows the folder that is active now.
     */
    public void onShown(@Nullable Object params) {
        // Reloads whichever folder is active.
        refreshFolder();
    }

    /**
     * Back leaves the edit mode first.
     *
     * @return whether the list took the back press
     */
    public boolean onBackPressed() {
        // In edit mode the first back press only leaves edit mode. The next one returns false, so
        // the host handles it.
        if (isInEditMode()) {
            disableEditMode(DisablingEditModeReason.BACK_PRESSED);
            return true;
        }
        return false;
    }

    /**
     * Shows the loaded mails in the list and tells the host screen that they changed.
     */
    private class ControllerCallback extends AbstractControllerCallback {

        @Override
        public void onHeadersChanged(@NonNull List<? extends MailListItem<?>> list) {
            ((FolderMailsController) getMessagesController()).getMessagesAdapter().setItems(list);
            super.onHeadersChanged(list);
            // A detached fragment has no activity, so the check fails and no listener is told.
            if (getActivity() instanceof MailsFragmentListener) {
                ((MailsFragmentListener) getActivity()).onListChanged();
            }
        }
    }
}
