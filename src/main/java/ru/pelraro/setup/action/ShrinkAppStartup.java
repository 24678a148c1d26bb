/*
 * Start-up step that, on run, asks the shrink manager given to its constructor to schedule a
 * shrink; ShrinkManager decides when and how.
 */
package ru.pelraro.setup.action;

import ru.pelraro.logic.shrink.service.ShrinkManager;

/**
 * The start-up action of the database shrink, on the app's shrink manager.
 */
public class ShrinkAppStartup implements AppStartup {
    private final ShrinkManager shrinkManager;

    public ShrinkAppStartup(ShrinkManager shrinkManager) {
        this.shrinkManager = shrinkManager;
    }

    /**
     * Schedules the next shrink.
     */
    @Override
    public void run() {
        shrinkManager.scheduleShrink();
    }
}
