package ru.pelraro.logic.content;

/**
 * The device's network state as the data manager sees it.
 */
public interface NetworkManager {

    /**
     * Whether the device has a connected network now.
     */
    boolean isNetworkAvailable();
}
