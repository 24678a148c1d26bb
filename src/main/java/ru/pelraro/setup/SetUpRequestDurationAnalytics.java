/*
 * The service is a lambda over the application rather than a stored object, since
 * RequestDurationAnalytics is implemented as a functional interface here.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.network.RequestDurationAnalytics;

/**
 * Registers the analytics of how long the app's requests take: each duration goes to the app's
 * analytics.
 */
class SetUpRequestDurationAnalytics extends SetUpService<RequestDurationAnalytics> {

    SetUpRequestDurationAnalytics() {
        super(RequestDurationAnalytics.class);
    }

    @Override
    public RequestDurationAnalytics createService(MailApplication application) {
        // The analytics object is looked up on every report, not at set-up, and the request and
        // duration are passed on unchanged, for example a request and 250 milliseconds.
        return (request, durationMillis) ->
                MailAppDependencies.analytics(application).sendRequestDuration(request, durationMillis);
    }
}
