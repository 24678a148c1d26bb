/*
 * Caches the connected flag at construction. On each broadcast it reads the flag again from
 * ConnectivityManager and notifies the listeners only when it flips. addListener can also push the
 * cached state right away. The receiver gets broadcasts only once it is registered for them.
 */
package ru.pelraro.logic.folders;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Receives the connectivity broadcasts and tells its listeners when the device gets or loses an
 * active network. Listeners are told only of changes, not of repeated broadcasts of the same state.
 */
@LogConfig(logTag = "ActiveNetworkStateReceiver")
public class ActiveNetworkStateReceiver extends BroadcastReceiver {
    private static final Log LOG = Log.getLog(ActiveNetworkStateReceiver.class);

    /**
     * Told when the device gets or loses an active network.
     */
    public interface Listener {
        void onActiveNetworkChanged(boolean connected);
    }

    private final Context context;
    /**
     * Copy-on-write, so adding a listener while onReceive loops throws no
     * ConcurrentModificationException; the loop walks a snapshot.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a value written by onReceive is seen by addListener on another thread.
     */
    private volatile boolean connected;

    public ActiveNetworkStateReceiver(@NonNull Context context) {
        // Falls back to the given context when it has no application context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.connected = isActiveNetworkConnected();
    }

    /**
     * @param notifyNow whether the listener is told the current state at once, before any change
     */
    public void addListener(@NonNull Listener listener, boolean notifyNow) {
        // Adding the same listener twice makes it receive every change twice.
        listeners.add(listener);
        if (notifyNow) {
            listener.onActiveNetworkChanged(connected);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean nowConnected = isActiveNetworkConnected();
        // A repeated broadcast of the same state, such as connected while already connected, ends
        // here.
        if (nowConnected == connected) {
            return;
        }
        connected = nowConnected;
        LOG.d("Active network " + (nowConnected ? "connected" : "lost"));
        for (Listener listener : listeners) {
            listener.onActiveNetworkChanged(nowConnected);
        }
    }

    private boolean isActiveNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as disconnected, and so does missing active
        // network info.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
