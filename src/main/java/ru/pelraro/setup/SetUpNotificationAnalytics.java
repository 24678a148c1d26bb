/*
 * setUp is overridden so that, besides the eager registration the base class does, a new
 * NotificationAnalyticsSender is attached as an app visibility listener on the application's
 * lifecycle handler.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;
import ru.pelraro.logic.analytics.NotificationAnalyticsManagerImpl;
import ru.pelraro.logic.analytics.NotificationAnalyticsSender;

/**
 * Registers the manager that reports the notification settings to analytics, and has them
 * reported each time the app comes to the foreground.
 */
class SetUpNotificationAnalytics extends SetUpService<NotificationAnalyticsManager> {

    SetUpNotificationAnalytics() {
        super(NotificationAnalyticsManager.class);
    }

    @Override
    public void setUp(MailApplication application) {
        // The manager is registered in the Locator first, so it is already there by the time the
        // listener is added.
        super.setUp(application);
        application.getLifecycleHandler().addAppVisibilityListener(new NotificationAnalyticsSender());
    }

    @Override
    public NotificationAnalyticsManager createService(MailApplication application) {
        return new NotificationAnalyticsManagerImpl(application);
    }
}
