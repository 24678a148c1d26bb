/*
 * Counts user-facing errors and network bytes for one session in a single process-wide instance.
 * The first session begins when the instance is created. startSession logs the finished session's
 * duration and counts, then resets them. Every method is synchronized, so counts from different
 * threads are not lost.
 */
package ru.pelraro.utils.analytics;

import android.content.Context;
import android.os.SystemClock;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Counts what happens in one usage session of the app: errors shown to the user and the bytes
 * sent and received. Starting a new session logs the one that ended and begins counting anew.
 */
@LogConfig(logTag = "SessionTracker")
public class SessionTracker {

    private static final Log LOG = Log.getLog(SessionTracker.class);
    private static volatile SessionTracker instance;

    /**
     * elapsedRealtime keeps counting during sleep and does not change when the wall clock is set,
     * so the session duration stays correct.
     */
    private long sessionStart = SystemClock.elapsedRealtime();
    private int errors;
    private long sentBytes;
    private long receivedBytes;

    /**
     * The context is not used; only the first call creates the tracker.
     */
    public static SessionTracker getInstance(Context context) {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    public synchronized void startSession() {
        // Logs before the reset, so the message describes the session that just ended.
        LOG.d("session ended after " + (SystemClock.elapsedRealtime() - sessionStart) + " ms: errors=" + errors
                + ", sent=" + sentBytes + ", received=" + receivedBytes);
        sessionStart = SystemClock.elapsedRealtime();
        errors = 0;
        sentBytes = 0;
        receivedBytes = 0;
    }

    public synchronized void trackError() {
        errors++;
    }

    /**
     * No bounds are checked; any long, including a negative one, is added to the total.
     */
    public synchronized void addSentBytes(long bytes) {
        sentBytes += bytes;
    }

    public synchronized void addReceivedBytes(long bytes) {
        receivedBytes += bytes;
    }
}
