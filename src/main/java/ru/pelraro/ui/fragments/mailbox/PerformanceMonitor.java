/*
 * Holds one named stopwatch for each measured span of the mail app and logs a span's length when
 * it stops. Callers get the shared instance through from(Context), take the timer they need from
 * its getter, call start() where the span begins and stop() where it ends. Each timer keeps only
 * its own start time, so the timers run independently of each other.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import ru.pelraro.config.ConfigurationRepository;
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

    /**
     * These names label the log lines that stop() writes.
     */
    private final Timer refreshTimer = new Timer("mails_list_refresh");
    private final Timer listLoadingTimer = new Timer("mails_list_loading");
    private final Timer mailsListTimer = new Timer("mails_list_shown");
    private final Timer activityStartTimer = new Timer("activity_start");
    private final Timer openMailTimer = new Timer("open_mail");
    private final Timer loadMailTimer = new Timer("load_mail");
    private final Timer renderMailTimer = new Timer("render_mail");
    @NonNull
    private final ConfigurationRepository configurationRepository;

    public PerformanceMonitor(@NonNull ConfigurationRepository configurationRepository) {
        this.configurationRepository = configurationRepository;
    }

    /**
     * Looks up the app's instance in the Locator instead of making one, so every caller shares the
     * same timers.
     */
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
     * Times the mail list from the start of its screen until it shows the mails.
     */
    @NonNull
    public Timer getMailsListTimer() {
        return mailsListTimer;
    }

    /**
     * Times the start of a screen until it is resumed.
     */
    @NonNull
    public Timer getActivityStartTimer() {
        return activityStartTimer;
    }

    /**
     * Times the opening of a mail from its notification until it is shown.
     */
    @NonNull
    public Timer getOpenMailTimer() {
        return openMailTimer;
    }

    /**
     * Times the loading of a mail's content.
     */
    @NonNull
    public Timer getLoadMailTimer() {
        return loadMailTimer;
    }

    /**
     * Times the rendering of a mail's body.
     */
    @NonNull
    public Timer getRenderMailTimer() {
        return renderMailTimer;
    }

    /**
     * Measures one span from {@link #start()} to {@link #stop()}; a stop without a start measures
     * nothing.
     */
    public static class Timer {
        /**
         * -1 marks an idle timer; elapsedRealtime is never negative, so no real start time can be
         * taken for it.
         */
        private static final long NOT_STARTED = -1;

        private final String name;
        private long startedAt = NOT_STARTED;

        Timer(@NonNull String name) {
            this.name = name;
        }

        /**
         * A second start overwrites the first, so start, start, stop measures from the second
         * start. It is synchronized with stop(), so a stop on another thread sees the start it
         * ends.
         */
        public synchronized void start() {
            startedAt = SystemClock.elapsedRealtime();
        }

        /**
         * Ends the span and logs its length.
         */
        public synchronized void stop() {
            // A stop with no pending start, or a second stop, returns without logging.
            if (startedAt == NOT_STARTED) {
                return;
            }
            // elapsedRealtime is monotonic and keeps counting through deep sleep, so changes to
            // the wall clock don't skew it. For example, a start at 10000 and a stop at 10350 logs
            // "render_mail took 350 ms".
            long duration = SystemClock.elapsedRealtime() - startedAt;
            // The start is cleared before logging, so each start is logged at most once.
            startedAt = NOT_STARTED;
            LOG.i(name + " took " + duration + " ms");
        }
    }
}
