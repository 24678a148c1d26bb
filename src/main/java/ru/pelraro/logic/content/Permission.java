/*
 * Lists the runtime permissions the app requests. Each one pairs the Android permission name with
 * a string resource explaining the need. It checks grant state and turns lists into the name
 * arrays a request takes.
 */
package ru.pelraro.logic.content;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import java.util.List;

/**
 * The runtime permissions the app asks for.
 */
public enum Permission {
    /**
     * Each constant's string resource is formatted with the app name, as getDescription states.
     */
    READ_CONTACTS(Manifest.permission.READ_CONTACTS, R.string.permission_read_contacts),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, R.string.permission_external_storage_attach);

    /**
     * Holds the Manifest permission string, which is the value passed to the checks and the
     * requests.
     */
    private final String name;
    @StringRes
    private final int description;

    Permission(String name, @StringRes int description) {
        this.name = name;
        this.description = description;
    }

    /**
     * Why the app needs the permission: a text with the app's name as its argument.
     */
    @StringRes
    public int getDescription() {
        return description;
    }

    /**
     * Whether asking again shows nothing: the user denied the permission and chose not to be asked
     * again.
     */
    public boolean cannotBeRequested(Activity activity) {
        // The result is true only when the permission is not granted and the system offers no
        // rationale for it. A granted permission is never reported as unrequestable.
        return !isGranted(activity) && !ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
    }

    public boolean isGranted(Context context) {
        // The permission is checked against the given context on every call, and nothing is
        // cached.
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The Android names of the permissions, in their order, as a permission request takes them.
     */
    public static String[] permissionsToNames(Context context, List<Permission> permissions) {
        // The array has the list's size and order, and an empty list gives an empty array.
        String[] names = new String[permissions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = permissions.get(i).name;
        }
        return names;
    }
}
