/*
 * Adapts ContentObserver to ResourceObserver. observe wraps each listener in a ResourceObserver
 * made with no types, which therefore hears every resource, and keeps that wrapper in a map so
 * release can find and unregister the very same instance. The map is guarded by its own lock,
 * while registering with the observable happens after that lock is released.
 */
package ru.pelraro.data.dao;

import java.util.HashMap;
import java.util.Map;

/**
 * Lets {@link ContentObserver}s hear of the content changes a {@link ResourceObservable} announces:
 * a changed or invalidated resource, whatever its type, is a content change.
 */
public class ObservableContent {
    private final ResourceObservable observable;
    private final Map<ContentObserver, ResourceObserver> registered = new HashMap<>();

    public ObservableContent(ResourceObservable observable) {
        this.observable = observable;
    }

    /**
     * Observing the same observer twice has no further effect.
     */
    public void observe(final ContentObserver observer) {
        ResourceObserver resourceObserver;
        synchronized (registered) {
            if (registered.containsKey(observer)) {
                // Returning early also keeps ResourceObservable from throwing on a second
                // registration of the same wrapper.
                return;
            }
            resourceObserver = new ResourceObserver() {
                @Override
                public void onChanged() {
                    observer.onContentChanged();
                }

                @Override
                public void onInvalidated() {
                    observer.onContentChanged();
                }
            };
            registered.put(observer, resourceObserver);
        }
        observable.registerObserver(resourceObserver);
    }

    public void release(ContentObserver observer) {
        ResourceObserver resourceObserver;
        synchronized (registered) {
            resourceObserver = registered.remove(observer);
        }
        // Releasing an observer never observed, or already released, does nothing instead of
        // reaching unregisterObserver, which would throw.
        if (resourceObserver != null) {
            observable.unregisterObserver(resourceObserver);
        }
    }
}
