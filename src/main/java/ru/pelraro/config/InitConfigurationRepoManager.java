/*
 * Queues actions until onInitialized, then runs them once on the thread that calls it; actions
 * added later run at once on the thread that adds them. The state is guarded by the instance lock,
 * but actions run outside it.
 */
package ru.pelraro.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Knows whether the configuration the app runs with has been loaded, and runs the actions that wait
 * for it: once, in the order they were added, when it is loaded, or at once when they are added
 * later. The app's instance is in the Locator.
 */
public class InitConfigurationRepoManager {

    private final List<Runnable> actions = new ArrayList<>();
    private boolean initialized;

    public void addOnInitializedAction(Runnable action) {
        synchronized (this) {
            if (!initialized) {
                actions.add(action);
                return;
            }
        }
        // Runs outside the lock, so an action may call back into this manager.
        action.run();
    }

    /**
     * The configuration has been loaded: runs the waiting actions.
     */
    public void onInitialized() {
        List<Runnable> waiting;
        synchronized (this) {
            // A second call does nothing, so each queued action runs only once.
            if (initialized) {
                return;
            }
            initialized = true;
            // Copies and clears the queue under the lock, then runs the copy outside it; an action
            // added meanwhile sees initialized and runs itself at once.
            waiting = new ArrayList<>(actions);
            actions.clear();
        }
        for (Runnable action : waiting) {
            action.run();
        }
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }
}
