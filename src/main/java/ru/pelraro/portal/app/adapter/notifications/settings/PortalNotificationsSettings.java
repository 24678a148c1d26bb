/*
 * Stores one immutable AppSettings per app id in a concurrent map. setSettings replaces an app's
 * whole entry, and each query reads a single entry, so a query never mixes values from two
 * setSettings calls.
 */
package ru.pelraro.portal.app.adapter.notifications.settings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.portal.app.adapter.notifications.tags.Tag;

/**
 * The notification settings of the portal apps that send notifications: for each, whether the
 * user has them on in the app, whether the system lets them through, and the tags they are on
 * for. An app with no settings stored does not support notifications.
 */
public class PortalNotificationsSettings {

    private final Map<String, AppSettings> settings = new ConcurrentHashMap<>();

    public void setSettings(String appId, boolean enabledLocally, boolean enabledInSystem, Set<Tag> enabledTags) {
        // The tags are copied, so later changes to the caller's set do not reach the stored
        // settings. A null set throws when it is copied.
        settings.put(appId, new AppSettings(enabledLocally, enabledInSystem, new HashSet<>(enabledTags)));
    }

    public boolean isSupported(String appId) {
        return settings.containsKey(appId);
    }

    public boolean isEnabled(String appId) {
        AppSettings app = settings.get(appId);
        // Returns true only when both flags are true; an unknown app gives false. Example: local
        // on and system off makes isEnabled and isDisabledLocally false and isDisabledInSystem
        // true. Both flags off make all three false, although isSupported is still true.
        return app != null && app.enabledLocally && app.enabledInSystem;
    }

    /**
     * Off in the app only; the system would let them through.
     */
    public boolean isDisabledLocally(String appId) {
        AppSettings app = settings.get(appId);
        return app != null && !app.enabledLocally && app.enabledInSystem;
    }

    /**
     * Off in the system only; the app has them on.
     */
    public boolean isDisabledInSystem(String appId) {
        AppSettings app = settings.get(appId);
        return app != null && app.enabledLocally && !app.enabledInSystem;
    }

    public Set<Tag> getEnabledTags(String appId) {
        AppSettings app = settings.get(appId);
        // Returns an unmodifiable view of the stored copy. An unknown app gets an empty set rather
        // than null.
        return app != null ? Collections.unmodifiableSet(app.enabledTags) : Collections.<Tag>emptySet();
    }

    private static final class AppSettings {
        final boolean enabledLocally;
        final boolean enabledInSystem;
        final Set<Tag> enabledTags;

        AppSettings(boolean enabledLocally, boolean enabledInSystem, Set<Tag> enabledTags) {
            this.enabledLocally = enabledLocally;
            this.enabledInSystem = enabledInSystem;
            this.enabledTags = enabledTags;
        }
    }
}
