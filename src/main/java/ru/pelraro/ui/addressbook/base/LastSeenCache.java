/*
 * A static, process-wide map from e-mail address to last-seen time, shared by all accounts. Each
 * put merges a server report into it, and clear empties it for every account at once.
 */
package ru.pelraro.ui.addressbook.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;

/**
 * The times the app last learned that users were seen online, kept in memory for all accounts
 * together.
 */
public final class LastSeenCache {
    private static final Map<String, Long> LAST_SEEN = new ConcurrentHashMap<>();

    private LastSeenCache() {
    }

    public static void put(@NonNull UsersLastSeenInfo info) {
        // Merges the report: addresses in it overwrite their old times and all other addresses
        // stay. The report must hold no null times, because ConcurrentHashMap rejects them.
        LAST_SEEN.putAll(info.getLastSeenByEmail());
    }

    /**
     * The time the address was last seen; null when it is not kept.
     */
    @Nullable
    public static Long get(@NonNull String email) {
        return LAST_SEEN.get(email);
    }

    /**
     * Drops every address, not just those of one account.
     */
    public static void clear() {
        LAST_SEEN.clear();
    }
}
