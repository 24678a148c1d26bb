/*
 * Answers the toolbar's theme questions with fixed values for the portal: a GONE shadow, no icon
 * and one menu resource. Icon colours are looked up from colour resources on every call.
 */
package ru.pelraro.ui.fragments.view.toolbar.theme;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.my.mail.R;

/**
 * The look of the mail app's toolbar in the portal: no shadow (the portal draws its own), no
 * navigation icon, the mail list's menu.
 */
public class PortalToolbarConfiguration implements ThemeToolbarConfiguration {
    private final Context context;

    public PortalToolbarConfiguration(@NonNull Context context) {
        // The application context is kept instead of the one passed in, so this object holds no
        // reference to a screen that may be destroyed before it.
        this.context = context.getApplicationContext();
    }

    @Override
    public int getShadowVisibility() {
        return View.GONE;
    }

    @Override
    public int getNavigationIcon() {
        return 0;
    }

    @Override
    public int getMenuResId() {
        return R.menu.portal_mail_toolbar;
    }

    @Override
    public int getIconColor(boolean highlighted) {
        // For highlighted true the colour comes from R.color.text_accent, and for false from
        // R.color.icon_tint, resolved through ContextCompat each time.
        return ContextCompat.getColor(context, highlighted ? R.color.text_accent : R.color.icon_tint);
    }
}
