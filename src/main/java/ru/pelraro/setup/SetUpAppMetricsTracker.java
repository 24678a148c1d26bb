/*
 * Builds the metrics tracker with a default TrackerConfig from an empty builder. The tracker
 * forwards each event's name and params to the app analytics.
 */
package ru.pelraro.setup;

import com.vk.lifecycle.AppLifecycleDispatcher;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.config.TrackerConfig;
import ru.pelraro.appmetricstracker.internal.AppMetricsTrackerImpl;

/**
 * Registers the tracker of the app's session metrics: the activity lifecycle dispatcher it follows
 * is started first, and its events go to the app's analytics.
 */
class SetUpAppMetricsTracker extends SetUpService<AppMetricsTracker> {

    SetUpAppMetricsTracker() {
        super(AppMetricsTracker.class);
    }

    @Override
    public AppMetricsTracker createService(MailApplication application) {
        // The lifecycle dispatcher is initialised before the tracker is built, so it is already
        // set up when the tracker is created.
        AppLifecycleDispatcher.INSTANCE.init(application);
        // The analytics object is looked up each time an event is sent, not once at build time.
        return new AppMetricsTrackerImpl(application, new TrackerConfig.Builder().build(),
                event -> MailAppDependencies.analytics(application).sendAppMetricsEvent(event.getName(), event.getParams()));
    }
}
