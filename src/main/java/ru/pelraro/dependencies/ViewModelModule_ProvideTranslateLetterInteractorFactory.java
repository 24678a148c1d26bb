/*
 * Supplies a TranslateLetterInteractor by passing a DataManager and a MailAppAnalytics, both read
 * from providers at call time, to ViewModelModule.provideTranslateLetterInteractor. It has the
 * same pair of dependencies as the folder chooser factory. Each factory still keeps its own
 * providers and builds its own interactor on every get().
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideTranslateLetterInteractorFactory implements Factory<TranslateLetterInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;

    public ViewModelModule_ProvideTranslateLetterInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public TranslateLetterInteractor get() {
        // The DataManager is requested before the analytics, in left-to-right argument order.
        return provideTranslateLetterInteractor(dataManagerProvider.get(), analyticsProvider.get());
    }

    public static ViewModelModule_ProvideTranslateLetterInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        return new ViewModelModule_ProvideTranslateLetterInteractorFactory(dataManagerProvider, analyticsProvider);
    }

    public static TranslateLetterInteractor provideTranslateLetterInteractor(DataManager dataManager, MailAppAnalytics analytics) {
        // The static form lets callers pass ready instances. A null module result becomes a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideTranslateLetterInteractor(dataManager, analytics));
    }
}
