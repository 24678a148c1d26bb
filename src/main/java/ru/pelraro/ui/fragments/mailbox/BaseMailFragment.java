/*
 * Base fragment for mail screens. It keeps the options-menu flag across detach and reattach, and
 * sends both activity results and dialog results into one RequestCode-based onRequestResult hook.
 * It reports pause and resume to an injected accessibility view manager only while accessibility
 * is enabled. It also offers helpers for requesting permissions and showing a toast for each
 * permission that was denied, and getContext returns the application context.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.List;

import javax.inject.Inject;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.util.AccessibilityViewManager;
import ru.pelraro.utils.AccessibilityUtils;

@AndroidEntryPoint
public class BaseMailFragment extends Hilt_BaseMailFragment implements ResultReceiverDialog.DialogResultReceiver {
    /**
     * Null means no flag is waiting; otherwise it holds the menu flag to apply on the next attach.
     */
    private Boolean savedHasOptionsMenu = null;

    @Inject
    AccessibilityViewManager accessibilityViewManager;


    protected void showPermissionDenied(Permission permission) {
        String appLabel = getString(R.string.app_label_mail);
        String permissionText = getString(permission.getDescription());
        // The permission's description string is used as a format pattern filled with the app
        // label.
        Toast.makeText(getActivity(), String.format(permissionText, appLabel), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onRequestResult(RequestCode.from(requestCode), resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // restore the options menu flag kept while the fragment was detached
        if (savedHasOptionsMenu != null) {
            super.setHasOptionsMenu(savedHasOptionsMenu);
            savedHasOptionsMenu = null;
        }
    }

    @Override
    public void onDetach() {
        // A value already saved by setHasOptionsMenu while the fragment was detached takes
        // precedence; the menu is then switched off so a detached fragment contributes none.
        if (savedHasOptionsMenu == null) {
            savedHasOptionsMenu = hasOptionsMenu();
        }
        super.setHasOptionsMenu(false);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.onFragmentPaused(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.onFragmentResumed(this);
        }
    }

    @Override
    public void setHasOptionsMenu(boolean hasMenu) {
        // Before attach there is no activity, so the flag is only stored: setHasOptionsMenu(true)
        // at that point is applied by onAttach.
        if (getActivity() == null) {
            savedHasOptionsMenu = hasMenu;
        } else {
            super.setHasOptionsMenu(hasMenu);
        }
    }

    protected void requestAppPermissions(List<Permission> permissions, RequestCode requestCode) {
        // The RequestCode's id becomes the platform request code, so the result arrives matched to
        // the same code.
        requestPermissions(Permission.permissionsToNames(getActivity(), permissions), requestCode.id());
    }

    protected void showDeniedPermissions(List<Permission> permissions) {
        // One long toast for each permission still not granted; granted ones are skipped.
        for (Permission permission : permissions) {
            if (!permission.isGranted(requireContext())) {
                showPermissionDenied(permission);
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to receive both activity and dialog results.
     */
    public void onRequestResult(RequestCode requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * The answer of a dialog shown for this fragment comes as the result of its request.
     */
    @Override
    public void onDialogResult(RequestCode requestCode, int resultCode, Intent data) {
        onRequestResult(requestCode, resultCode, data);
    }

    public void startActivityForRequest(Intent intent, RequestCode requestCode) {
        startActivityForResult(intent, requestCode.id());
    }

    @Override
    public Context getContext() {
        // Returns the application context, or null when the fragment is detached, so anything
        // built from it has no activity theme and holds no reference to the activity.
        return super.getContext() == null ? null : super.getContext().getApplicationContext();
    }
}
