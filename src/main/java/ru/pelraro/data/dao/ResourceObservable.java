/*
 * Keeps its observers in a list guarded by synchronizing on the list itself. On each notice it
 * copies the matching observers out under that lock and calls them after releasing it, so no lock
 * is held while observer code runs. Because the calls run on that copy, an observer may register
 * or unregister observers from its callback without a ConcurrentModificationException. The Uri
 * mapper can be replaced, which changes the types that later notices resolve to.
 */
package ru.pelraro.data.dao;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells registered {@link ResourceObserver}s that resources changed, were invalidated or cleaned
 * up. A resource is named by its content Uri; the Uri mapper gives its type, and each observer of
 * that type is called, on the thread that sends the notice.
 */
public class ResourceObservable {
    private final List<ResourceObserver> observers = new ArrayList<>();
    private MailUriMapper uriMapper = new MailUriMapper();

    public void setUriMapper(MailUriMapper uriMapper) {
        this.uriMapper = uriMapper;
    }

    /**
     * Throws IllegalStateException when the observer is registered already.
     */
    public void registerObserver(ResourceObserver observer) {
        synchronized (observers) {
            // Uses equals, so an observer equal to one already registered is refused as well.
            if (observers.contains(observer)) {
                throw new IllegalStateException("Observer " + observer + " is already registered.");
            }
            observers.add(observer);
        }
    }

    /**
     * Throws IllegalStateException when the observer is not registered.
     */
    public void unregisterObserver(ResourceObserver observer) {
        synchronized (observers) {
            // remove drops only the first equal entry; since registration refuses duplicates,
            // there is at most one.
            if (!observers.remove(observer)) {
                throw new IllegalStateException("Observer " + observer + " was not registered.");
            }
        }
    }

    /**
     * Drops everyone without the not-registered check, so a later unregisterObserver of any of
     * them throws.
     */
    public void unregisterAll() {
        synchronized (observers) {
            observers.clear();
        }
    }

    public void notifyResourceChanged(Uri uri) {
        for (ResourceObserver observer : observersOf(uri)) {
            observer.onChanged();
        }
    }

    /**
     * Uris are handled in argument order, and each Uri calls its observers in registration order,
     * so an observer matching two of the given Uris is called twice.
     */
    public void notifyResourceInvalidated(Uri... uris) {
        for (Uri uri : uris) {
            for (ResourceObserver observer : observersOf(uri)) {
                observer.onInvalidated();
            }
        }
    }

    public void notifyCleanedUp(Uri... uris) {
        for (Uri uri : uris) {
            for (ResourceObserver observer : observersOf(uri)) {
                observer.onCleanedUp();
            }
        }
    }

    /**
     * Example: with one observer of the mails type and one made with no types, a mails Uri returns
     * both, and a folders Uri returns only the one with no types.
     */
    private List<ResourceObserver> observersOf(Uri uri) {
        String type = uriMapper.getType(uri);
        List<ResourceObserver> result = new ArrayList<>();
        synchronized (observers) {
            for (ResourceObserver observer : observers) {
                if (observer.observes(type)) {
                    result.add(observer);
                }
            }
        }
        return result;
    }
}
