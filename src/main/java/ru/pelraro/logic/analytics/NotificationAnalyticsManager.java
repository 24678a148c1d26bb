/*
 * Declares refresh, which receives the executor selector of the command that calls it, plus
 * callbacks for the app's notification switch and a first-launch flag.
 */
package ru.pelraro.logic.analytics;

import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Reports the user's notification settings to analytics.
 */
public interface NotificationAnalyticsManager {

    /**
     * Reads the current settings and reports them when they changed since the last report.
     */
    void refresh(ExecutorSelector executorSelector);

    void onAppNotificationsEnabled();

    void onAppNotificationsDisabled();

    void setForcedFirstLaunch(boolean forcedFirstLaunch);
}
