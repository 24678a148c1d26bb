/*
 * Provides the pieces behind KasperskyInteractor: a singleton KasperskyAnalytics over
 * MailAppAnalytics, a singleton KasperskyPreferences over the application Context, and the
 * interactor itself. The interactor takes seven inputs, including those preferences. The
 * KasperskyAnalytics binding is not among them; the interactor receives MailAppAnalytics directly.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.kaspersky.KasperskyAnalytics;
import ru.pelraro.kaspersky.KasperskyInteractor;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.kaspersky.KasperskyPreferences;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.utils.StringResolver;

/**
 * The Kaspersky feature screens' analytics, preferences and interactor.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class KasperskyModule {

    /**
     * Never instantiated, because all the providers are static.
     */
    private KasperskyModule() {
    }

    @Provides
    @Singleton
    public static KasperskyAnalytics provideKasperskyAnalytics(MailAppAnalytics analytics) {
        return new KasperskyAnalytics(analytics);
    }

    /**
     * Singleton, so every interactor that gets built shares one preferences object.
     */
    @Provides
    @Singleton
    public static KasperskyPreferences provideKasperskyPreferences(@ApplicationContext Context context) {
        return new KasperskyPreferences(context);
    }

    /**
     * Unscoped, so each injection builds a new interactor, though the preferences it receives are
     * the shared singleton. The Context must be the one bound under the ApplicationContext
     * qualifier.
     */
    @Provides
    public static KasperskyInteractor provideKasperskyInteractor(StringResolver stringResolver, Navigator navigator,
                                                                 @ApplicationContext Context context,
                                                                 MailAppAnalytics analytics,
                                                                 KasperskyPreferences preferences,
                                                                 ConfigurationRepository configurationRepository,
                                                                 DataManager dataManager) {
        return new KasperskyInteractor(stringResolver, navigator, context, analytics, preferences,
                configurationRepository, dataManager);
    }
}
