/*
 * Builds the two kinds of ad analytics senders: a plain AdAnalyticSender made from the context,
 * and an AdAnalyticSenderInt whose three callbacks each forward to one method of the app
 * analytics. The analytics object is looked up once per create call, and the returned sender keeps
 * it.
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSenderInt;


/**
 * Makes the analytics sender of ad configuration requests, which sends through the app analytics.
 */
public final class AdAnalyticSenderFactory {

    /**
     * Holds only static factory methods, so it is never instantiated.
     */
    private AdAnalyticSenderFactory() {
    }

    /**
     * The sender of the events of the mail list banners.
     */
    public static AdAnalyticSender createAnalyticSender(Context context) {
        return new AdAnalyticSender(context);
    }

    /**
     * Each call returns a new anonymous sender, and nothing is cached between calls.
     */
    public static AdAnalyticSenderInt create(Context context) {
        final MailAppAnalytics analytics = MailAppDependencies.analytics(context);
        return new AdAnalyticSenderInt() {
            @Override
            public void onRequestStarted() {
                analytics.adRbRequest();
            }

            @Override
            public void onAdsLoaded(AdsConfiguration configuration) {
                // The loaded event carries the configuration's segment and the number of its
                // contents; for example, a configuration with 3 contents gives adRbLoaded(segment,
                // 3).
                analytics.adRbLoaded(configuration.getParameters().getSegment(), configuration.getContents().size());
            }

            @Override
            public void onAdError(String error, String details) {
                analytics.adRbError(error, details);
            }
        };
    }
}
