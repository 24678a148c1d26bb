/*
 * Supplies a GoToActionAnalyticTracker built from a MailAnalyticsKt instance. get() reads the one
 * provider and hands the value to provideGoToActionAnalyticTracker, which calls the AppModule
 * companion and rejects null. No qualifier or scope is recorded, so no Context is involved and
 * each get() returns a new tracker.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAnalyticsKt;
import ru.pelraro.analytics.gotoaction.GoToActionAnalyticTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideGoToActionAnalyticTrackerFactory implements Factory<GoToActionAnalyticTracker> {
    /**
     * Read again on every get(), so each tracker receives whatever the provider supplies at that
     * moment.
     */
    private final Provider<MailAnalyticsKt> analyticsKtProvider;

    public AppModule_ProvideGoToActionAnalyticTrackerFactory(Provider<MailAnalyticsKt> analyticsKtProvider) {
        this.analyticsKtProvider = analyticsKtProvider;
    }

    @Override
    public GoToActionAnalyticTracker get() {
        return provideGoToActionAnalyticTracker(this.analyticsKtProvider.get());
    }

    public static AppModule_ProvideGoToActionAnalyticTrackerFactory create(Provider<MailAnalyticsKt> analyticsKtProvider) {
        return new AppModule_ProvideGoToActionAnalyticTrackerFactory(analyticsKtProvider);
    }

    public static GoToActionAnalyticTracker provideGoToActionAnalyticTracker(MailAnalyticsKt analyticsKt) {
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideGoToActionAnalyticTracker(analyticsKt));
    }
}
