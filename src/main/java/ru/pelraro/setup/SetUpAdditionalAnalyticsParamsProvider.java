/*
 * An empty setUp; the step only keeps its place in the set-up order.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;

/**
 * The set-up of the extra parameters sent with analytics events: nothing in this build reads a service of it, so it has nothing to set
 * up.
 */
class SetUpAdditionalAnalyticsParamsProvider implements SetUp {

    @Override
    public void setUp(MailApplication application) {
    }
}
