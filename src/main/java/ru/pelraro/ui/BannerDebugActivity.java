/*
 * Debug screen that builds its layout in code: a selectable TextView with the passed text, inside
 * a ScrollView. isEnabled gates it on the debug build flag.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import ru.pelraro.util.DebugUtils;

/**
 * Shows what the binder of a list banner knows of its ad (extra {@value #EXTRA_INFO}); opened from
 * the banner's debug quick action in debug builds.
 */
public class BannerDebugActivity extends Activity {
    public static final String EXTRA_INFO = "extra_info";

    /**
     * Whether the banners offer the debug action.
     */
    public static boolean isEnabled() {
        return DebugUtils.isDebugBuild();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView info = new TextView(this);
        // Selectable so the text can be copied.
        info.setTextIsSelectable(true);
        // A missing extra gives null, which the TextView shows as empty text.
        info.setText(getIntent().getStringExtra(EXTRA_INFO));
        ScrollView scroll = new ScrollView(this);
        scroll.addView(info);
        setContentView(scroll);
    }
}
