/*
 * A Reportable visitor that reports each ad error to the Asserter, attaching the whole response
 * body.
 */
package ru.pelraro.data.cmd.server;

import ru.pelraro.data.cmd.server.ad.AdError;
import ru.pelraro.data.cmd.server.ad.Reportable;
import ru.pelraro.util.asserter.Asserter;
import ru.pelraro.util.asserter.Descriptions;

/**
 * Reports each ad error to the asserter, with the response body it came from.
 */
public class AsserterReporter implements Reportable.Visitor {
    private final Asserter asserter;
    /**
     * Kept so every reported error shows the full response it was found in.
     */
    private final String responseBody;

    public AsserterReporter(Asserter asserter, String responseBody) {
        this.asserter = asserter;
        this.responseBody = responseBody;
    }

    @Override
    public void visit(AdError error) {
        // The title carries the error name; the description joins the error's details with the raw
        // body.
        asserter.reportError("Ad response error: " + error.getName(),
                Descriptions.combine(Descriptions.text(error.getDetails()), Descriptions.text(responseBody)));
    }
}
