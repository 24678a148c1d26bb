/*
 * Lazily creates one NetworkServiceInterceptorsHolder on the first request and returns that same
 * object from both overloads after that.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import ru.pelraro.util.NetworkServiceInterceptorsHolder;

/**
 * Gives the app's one holder of network service interceptors to code that is not injected.
 */
public final class NetworkInterceptorsHolderProvider {
    /**
     * volatile lets the unlocked null check see a fully built holder once another thread has
     * stored it.
     */
    private static volatile NetworkServiceInterceptorsHolder holder;

    private NetworkInterceptorsHolderProvider() {
    }

    public static NetworkServiceInterceptorsHolder getInterceptorsHolder(Context context) {
        return getInterceptorsHolder();
    }

    /**
     * The same holder, for the Hilt component, which asks it without a context.
     */
    public static NetworkServiceInterceptorsHolder getInterceptorsHolder() {
        if (holder == null) {
            synchronized (NetworkInterceptorsHolderProvider.class) {
                // Checked again under the lock because another thread may have created the holder
                // in between; without this check two holders could be made.
                if (holder == null) {
                    holder = new NetworkServiceInterceptorsHolder();
                }
            }
        }
        return holder;
    }
}
