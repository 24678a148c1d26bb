/*
 * Read-only view of the banner placement settings that the mail list works from;
 * AdvertisingSettingsImpl in this package implements it.
 */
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

    /**
     * True when banners may appear in the folder with this id; how an empty folder list is treated
     * is left to the implementation.
     */
    boolean isFolderAllowed(long folderId);

    /**
     * The position in the mail list of the first banner.
     */
    int getFirstPosition();

    /**
     * How many mails are between two banners.
     */
    int getInterval();

    /**
     * How many mails the list needs before banners are put among them.
     */
    int getLetterInjectionMin();

    /**
     * How many rows ahead of the visible ones the banners are prepared.
     */
    int getPrefetchDistance();

}
