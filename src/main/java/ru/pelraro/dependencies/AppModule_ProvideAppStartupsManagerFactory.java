/*
 * Dagger factory behind AppModule's provideAppStartupsManager binding. It holds one Provider per
 * start-up action. On get(), it asks each provider for its instance and passes the six instances
 * to the module function, in the order of that function's parameters. The static create builds a
 * factory from the six providers. The static provideAppStartupsManager is the one place that calls
 * AppModule.Companion and checks the result. The factory keeps no instance of its own, so reusing
 * the result for the Singleton scope recorded in @ScopeMetadata is left to the component that uses
 * the factory.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.action.AppStatisticSenderStartup;
import ru.pelraro.setup.action.CallerIdentAppStartup;
import ru.pelraro.setup.action.InstalledPackagesCheckAppStartup;
import ru.pelraro.setup.action.OkTracerAppStartup;
import ru.pelraro.setup.action.SendRadarLogsAppStartup;
import ru.pelraro.setup.action.ShrinkAppStartup;

/**
 * Records that the binding is Singleton-scoped and has no qualifier; the factory itself does not
 * enforce the scope.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppStartupsManagerFactory implements Factory<AppStartupManager> {
    /**
     * One provider per start-up action. None is resolved until get() runs.
     */
    private final Provider<ShrinkAppStartup> shrinkAppStartupProvider;
    private final Provider<InstalledPackagesCheckAppStartup> installedPackagesCheckAppStartupProvider;
    private final Provider<SendRadarLogsAppStartup> sendRadarLogsAppStartupProvider;
    private final Provider<CallerIdentAppStartup> callerIdentAppStartupProvider;
    private final Provider<AppStatisticSenderStartup> appStatisticSenderStartupProvider;
    private final Provider<OkTracerAppStartup> okTracerAppStartupProvider;

    /**
     * Only stores the providers, so building the factory creates none of the actions.
     */
    public AppModule_ProvideAppStartupsManagerFactory(Provider<ShrinkAppStartup> shrinkAppStartupProvider, Provider<InstalledPackagesCheckAppStartup> installedPackagesCheckAppStartupProvider, Provider<SendRadarLogsAppStartup> sendRadarLogsAppStartupProvider, Provider<CallerIdentAppStartup> callerIdentAppStartupProvider, Provider<AppStatisticSenderStartup> appStatisticSenderStartupProvider, Provider<OkTracerAppStartup> okTracerAppStartupProvider) {
        this.shrinkAppStartupProvider = shrinkAppStartupProvider;
        this.installedPackagesCheckAppStartupProvider = installedPackagesCheckAppStartupProvider;
        this.sendRadarLogsAppStartupProvider = sendRadarLogsAppStartupProvider;
        this.callerIdentAppStartupProvider = callerIdentAppStartupProvider;
        this.appStatisticSenderStartupProvider = appStatisticSenderStartupProvider;
        this.okTracerAppStartupProvider = okTracerAppStartupProvider;
    }

    @Override
    public AppStartupManager get() {
        // Asks every provider on each call, so an unscoped action yields a fresh instance each
        // time get() runs. The argument order matches the module function's parameters.
        return provideAppStartupsManager(shrinkAppStartupProvider.get(), installedPackagesCheckAppStartupProvider.get(), sendRadarLogsAppStartupProvider.get(), callerIdentAppStartupProvider.get(), appStatisticSenderStartupProvider.get(), okTracerAppStartupProvider.get());
    }

    /**
     * Static equivalent of the constructor, taking the same six providers in the same order.
     */
    public static AppModule_ProvideAppStartupsManagerFactory create(Provider<ShrinkAppStartup> shrinkAppStartupProvider, Provider<InstalledPackagesCheckAppStartup> installedPackagesCheckAppStartupProvider, Provider<SendRadarLogsAppStartup> sendRadarLogsAppStartupProvider, Provider<CallerIdentAppStartup> callerIdentAppStartupProvider, Provider<AppStatisticSenderStartup> appStatisticSenderStartupProvider, Provider<OkTracerAppStartup> okTracerAppStartupProvider) {
        return new AppModule_ProvideAppStartupsManagerFactory(shrinkAppStartupProvider, installedPackagesCheckAppStartupProvider, sendRadarLogsAppStartupProvider, callerIdentAppStartupProvider, appStatisticSenderStartupProvider, okTracerAppStartupProvider);
    }

    /**
     * Builds the manager from instances already in hand, without providers; get() goes through
     * this method too.
     */
    public static AppStartupManager provideAppStartupsManager(ShrinkAppStartup shrinkAppStartup, InstalledPackagesCheckAppStartup installedPackagesCheckAppStartup, SendRadarLogsAppStartup sendRadarLogsAppStartup, CallerIdentAppStartup callerIdentAppStartup, AppStatisticSenderStartup appStatisticSenderStartup, OkTracerAppStartup okTracerAppStartup) {
        // checkNotNullFromProvides throws if the Kotlin function returns null, because a @Provides
        // method not marked @Nullable must not return null.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAppStartupsManager(shrinkAppStartup, installedPackagesCheckAppStartup, sendRadarLogsAppStartup, callerIdentAppStartup, appStatisticSenderStartup, okTracerAppStartup));
    }
}
