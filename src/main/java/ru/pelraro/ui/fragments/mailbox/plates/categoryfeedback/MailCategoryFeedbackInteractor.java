/*
 * Holds the data manager, analytics and context it is built with, in final fields set once by the
 * constructor and never exposed; MailCategoryFeedbackViewModel receives an instance by injection.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;

/**
 * Sends the user's feedback on a mail's category, for the category feedback plate.
 */
public class MailCategoryFeedbackInteractor {
    private final DataManager dataManager;
    private final MailAppAnalytics analytics;
    private final Context context;

    public MailCategoryFeedbackInteractor(DataManager dataManager, MailAppAnalytics analytics,
                                          Context context) {
        this.dataManager = dataManager;
        this.analytics = analytics;
        this.context = context;
    }
}
