/*
 * Groups the types used when a call lacks Android runtime permissions. It cannot be instantiated.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Access to the Android runtime permissions a call needs.
 */
public final class PermissionAccess {

    private PermissionAccess() {
    }

    /**
     * Thrown when one or more of the needed permissions are not granted.
     */
    public static class PermissionException extends AccessibilityException {
        /**
         * Keeps the list it was given, so getPermissions returns that same list.
         */
        private final List<Permission> permissions;

        public PermissionException(@NonNull List<Permission> permissions) {
            // The message lists the permissions through the list's toString, for example
            // "Permissions not granted: [READ_CONTACTS]".
            super("Permissions not granted: " + permissions);
            this.permissions = permissions;
        }

        /**
         * The permissions that are not granted.
         */
        @NonNull
        public List<Permission> getPermissions() {
            return permissions;
        }
    }
}
