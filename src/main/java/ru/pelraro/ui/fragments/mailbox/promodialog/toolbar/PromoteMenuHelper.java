/*
 * Lets promo code find the view of a toolbar menu item: a screen hands out a ToolbarWrapper
 * through ToolbarActivity, and ToolbarWrapperImpl looks the item id up in the toolbar it wraps.
 */
package ru.pelraro.ui.fragments.mailbox.promodialog.toolbar;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * Points the user at a toolbar menu item that a promo is about.
 */
public final class PromoteMenuHelper {

    private PromoteMenuHelper() {
    }

    /**
     * A screen whose toolbar a promo points into.
     */
    public interface ToolbarActivity {
        @Nullable
        ToolbarWrapper getToolbarWrapper();
    }

    /**
     * The toolbar a promo points into.
     */
    public interface ToolbarWrapper {
        /**
         * The view of the menu item; null while the item is not shown.
         */
        @Nullable
        View findMenuItemView(@IdRes int itemId);
    }

    /**
     * The wrapper of a plain toolbar.
     */
    public static class ToolbarWrapperImpl implements ToolbarWrapper {
        @Nullable
        private final Toolbar toolbar;

        public ToolbarWrapperImpl(@Nullable Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Nullable
        @Override
        public View findMenuItemView(@IdRes int itemId) {
            // A null toolbar gives null, as does an id whose item has no view in the toolbar at
            // that moment.
            return toolbar == null ? null : toolbar.findViewById(itemId);
        }
    }
}
