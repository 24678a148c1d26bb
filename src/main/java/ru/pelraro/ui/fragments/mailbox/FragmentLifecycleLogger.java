/*
 * Created with a fragment, it adds itself as that fragment's lifecycle observer and appends each
 * event's name to one list; getHistory joins the list under the same lock the observer writes
 * with.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the lifecycle events a fragment went through, so an error report can tell what state the
 * fragment was in.
 */
public class FragmentLifecycleLogger implements LifecycleEventObserver {
    private final List<String> events = new ArrayList<>();

    public FragmentLifecycleLogger(@NonNull Fragment fragment) {
        // A newly added observer is sent the events up to the fragment's current state, so a
        // logger made late still records from ON_CREATE.
        fragment.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        synchronized (events) {
            events.add(event.name());
        }
    }

    /**
     * The events in the order they came, such as {@code ON_CREATE, ON_START, ON_RESUME}.
     */
    public String getHistory() {
        synchronized (events) {
            // With no events yet the history is an empty string.
            return String.join(", ", events);
        }
    }
}
