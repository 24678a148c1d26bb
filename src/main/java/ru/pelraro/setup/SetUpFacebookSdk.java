/*
 * Registers the connector in the Features singleton, keyed by FacebookAdsConnector.class, rather
 * than in the Locator, so code must find it through Features.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.facebook.ads.FacebookAdsConnector;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.utils.feature.Features;

/**
 * The set-up of the Facebook SDK: installs the Audience Network feature, whose view factory the
 * Facebook banner binders are built with.
 */
class SetUpFacebookSdk implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        // Each call to setUp builds a new connector with its own new view factory.
        Features.getInstance().register(FacebookAdsConnector.class, new FacebookAdsConnector(new FacebookViewFactory()));
    }
}
