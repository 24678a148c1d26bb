/*
 * Assembles the AppStartupManager from six AppStartup instances, each taken from its own provider.
 * The constructor and create() only keep the providers. get() resolves all six in a fixed order:
 * shrink, installed-packages check, radar logs, caller ident, statistic sender and tracer. It
 * hands them by position to provideAppStartupsManager, which defers to the AppModule companion and
 * refuses a null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.action.AppStartup;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAppStartupsManagerFactory implements Factory<AppStartupManager> {
    /**
     * All six fields share the type Provider<AppStartup>, so the compiler cannot catch two of them
     * being swapped; only the parameter position decides which startup fills which slot in the
     * companion call.
     */
    private final Provider<AppStartup> shrinkAppStartupProvider;
    private final Provider<AppStartup> installedPackagesCheckAppStartupProvider;
    private final Provider<AppStartup> sendRadarLogsAppStartupProvider;
    private final Provider<AppStartup> callerIdentAppStartupProvider;
    private final Provider<AppStartup> appStatisticSenderStartupProvider;
    private final Provider<AppStartup> okTracerAppStartupProvider;

    /**
     * Arguments must arrive in the same order as the fields; passing the radar logs provider
     * second, for example, would silently bind it where the installed-packages check is expected.
     */
    public AppModule_ProvideAppStartupsManagerFactory(Provider<AppStartup> shrinkAppStartupProvider, Provider<AppStartup> installedPackagesCheckAppStartupProvider, Provider<AppStartup> sendRadarLogsAppStartupProvider, Provider<AppStartup> callerIdentAppStartupProvider, Provider<AppStartup> appStatisticSenderStartupProvider, Provider<AppStartup> okTracerAppStartupProvider) {
        this.shrinkAppStartupProvider = shrinkAppStartupProvider;
        this.installedPackagesCheckAppStartupProvider = installedPackagesCheckAppStartupProvider;
        this.sendRadarLogsAppStartupProvider = sendRadarLogsAppStartupProvider;
        this.callerIdentAppStartupProvider = callerIdentAppStartupProvider;
        this.appStatisticSenderStartupProvider = appStatisticSenderStartupProvider;
        this.okTracerAppStartupProvider = okTracerAppStartupProvider;
    }

    @Override
    public AppStartupManager get() {
        // Java evaluates arguments left to right, so the shrink provider is always asked first and
        // the tracer provider last; every get() call asks all six providers again.
        return provideAppStartupsManager(shrinkAppStartupProvider.get(), installedPackagesCheckAppStartupProvider.get(), sendRadarLogsAppStartupProvider.get(), callerIdentAppStartupProvider.get(), appStatisticSenderStartupProvider.get(), okTracerAppStartupProvider.get());
    }

    public static AppModule_ProvideAppStartupsManagerFactory create(Provider<AppStartup> shrinkAppStartupProvider, Provider<AppStartup> installedPackagesCheckAppStartupProvider, Provider<AppStartup> sendRadarLogsAppStartupProvider, Provider<AppStartup> callerIdentAppStartupProvider, Provider<AppStartup> appStatisticSenderStartupProvider, Provider<AppStartup> okTracerAppStartupProvider) {
        return new AppModule_ProvideAppStartupsManagerFactory(shrinkAppStartupProvider, installedPackagesCheckAppStartupProvider, sendRadarLogsAppStartupProvider, callerIdentAppStartupProvider, appStatisticSenderStartupProvider, okTracerAppStartupProvider);
    }

    public static AppStartupManager provideAppStartupsManager(AppStartup shrinkAppStartup, AppStartup installedPackagesCheckAppStartup, AppStartup sendRadarLogsAppStartup, AppStartup callerIdentAppStartup, AppStartup appStatisticSenderStartup, AppStartup okTracerAppStartup) {
        // A null manager from the companion makes checkNotNullFromProvides throw a
        // NullPointerException instead of returning it.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAppStartupsManager(shrinkAppStartup, installedPackagesCheckAppStartup, sendRadarLogsAppStartup, callerIdentAppStartup, appStatisticSenderStartup, okTracerAppStartup));
    }
}
