/*
 * Guards folder reloads with a cheap cache check first and a shared timestamp second. The
 * timestamp changes only when a reload is granted, so refused calls do not push the next reload
 * further out.
 */
package ru.pelraro.logic.content.impl;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Decides when the folder list is loaded from the server again: when the cache has no folders or
 * the account's folders are not loaded yet. Reloads are at least half a minute apart, so the list
 * read on every screen update does not start a request each time.
 */
public class ReloadFoldersStrategy {
    private static final long MIN_RELOAD_INTERVAL_MS = 30_000L;

    /**
     * Starts one interval in the past so the first qualifying call is granted, as
     * elapsedRealtime() is never negative.
     */
    private long lastReload = -MIN_RELOAD_INTERVAL_MS;

    public synchronized boolean shouldReload(@NonNull List<MailBoxFolder> cachedFolders, boolean hasUpdates) {
        if (!hasUpdates && !cachedFolders.isEmpty()) {
            return false;
        }
        final long now = SystemClock.elapsedRealtime();
        // For example, after a grant at 100000 ms, a call at 120000 ms is refused (20000 < 30000)
        // and a call at 130000 ms is granted.
        if (now - lastReload < MIN_RELOAD_INTERVAL_MS) {
            return false;
        }
        lastReload = now;
        return true;
    }
}
