package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the events of a composite mail list adapter to the parts that listen for them.
 */
public class AdapterEventsService {

    /**
     * Told when the list has items and ads may be shown among them.
     */
    public interface OnAdsAvailableListener {
        void onAdsAvailable();
    }

    private final List<OnAdsAvailableListener> adsAvailableListeners = new CopyOnWriteArrayList<>();

    public void addOnAdsAvailableListener(@NonNull OnAdsAvailableListener listener) {
        adsAvailableListeners.add(listener);
    }

    public void notifyAdsAvailable() {
        for (OnAdsAvailableListener listener : adsAvailableListeners) {
            listener.onAdsAvailable();
        }
    }

    /**
     * Drops every listener; the service tells nobody after this.
     */
    public void release() {
        adsAvailableListeners.clear();
    }
}
