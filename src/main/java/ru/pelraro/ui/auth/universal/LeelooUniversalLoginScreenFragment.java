/*
 * A login-screen fragment on BaseLoginScreenFragment that adds analytics and configuration
 * dependencies, set after construction by its members injector.
 */
package ru.pelraro.ui.auth.universal;

import javax.inject.Inject;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.BaseLoginScreenFragment;
import ru.pelraro.config.ConfigurationRepository;

/**
 * The universal sign-in screen fragment. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class LeelooUniversalLoginScreenFragment extends BaseLoginScreenFragment {

    /**
     * Package-private because the members injector assigns it directly.
     */
    @Inject
    MailAppAnalytics analytics;

    @Inject
    ConfigurationRepository configurationRepository;
}
