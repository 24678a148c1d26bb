/*
 * Turns one Permission into its platform names and requests them through the fragment under the
 * base-permissions request code.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import androidx.fragment.app.Fragment;

import java.util.Collections;

import ru.pelraro.logic.content.Permission;
import ru.pelraro.ui.RequestCode;

/**
 * Asks for a permission on behalf of a fragment, which gets the answer in its
 * {@code onRequestPermissionsResult}.
 */
public class FragmentPermissionListener {
    private final Fragment fragment;

    public FragmentPermissionListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public void requestPermission(Permission permission) {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // attached.
        fragment.requestPermissions(Permission.permissionsToNames(fragment.requireContext(),
                Collections.singletonList(permission)), RequestCode.GET_BASE_PERMISSIONS.id());
    }
}
