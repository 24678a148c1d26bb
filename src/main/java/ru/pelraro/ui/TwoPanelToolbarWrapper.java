/*
 * Adapts the two-panel screen's CustomToolbar to the promo menu helper's toolbar interface, so a
 * promo can find the view of a toolbar menu item to point at.
 */
package ru.pelraro.ui;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;

/**
 * The toolbar of the two-panel screen, for promos that point into it.
 */
public class TwoPanelToolbarWrapper implements PromoteMenuHelper.ToolbarWrapper {
    @Nullable
    private final CustomToolbar toolbar;

    public TwoPanelToolbarWrapper(@Nullable CustomToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Nullable
    @Override
    public View findMenuItemView(@IdRes int itemId) {
        // With no toolbar every lookup yields null, the same answer findViewById gives when no
        // view has the id.
        return toolbar == null ? null : toolbar.findViewById(itemId);
    }
}
