/*
 * Static helpers that send mail view failures to the asserter registered under the name
 * MailViewFragment. The private constructor keeps the class from being instantiated.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;

import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Description;
import ru.pelraro.util.asserter.Descriptions;

/**
 * Reports failures of the mail view that the user does not see: an error while building a part of
 * the message view, or a view that should be there and is not.
 */
public final class MailViewFragmentErrorTracker {
    private static final String NAME = "MailViewFragment";

    private MailViewFragmentErrorTracker() {
    }

    /**
     * The lifecycle history goes in as a text description, so the report shows which lifecycle
     * steps led to the error.
     */
    public static void trackError(Throwable error, Context context, String lifecycleHistory) {
        Assertions.getAsserter(context, NAME).reportError("Mail view error", error,
                Descriptions.text("Lifecycle: " + lifecycleHistory));
    }

    /**
     * No throwable is passed; the caller's description alone tells which view was missing.
     */
    public static void trackMissingView(Context context, Description description) {
        Assertions.getAsserter(context, NAME).reportError("Mail view is missing", description);
    }
}
