/*
 * Forwards the analytics events of the registration screens to the app's analytics object. It
 * looks that object up from the stored context on every call rather than holding it.
 */
package ru.pelraro.util.analytics.interactor_analytics;

import android.content.Context;

import ru.pelraro.analytics.MailAppDependencies;

/**
 * The analytics events that the registration interactors send.
 */
public class InteractorAnalyticsProvider {
    private final Context context;

    public InteractorAnalyticsProvider(Context context) {
        this.context = context;
    }

    /**
     * The child registration form was shown with a parent account.
     */
    public void onChildRegStateShow() {
        // Each method maps one to one onto the analytics method of the same name.
        MailAppDependencies.analytics(context).onChildRegStateShow();
    }

    /**
     * The child registration tab was shown without a parent account.
     */
    public void onChildNoParentStateShow() {
        MailAppDependencies.analytics(context).onChildNoParentStateShow();
    }

    /**
     * A parent account was offered: whether one was found, which, and how many accounts the user
     * has.
     */
    public void onChooseParentEmail(boolean found, String parent, int accounts) {
        // The three values reach the analytics call unchanged and in the same order.
        MailAppDependencies.analytics(context).onChooseParentEmail(found, parent, accounts);
    }
}
