/*
 * Start-up step that links the data manager with the caller identification. Both come in through
 * the constructor, and run hands the identification to the manager's setter.
 */
package ru.pelraro.setup.action;

import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.logic.content.DataManager;

/**
 * The start-up action that sends the statistics of the app's start: the data manager is given the
 * app's caller identification and sends, with it, how many mail accounts the device has and
 * whether the app's notifications are let through.
 */
public class AppStatisticSenderStartup implements AppStartup {
    private final DataManager dataManager;
    private final CallerIdentification callerIdentification;

    public AppStatisticSenderStartup(DataManager dataManager, CallerIdentification callerIdentification) {
        this.dataManager = dataManager;
        this.callerIdentification = callerIdentification;
    }

    @Override
    public void run() {
        // This setter call is all that run does, so calling run again sets the same object again.
        dataManager.setCallerIdentification(callerIdentification);
    }
}
