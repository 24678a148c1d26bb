/*
 * Caches one ad adapter for each ad place of the read screen, keyed by the place's type. obtain
 * returns the cached entry while the same banner object comes back, and otherwise releases the old
 * adapter's host and replaces the entry. Entry.load marks an entry loaded and binds it.
 * onSaveState releases every adapter's host, and onResume binds the loaded entries again, so a
 * save followed by a resume restores them.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.util.EnumMap;
import java.util.Map;

import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;

/**
 * Keeps the ad adapters of the places of the read screen, one per place, so a banner shown again
 * in its place reuses its adapter. The banners loaded are taken out of their places when the
 * screen's state is saved and put back when it resumes.
 */
public class ReadEmailAdBannerStorage {
    /**
     * The EnumMap holds at most one entry per place type and iterates in the enum's order.
     */
    private final Map<AdLocation.Type, Entry> entries = new EnumMap<>(AdLocation.Type.class);

    /**
     * The place's entry for the banner: the one kept for it, or a new one when the place had
     * another banner or none.
     */
    @NonNull
    public Entry obtain(@NonNull Activity activity, @NonNull AdvertisingBanner banner,
                        @NonNull ReadEmailAdAdapter.AdHostProvider hostProvider, @NonNull AdLocation.Type location) {
        Entry entry = entries.get(location);
        // Banners are compared by identity, so an equal but distinct banner object gets a new
        // adapter.
        if (entry == null || entry.banner != banner) {
            if (entry != null) {
                // The replaced adapter lets go of its host before its entry is dropped.
                entry.adapter.releaseHost();
            }
            entry = new Entry(banner, new ReadEmailAdAdapter(activity, banner, hostProvider, location));
            entries.put(location, entry);
        }
        return entry;
    }

    public void onResume() {
        for (Entry entry : entries.values()) {
            // Entries that were never loaded stay unbound, so a resume does not show banners that
            // were never asked to show.
            if (entry.loaded) {
                entry.adapter.bindBanner();
            }
        }
    }

    public void onSaveState() {
        for (Entry entry : entries.values()) {
            entry.adapter.releaseHost();
        }
    }

    /**
     * The banner of a place and its adapter.
     */
    public static class Entry {
        private final AdvertisingBanner banner;
        private final ReadEmailAdAdapter adapter;
        private boolean loaded;

        Entry(AdvertisingBanner banner, ReadEmailAdAdapter adapter) {
            this.banner = banner;
            this.adapter = adapter;
        }

        /**
         * Shows the banner in its place.
         */
        public void load() {
            loaded = true;
            adapter.bindBanner();
        }
    }
}
