/*
 * Keeps a fixed, ordered list of start actions and runs them one by one when runStartups is
 * called. The list is copied when the manager is built, so it cannot change afterwards.
 */
package ru.pelraro.setup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.pelraro.setup.action.AppStartup;

/**
 * Holds the actions of the app's start, in the order they are given, and runs them; the start-up
 * set-up runs them once the services they read are registered.
 */
public class AppStartupManager {
    @NonNull
    private final List<AppStartup> startups;

    public AppStartupManager(@NonNull AppStartup... startups) {
        // The array is copied into a new list and wrapped as unmodifiable. Later writes to the
        // array the caller passed do not reach the list. Passing no actions makes runStartups do
        // nothing.
        this.startups = Collections.unmodifiableList(new ArrayList<>(Arrays.asList(startups)));
    }

    /**
     * Runs each action, in order.
     */
    public void runStartups() {
        for (AppStartup startup : startups) {
            startup.run();
        }
    }
}
