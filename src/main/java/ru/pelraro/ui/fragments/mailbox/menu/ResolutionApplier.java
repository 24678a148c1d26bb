/*
 * Walks each id in a Resolution's map, looks the item up in the menu and sets its visibility to
 * the mapped flag.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Shows and hides the items of a menu as a {@link Resolution} says.
 */
public class ResolutionApplier {
    @NonNull
    private final Context context;

    public ResolutionApplier(@NonNull Context context) {
        this.context = context;
    }

    public void apply(@NonNull Menu menu, @NonNull Resolution resolution) {
        for (Map.Entry<Integer, Boolean> entry : resolution.getVisibility().entrySet()) {
            MenuItem item = menu.findItem(entry.getKey());
            // An id with no item in this menu is skipped, so one resolution can serve menus that
            // lack some of its items.
            if (item != null) {
                item.setVisible(entry.getValue());
            }
        }
    }
}
