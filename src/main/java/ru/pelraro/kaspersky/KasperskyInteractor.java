/*
 * Keeps the seven objects given to its constructor in final fields, so each instance has a fixed
 * set of strings, navigation, analytics, preferences, configuration and data access for its whole
 * life.
 */
package ru.pelraro.kaspersky;

import android.content.Context;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.kaspersky.KasperskyPreferences;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.StringResolver;

/**
 * What the Kaspersky view models work with: the app's strings, navigation, analytics,
 * configuration, mailboxes and the Kaspersky preferences.
 */
public class KasperskyInteractor {
    private final StringResolver stringResolver;
    private final Navigator navigator;
    private final Context context;
    private final MailAppAnalytics analytics;
    private final KasperskyPreferences preferences;
    private final ConfigurationRepository configurationRepository;
    private final DataManager dataManager;

    /**
     * Every argument is stored as given, with no null check, so the caller must supply each one.
     * The context is kept as passed, whether it is an application or an activity context.
     */
    public KasperskyInteractor(StringResolver stringResolver, Navigator navigator, Context context,
                               MailAppAnalytics analytics, KasperskyPreferences preferences,
                               ConfigurationRepository configurationRepository, DataManager dataManager) {
        this.stringResolver = stringResolver;
        this.navigator = navigator;
        this.context = context;
        this.analytics = analytics;
        this.preferences = preferences;
        this.configurationRepository = configurationRepository;
        this.dataManager = dataManager;
    }
}
