/*
 * A Reportable visitor that passes each ad error's name and details to the analytics sender.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.data.cmd.server.ad.AdError;
import ru.pelraro.data.cmd.server.ad.Reportable;
import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSenderInt;

/**
 * Sends each ad error as an analytics event.
 */
public class AnalyticsReporter implements Reportable.Visitor {
    private final AdAnalyticSenderInt analyticSender;

    public AnalyticsReporter(AdAnalyticSenderInt analyticSender) {
        this.analyticSender = analyticSender;
    }

    @Override
    public void visit(AdError error) {
        // One analytics event per visited error, with name and details passed on unchanged.
        analyticSender.onAdError(error.getName(), error.getDetails());
    }
}
