/*
 * Serializable value that holds the banner settings. The constructor fixes the reload flag, the
 * close timeout and the folder set, and withPositions later fills the list placement on the same
 * object. BannersContent stores the whole object in one serialized column, so all of its fields
 * are kept together.
 */
package ru.pelraro.data.entities.ad;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The settings of a banners content as the ad server sends them; kept with the content. Banners
 * are shown in the listed folders, or in every folder when none is listed.
 */
public class AdvertisingSettingsImpl implements AdvertisingSettings, Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean foregroundReloadEnabled;
    private final long closeTimeout;
    private final Set<Long> folders;

    public AdvertisingSettingsImpl(boolean foregroundReloadEnabled, long closeTimeout, Set<Long> folders) {
        this.foregroundReloadEnabled = foregroundReloadEnabled;
        this.closeTimeout = closeTimeout;
        // Copies the set, so later changes to the caller's set don't reach these settings; passing
        // a null set throws here.
        this.folders = new HashSet<>(folders);
    }

    /**
     * All four stay 0 until withPositions is called, so settings built by the constructor alone
     * carry no placement values.
     */
    private int firstPosition;
    private int interval;
    private int letterInjectionMin;
    private int prefetchDistance;

    /**
     * Where the banners go in the mail list.
     */
    public AdvertisingSettingsImpl withPositions(int firstPosition, int interval, int letterInjectionMin, int prefetchDistance) {
        this.firstPosition = firstPosition;
        this.interval = interval;
        this.letterInjectionMin = letterInjectionMin;
        this.prefetchDistance = prefetchDistance;
        return this;
    }

    @Override
    public int getFirstPosition() {
        return firstPosition;
    }

    @Override
    public int getInterval() {
        return interval;
    }

    @Override
    public int getLetterInjectionMin() {
        return letterInjectionMin;
    }

    @Override
    public int getPrefetchDistance() {
        return prefetchDistance;
    }

    @Override
    public boolean isForegroundReloadEnabled() {

        return foregroundReloadEnabled;
    }

    @Override
    public long getCloseTimeout() {
        return closeTimeout;
    }

    @Override
    public boolean isFolderAllowed(long folderId) {
        // An empty set allows every folder. With {} any id gives true, and with {3} only folder 3
        // does.
        return folders.isEmpty() || folders.contains(folderId);
    }

    /**
     * The folders the banners are shown in; empty for every folder.
     */
    public Set<Long> getFolders() {
        return folders;
    }
}
