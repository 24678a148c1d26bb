/*
 * Spreads send-progress reports to listeners that register and unregister at any time. Each report
 * is posted to the main looper and delivered there.
 */
package ru.pelraro.logic.content;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ru.pelraro.mailbox.cmd.ProgressListener;

/**
 * Receives the progress reports of sending mail and hands each to the registered listeners on the
 * main thread.
 */
public class SendMessageProgressReceiver implements ProgressListener<SendMessageProgressDetachableStatus> {
    /**
     * A set keeps a listener from being added twice. Because it copies on write, adding or
     * removing during delivery does not disturb the loop already running.
     */
    private final Set<ProgressListener<SendMessageProgressDetachableStatus>> listeners = new CopyOnWriteArraySet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void addListener(ProgressListener<SendMessageProgressDetachableStatus> listener) {
        listeners.add(listener);
    }

    public void removeListener(ProgressListener<SendMessageProgressDetachableStatus> listener) {
        listeners.remove(listener);
    }

    @Override
    public void updateProgress(final SendMessageProgressDetachableStatus progress) {
        // Reports may come from any thread. The main looper runs posts in order, so listeners see
        // the reports in the order they were posted.
        mainHandler.post(() -> {
            // The set is read when the posted task runs, so a listener removed before that point
            // misses the report.
            for (ProgressListener<SendMessageProgressDetachableStatus> listener : listeners) {
                listener.updateProgress(progress);
            }
        });
    }
}
