/*
 * Values go through post, which runs deliver at once on the main thread or queues it there from
 * another thread. deliver stores the value when the channel keeps the last, then calls every
 * observer. observe adds an observer and, for a state channel that already has a value, replays
 * it.
 */
package ru.pelraro.logic.folders.interactor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Carries values from the items list interactor to the screen, on the main thread. Each observer
 * is told of each value posted after it started observing; a state channel also tells a new
 * observer the last value at once, an event channel does not.
 */
public class ItemsListChannel<T> {

    public interface Observer<T> {
        void onChanged(T value);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A copy-on-write list, so an observer added during a delivery does not disturb the loop over
     * the others.
     */
    private final List<Observer<T>> observers = new CopyOnWriteArrayList<>();
    private final boolean keepsLast;
    /**
     * Kept apart from last so that a posted null still counts as a value to replay.
     */
    private boolean hasLast;
    @Nullable
    private T last;

    private ItemsListChannel(boolean keepsLast) {
        this.keepsLast = keepsLast;
    }

    /**
     * A channel of a state: a new observer is told the current one.
     */
    public static <T> ItemsListChannel<T> state() {
        return new ItemsListChannel<>(true);
    }

    /**
     * A channel of events: an observer is told only of those posted later.
     */
    public static <T> ItemsListChannel<T> events() {
        return new ItemsListChannel<>(false);
    }

    /**
     * Must be called on the main thread.
     */
    public void observe(@NonNull Observer<T> observer) {
        observers.add(observer);
        if (keepsLast && hasLast) {
            observer.onChanged(last);
        }
    }

    /**
     * Hands the value to the observers on the main thread; from the main thread at once.
     */
    void post(final T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(value);
        } else {
            // From another thread the value is queued on the main looper, so it arrives after
            // whatever that thread queued before it.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(value);
                }
            });
        }
    }

    private void deliver(T value) {
        if (keepsLast) {
            // Stored before the observers run, so an observer that starts observing from within
            // onChanged is given this value.
            last = value;
            hasLast = true;
        }
        for (Observer<T> observer : observers) {
            observer.onChanged(value);
        }
    }
}
