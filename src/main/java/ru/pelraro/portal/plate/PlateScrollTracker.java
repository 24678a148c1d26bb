/*
 * Switches a plate view between VISIBLE and GONE and writes a debug log line with the plate's
 * state on each switch. It holds no state of its own, so the caller decides when each call is made
 * and in what order.
 */
package ru.pelraro.portal.plate;

import android.view.View;

import androidx.annotation.NonNull;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Shows and hides a plate's view as the mail list scrolls: scrolling down hides the plate, and it
 * is shown again when the list lets go of it.
 */
@LogConfig(logTag = "PlateScrollTracker")
public class PlateScrollTracker {
    private static final Log LOG = Log.getLog(PlateScrollTracker.class);

    public void trackShow(@NonNull View plateView, @NonNull PlateState state) {
        plateView.setVisibility(View.VISIBLE);
        LOG.d("Plate shown: " + state);
    }

    public void trackHide(@NonNull View plateView, @NonNull PlateState state) {
        plateView.setVisibility(View.GONE);
        LOG.d("Plate hidden by scroll: " + state);
    }
}
