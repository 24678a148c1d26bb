/*
 * Single-start stopwatch for reading time: onContentRendered starts it, getReadDuration reads it
 * while it runs, and reset stops it.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.os.SystemClock;

/**
 * Measures how long a message is read: from the moment its content is rendered until the read is
 * reported or reset.
 */
public class ReadDurabilityDelegate {
    /**
     * -1 means idle; elapsedRealtime is never negative, so it can't be taken for a start.
     */
    private static final long NOT_READING = -1L;

    private long readStart = NOT_READING;

    /**
     * Starts the measure when the content is shown; a measure already running goes on.
     */
    public void onContentRendered() {
        if (readStart == NOT_READING) {
            readStart = SystemClock.elapsedRealtime();
        }
    }

    public boolean isReading() {
        return readStart != NOT_READING;
    }

    /**
     * Milliseconds since the content was rendered; 0 when no read is measured.
     */
    public long getReadDuration() {
        // For example, content rendered at 5000 ms and read at 12000 ms gives 7000.
        return isReading() ? SystemClock.elapsedRealtime() - readStart : 0L;
    }

    /**
     * Ends the measure; the next rendering starts a new one.
     */
    public void reset() {
        readStart = NOT_READING;
    }
}
