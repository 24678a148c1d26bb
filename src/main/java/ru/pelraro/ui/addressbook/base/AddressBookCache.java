/*
 * A process-wide static map from account login to that account's address entries. put replaces the
 * whole list, get returns it or null, and clear drops it. ConcurrentHashMap lets threads read and
 * write without outside locking, and it rejects null keys.
 */
package ru.pelraro.ui.addressbook.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.ui.fragments.view.AddressViewModel;

/**
 * The address book entries loaded for each account, kept in memory for the address book screens.
 */
public final class AddressBookCache {
    private static final Map<String, List<AddressViewModel>> ENTRIES = new ConcurrentHashMap<>();

    private AddressBookCache() {
    }

    public static void put(@NonNull String login, @NonNull List<AddressViewModel> entries) {
        // Stores a read-only copy, so later changes to the caller's list do not reach the cache
        // and readers cannot modify it. A second put for the same login replaces the earlier list.
        ENTRIES.put(login, Collections.unmodifiableList(new ArrayList<>(entries)));
    }

    /**
     * The entries kept for the account; null when none are kept.
     */
    @Nullable
    public static List<AddressViewModel> get(@NonNull String login) {
        // Every caller gets the same unmodifiable list.
        return ENTRIES.get(login);
    }

    /**
     * Forgets the entries of the account.
     */
    public static void clear(@NonNull String login) {
        ENTRIES.remove(login);
    }
}
