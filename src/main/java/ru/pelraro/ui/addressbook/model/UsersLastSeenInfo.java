/*
 * An immutable snapshot of a server report of last-seen times, keyed by e-mail address.
 * LastSeenCache merges whole snapshots into its map through getLastSeenByEmail.
 */
package ru.pelraro.ui.addressbook.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * When the users of a set of addresses were last seen online, as the server reports it.
 */
public class UsersLastSeenInfo {
    @NonNull
    private final Map<String, Long> lastSeenByEmail;

    /**
     * @param lastSeenByEmail the time each address was last seen, in milliseconds since the epoch
     */
    public UsersLastSeenInfo(@NonNull Map<String, Long> lastSeenByEmail) {
        // Copies the map before wrapping it, so later changes to the caller's map do not affect
        // this report.
        this.lastSeenByEmail = Collections.unmodifiableMap(new HashMap<>(lastSeenByEmail));
    }

    /**
     * The time the address was last seen; null when the server does not know it.
     */
    @Nullable
    public Long getLastSeen(@NonNull String email) {
        return lastSeenByEmail.get(email);
    }

    @NonNull
    public Map<String, Long> getLastSeenByEmail() {
        // Returns the read-only view itself: callers can read or copy it, and any attempt to
        // modify it throws UnsupportedOperationException.
        return lastSeenByEmail;
    }
}
