/*
 * Holds a context for finding the app's VK account.
 */
package ru.pelraro.util.vk_account;

import android.content.Context;

/**
 * Gives the VK account known to the app.
 */
public class VkAccountProvider {
    private final Context context;

    public VkAccountProvider(Context context) {
        this.context = context;
    }
}
