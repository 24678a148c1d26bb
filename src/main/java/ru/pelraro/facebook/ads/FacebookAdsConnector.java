/*
 * Holds the FacebookViewFactory it was built with, and every call to getViewFactory returns that
 * same instance.
 */
package ru.pelraro.facebook.ads;

/**
 * The Audience Network feature: present in the feature registry when the app may show Facebook
 * ads, it gives the factory of their views.
 */
public class FacebookAdsConnector {
    private final FacebookViewFactory viewFactory;

    public FacebookAdsConnector(FacebookViewFactory viewFactory) {
        this.viewFactory = viewFactory;
    }

    public FacebookViewFactory getViewFactory() {
        return viewFactory;
    }
}
