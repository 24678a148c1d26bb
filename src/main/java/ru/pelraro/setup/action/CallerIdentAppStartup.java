/*
 * Start-up step that holds the caller identification passed to its constructor. Its run has an
 * empty body, so executing the step has no effect, whatever its place among the start-up actions.
 */
package ru.pelraro.setup.action;

import ru.pelraro.calleridentification.CallerIdentification;

/**
 * The start-up action of the caller identification: the app's caller identification (with the
 * scheduler of its callers database) is made at the app's start, when the component builds this
 * action. The caller identification of this program has nothing more to start.
 */
public class CallerIdentAppStartup implements AppStartup {
    private final CallerIdentification callerIdentification;

    public CallerIdentAppStartup(CallerIdentification callerIdentification) {
        this.callerIdentification = callerIdentification;
    }

    @Override
    public void run() {
    }
}
