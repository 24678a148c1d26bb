/*
 * Routes deeplinks to observers registered per scheme. addObserver stores scheme–observer pairs,
 * navigate calls every observer whose scheme equals the link's, and removeObserver drops every
 * pair that holds the given observer.
 */
package ru.pelraro.deeplink;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the deeplinks opened in the app to the screens observing their scheme.
 */
public class DeeplinkInteractor {
    /**
     * Copy-on-write, so an observer can add or remove observers while navigate is looping; the
     * loop keeps seeing the list as it was when it started.
     */
    private final List<Entry> observers = new CopyOnWriteArrayList<>();

    public DeeplinkInteractor(@NonNull Context context) {
    }

    /**
     * The observer is told of the deeplinks of the scheme until it is removed.
     */
    public void addObserver(@NonNull String scheme, @NonNull DeeplinkObserver observer) {
        observers.add(new Entry(scheme, observer));
    }

    public void removeObserver(@NonNull DeeplinkObserver observer) {
        // Matches by identity and collects the entries first, so an observer added under several
        // schemes loses all of them in one call.
        List<Entry> removed = new ArrayList<>();
        for (Entry entry : observers) {
            if (entry.observer == observer) {
                removed.add(entry);
            }
        }
        observers.removeAll(removed);
    }

    /**
     * Opens the deeplink: every observer of its scheme is told.
     */
    public void navigate(@NonNull Uri deeplink) {
        for (Entry entry : observers) {
            // A link with no scheme never matches, and the comparison is case-sensitive.
            if (entry.scheme.equals(deeplink.getScheme())) {
                entry.observer.onDeeplinkOpened(deeplink);
            }
        }
    }

    private static final class Entry {
        final String scheme;
        final DeeplinkObserver observer;

        Entry(String scheme, DeeplinkObserver observer) {
            this.scheme = scheme;
            this.observer = observer;
        }
    }
}
