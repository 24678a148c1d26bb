/*
 * One instance holds the map from app id to title, kept in registration order. The portal id is a
 * separate static volatile value that any thread may set. Registering an existing id replaces its
 * title but keeps its place in the order.
 */
package ru.pelraro.portal.kit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import androidx.annotation.Nullable;

/**
 * The portal apps available in the app, by id, with their titles.
 */
public final class PortalKit {

    private static final PortalKit INSTANCE = new PortalKit();

    private final Map<String, String> apps = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private static volatile String portalId;

    private PortalKit() {
    }

    /**
     * The id of the portal host the app runs in; null while the mail app runs without one.
     */
    @Nullable
    public static String getPortalId() {
        return portalId;
    }

    public static void setPortalId(@Nullable String id) {
        portalId = id;
    }

    public static PortalKit getInstance() {
        return INSTANCE;
    }

    public void registerApp(String appId, String title) {
        apps.put(appId, title);
    }

    public Map<String, String> getApps() {
        // Copying iterates the map, and a synchronized map must be iterated under its own lock.
        // The copy lets callers read it without holding that lock.
        synchronized (apps) {
            return new LinkedHashMap<>(apps);
        }
    }
}
