/*
 * Drops clicks that come less than 500 ms after the last accepted one, measured on the monotonic
 * clock since boot, and forwards the rest to onSingleClick.
 */
package ru.pelraro.util;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A click listener that takes one click at a time: clicks that come within a short while of the
 * last taken one are dropped, so a double tap does not run the action twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;

    private long lastClickTime;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click was taken yet, so the first click always passes; e.g. a click 300 ms
        // after a taken one returns here, while one 500 ms after is taken.
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSingleClick(view);
    }

    public abstract void onSingleClick(@Nullable View view);
}
