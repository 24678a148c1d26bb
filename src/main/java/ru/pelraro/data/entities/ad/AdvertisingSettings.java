package ru.pelraro.data.entities.ad;

/**
 * How the banners of a banners content are shown: reloading in the foreground, how long a closed
 * banner stays away, and the folders they are shown in.
 */
public interface AdvertisingSettings {
    boolean isForegroundReloadEnabled();

    /**
     * Seconds a closed banner stays hidden.
     */
    long getCloseTimeout();

    boolean isFolderAllowed(long folderId);
}
