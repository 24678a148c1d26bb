/*
 * Holds the Context passed to its constructor in a final field for its whole lifetime.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import android.content.Context;

/**
 * Gives the VK SDK to the sign-in screens.
 */
public class VkSdkProvider {
    private final Context context;

    public VkSdkProvider(Context context) {
        this.context = context;
    }
}
