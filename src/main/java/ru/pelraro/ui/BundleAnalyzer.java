/*
 * Checks the size of a saved-state Bundle by writing it to a Parcel; analyze only logs a warning
 * and never changes the bundle.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;

import androidx.annotation.NonNull;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Measures the state a screen saves: a state that grows near the limit of what the system can
 * keep is reported in the log with the keys it holds.
 */
@LogConfig(logTag = "BundleAnalyzer")
public class BundleAnalyzer {
    private static final Log LOG = Log.getLog(BundleAnalyzer.class);
    /**
     * Half of the binder transaction buffer (1 MB), which all of a process's transactions share.
     */
    private static final int WARNING_SIZE = 512 * 1024;

    private final Activity activity;

    public BundleAnalyzer(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void analyze(@NonNull Bundle outState) {
        int size = sizeOf(outState);
        // For example, a state of 600 KB is 614400 bytes, which reaches 524288 and is logged with
        // its keys.
        if (size >= WARNING_SIZE) {
            LOG.w("Saved state of " + activity.getClass().getSimpleName() + " is " + size + " bytes, keys "
                    + outState.keySet());
        }
    }

    private static int sizeOf(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            // A value that cannot be written throws here, and finally still returns the parcel to
            // its pool.
            parcel.writeBundle(bundle);
            return parcel.dataSize();
        } finally {
            parcel.recycle();
        }
    }
}
