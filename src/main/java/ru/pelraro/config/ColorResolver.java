/*
 * Turns a configured colour string into a colour int for the current theme. resolve picks the
 * night or the day string by DarkThemeUtils.isNightMode and parses it with Color.parseColor; when
 * there is no string, or it does not parse, it reads the colour resource through ContextCompat.
 */
package ru.pelraro.config;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ru.pelraro.util.DarkThemeUtils;

/**
 * A colour the configuration may give for the day and for the night theme, as colour strings
 * ("#RRGGBB" or "#AARRGGBB"); the app's colour resource stands when it gives none for the theme
 * in use, or gives one that is no colour.
 */
public class ColorResolver {
    @ColorRes
    private final int defaultColor;
    @Nullable
    private final String dayColor;
    @Nullable
    private final String nightColor;

    public ColorResolver(@ColorRes int defaultColor, @Nullable String dayColor, @Nullable String nightColor) {
        this.defaultColor = defaultColor;
        this.dayColor = dayColor;
        this.nightColor = nightColor;
    }

    @ColorInt
    public int resolve(@NonNull Context context) {
        String configured = DarkThemeUtils.isNightMode(context) ? nightColor : dayColor;
        // Null or empty skips parsing; "#FF0000" parses to opaque red, a name parseColor knows
        // such as "red" parses too, and "#12" throws and falls through to the resource.
        if (!TextUtils.isEmpty(configured)) {
            try {
                return Color.parseColor(configured);
            } catch (IllegalArgumentException e) {
                // not a colour: the resource stands
            }
        }
        return ContextCompat.getColor(context, defaultColor);
    }
}
