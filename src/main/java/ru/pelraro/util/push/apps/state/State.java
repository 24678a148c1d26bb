/*
 * Holds the two lists CurrentStateProviderImpl builds, with each accepted app in exactly one of
 * them. The getters expose the lists only as Iterable, so callers get no size or index through
 * this type.
 */
package ru.pelraro.util.push.apps.state;

import java.util.List;

import ru.pelraro.util.push.apps.PusherApplication;

/**
 * The push applications split by whether their notifications are on.
 */
public class State {

    /**
     * Both lists are kept as passed in, not copied.
     */
    private final List<PusherApplication> appsWithEnabledNotifications;
    private final List<PusherApplication> appsWithDisabledNotifications;

    public State(List<PusherApplication> appsWithEnabledNotifications, List<PusherApplication> appsWithDisabledNotifications) {
        this.appsWithEnabledNotifications = appsWithEnabledNotifications;
        this.appsWithDisabledNotifications = appsWithDisabledNotifications;
    }

    public Iterable<PusherApplication> getAppsWithEnabledNotifications() {
        return appsWithEnabledNotifications;
    }

    public Iterable<PusherApplication> getAppsWithDisabledNotifications() {
        return appsWithDisabledNotifications;
    }
}
