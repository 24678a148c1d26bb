package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;

/**
 * Times how long the mail list takes to load and to refresh. The app's instance is in the
 * {@link Locator}.
 */
@LogConfig(logTag = "PerformanceMonitor")
public class PerformanceMonitor {
    private static final Log LOG = Log.getLog(PerformanceMonitor.class);

    private final Timer refreshTimer = new Timer("mails_list_refresh");
    private final Timer listLoadingTimer = new Timer("mails_list_loading");

    public static PerformanceMonitor from(@NonNull Context context) {
        return Locator.from(context).locate(PerformanceMonitor.class);
    }

    /**
     * Times a refresh of the mail list from the server.
     */
    @NonNull
    public Timer getRefreshTimer() {
        return refreshTimer;
    }

    /**
     * Times the first load of the mail list.
     */
    @NonNull
    public Timer getListLoadingTimer() {
        return listLoadingTimer;
    }

    /**
     * Measures one span from {@link #start()} to {@link #stop()}; a stop without a start measures
     * nothing.
     */
    public static class Timer {
        private static final long NOT_STARTED = -1;

        private final String name;
        private long startedAt = NOT_STARTED;

        Timer(@NonNull String name) {
            this.name = name;
        }

        public synchronized void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        /**
         * Ends the span and logs its length.
         */
        public synchronized void stop() {
            if (startedAt == NOT_STARTED) {
                return;
            }
            long duration = SystemClock.elapsedRealtime() - startedAt;
            startedAt = NOT_STARTED;
            LOG.i(name + " took " + duration + " ms");
        }
    }
}
