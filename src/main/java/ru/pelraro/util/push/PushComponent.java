/*
 * Bundles the push message transports with the PusherTransport, so callers get both from one
 * object. Both are fixed at construction.
 */
package ru.pelraro.util.push;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The app's push part: the transports push messages come through.
 */
public class PushComponent {

    private final Collection<PushMessagesTransport> transports;
    private final PusherTransport pusherTransport;

    public PushComponent(@NonNull Collection<PushMessagesTransport> transports, @NonNull PusherTransport pusherTransport) {
        // Copies the transports and wraps the copy as unmodifiable, so later changes to the
        // caller's collection do not show and callers of the getter cannot change it.
        this.transports = Collections.unmodifiableList(new ArrayList<>(transports));
        this.pusherTransport = pusherTransport;
    }

    /**
     * Keeps the push server's list of the portal apps that notify the device.
     */
    @NonNull
    public PusherTransport getPusherTransport() {
        return pusherTransport;
    }

    @NonNull
    public Collection<PushMessagesTransport> getPushMessagesTransports() {
        return transports;
    }
}
