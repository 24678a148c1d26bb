package ru.pelraro.logic.content;

import android.content.Context;

/**
 * The network state of the device, read from its connectivity service.
 */
public class NetworkManagerImpl implements NetworkManager {
    private final Context context;

    public NetworkManagerImpl(Context context) {
        this.context = context.getApplicationContext();
    }
}
