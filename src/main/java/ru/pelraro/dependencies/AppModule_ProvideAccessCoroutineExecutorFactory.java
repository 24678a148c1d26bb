/*
 * Builds an AccessCoroutineExecutor from a DataManager and a MailAppAnalytics. The constructor and
 * create() only store the two providers, so nothing is resolved until get() runs. get() then pulls
 * one value from each provider and passes both to the static provideAccessCoroutineExecutor. That
 * method calls the AppModule companion and rejects a null result.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.AccessCoroutineExecutor;
import ru.pelraro.logic.content.DataManager;

/**
 * The singleton scope is recorded here only as metadata; get() keeps no instance, so every call
 * builds a new executor from freshly resolved dependencies.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideAccessCoroutineExecutorFactory implements Factory<AccessCoroutineExecutor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;

    public AppModule_ProvideAccessCoroutineExecutorFactory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public AccessCoroutineExecutor get() {
        return provideAccessCoroutineExecutor(dataManagerProvider.get(), analyticsProvider.get());
    }

    public static AppModule_ProvideAccessCoroutineExecutorFactory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        return new AppModule_ProvideAccessCoroutineExecutorFactory(dataManagerProvider, analyticsProvider);
    }

    public static AccessCoroutineExecutor provideAccessCoroutineExecutor(DataManager dataManager, MailAppAnalytics analytics) {
        // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
        // callers never receive null from this factory.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideAccessCoroutineExecutor(dataManager, analytics));
    }
}
