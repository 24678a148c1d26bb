/*
 * Keeps app types in a static map keyed by app id, so of returns the same instance for the same id
 * on any thread.
 */
package ru.pelraro.util.push;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An app the push server sends notifications for, one instance per app id, so types compare
 * by identity.
 */
public final class PusherApplicationType {

    private static final Map<String, PusherApplicationType> TYPES = new ConcurrentHashMap<>();

    private final String appId;

    private PusherApplicationType(String appId) {
        this.appId = appId;
    }

    public static PusherApplicationType of(String appId) {
        PusherApplicationType type = TYPES.get(appId);
        if (type == null) {
            // If two threads race, putIfAbsent keeps the first instance, and the second get
            // returns that one to both. A null app id throws, since ConcurrentHashMap takes no
            // null keys.
            TYPES.putIfAbsent(appId, new PusherApplicationType(appId));
            type = TYPES.get(appId);
        }
        return type;
    }

    public String getAppId() {
        return appId;
    }
}
