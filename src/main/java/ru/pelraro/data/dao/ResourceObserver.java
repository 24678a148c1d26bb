/*
 * Base class for listeners on ResourceObservable: the set of types fixed at construction decides,
 * through observes, which notices reach it. Subclasses override only the callbacks they need,
 * since all three do nothing by default.
 */
package ru.pelraro.data.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Hears of changes to the resources of the given types (the MIME types that {@link MailUriMapper}
 * gives their content Uris); made with no type, it hears of every resource. Registered on a
 * {@link ResourceObservable}.
 */
public abstract class ResourceObserver {
    private final Set<String> types;

    public ResourceObserver(String... types) {
        // Copied into an unmodifiable set, so duplicate types collapse and later changes to the
        // argument array have no effect.
        this.types = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(types)));
    }

    /**
     * Whether this observer hears of resources of the type.
     */
    public boolean observes(String type) {
        return types.isEmpty() || types.contains(type);
    }

    /**
     * A resource of the observed types changed.
     */
    public void onChanged() {
    }

    /**
     * A resource of the observed types is no longer valid and should be read again.
     */
    public void onInvalidated() {
    }

    /**
     * A resource of the observed types was dropped (its account is gone).
     */
    public void onCleanedUp() {
    }
}
