// Stand-in for Google Mobile Ads: a banner size in dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {
    /** A width that spans the whole width of the screen. */
    public static final int FULL_WIDTH = -1;

    public static final AdSize BANNER = new AdSize(320, 50, "320x50_mb");
    public static final AdSize LARGE_BANNER = new AdSize(320, 100, "320x100_as");
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "300x250_as");

    private final int width;
    private final int height;
    private final String name;

    public AdSize(int width, int height) {
        // Unlike the Google Mobile Ads class, which throws IllegalArgumentException for a negative
        // width or height other than its special values, this stub accepts any number and names
        // the size from it.
        this(width, height, (width == FULL_WIDTH ? "FULL" : String.valueOf(width)) + "x" + height + "_as");
    }

    private AdSize(int width, int height, String name) {
        this.width = width;
        this.height = height;
        this.name = name;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getWidthInPixels(Context context) {
        if (width == FULL_WIDTH) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        return Math.round(width * context.getResources().getDisplayMetrics().density);
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdSize)) {
            return false;
        }
        AdSize size = (AdSize) other;
        return width == size.width && height == size.height && name.equals(size.name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
