/*
 * Wraps a map from menu item id to a shown flag; ResolutionApplier walks the whole map through
 * getVisibility, while isVisible answers for one id.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

/**
 * Which actions of the read screen's menu are shown: the visibility of each menu item, by id.
 * Items it does not name are left as they are.
 */
public class Resolution {
    @NonNull
    private final Map<Integer, Boolean> visibility;

    public Resolution(@NonNull Map<Integer, Boolean> visibility) {
        this.visibility = visibility;
    }

    @NonNull
    public Map<Integer, Boolean> getVisibility() {
        return Collections.unmodifiableMap(visibility);
    }

    /**
     * Whether the item is shown; false for an item the resolution does not name.
     */
    public boolean isVisible(int itemId) {
        Boolean visible = visibility.get(itemId);
        // An absent key and a key mapped to null both give false, so only an explicit true shows
        // the item.
        return visible != null && visible;
    }
}
