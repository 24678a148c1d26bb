/*
 * Returns a fixed ThemeToolbarConfiguration as an anonymous class: the shadow is visible, the
 * navigation icon is the back icon, the menu is the mail view's, and icon colours depend on the
 * highlight state.
 */
package ru.pelraro.ui.fragments.view.toolbar.base;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration;

/**
 * Makes the toolbar look of the screens that open over the mail list (the read screen, the thread
 * screen): a shadow under it, a back icon, the mail view's menu.
 */
public class ThemeConfigToolbarConfigurationCreator {
    private final Context context;

    public ThemeConfigToolbarConfigurationCreator(@NonNull Context context) {
        // Only the application context is kept, so the returned configuration does not hold on to
        // the context passed in, such as an activity.
        this.context = context.getApplicationContext();
    }

    @NonNull
    public ThemeToolbarConfiguration create() {
        return new ThemeToolbarConfiguration() {
            @Override
            public int getShadowVisibility() {
                return View.VISIBLE;
            }

            @Override
            public int getNavigationIcon() {
                return R.drawable.ic_toolbar_back;
            }

            @Override
            public int getMenuResId() {
                return R.menu.mailview_toolbar;
            }

            @Override
            public int getIconColor(boolean highlighted) {
                // Resolved on every call: highlighted icons get the accent text colour and all
                // others the plain icon tint.
                return ContextCompat.getColor(context, highlighted ? R.color.text_accent : R.color.icon_tint);
            }
        };
    }
}
