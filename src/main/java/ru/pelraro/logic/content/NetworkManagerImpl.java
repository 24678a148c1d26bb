/*
 * Reports whether the device has a connected network by asking the system connectivity service on
 * each call; it caches no result.
 */
package ru.pelraro.logic.content;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network state of the device, read from its connectivity service.
 */
public class NetworkManagerImpl implements NetworkManager {
    private final Context context;

    public NetworkManagerImpl(Context context) {
        // Keeping the application context means this long-lived object never holds on to an
        // activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // With no active network, info is null and the result is false.
        return info != null && info.isConnected();
    }
}
