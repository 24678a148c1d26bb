/*
 * Builds a MailCategoryFeedbackInteractor from three inputs. get() reads the DataManager,
 * MailAppAnalytics and application-context providers and passes their values to the static
 * provideCategoryFeedbackInteractor, which calls ViewModelModule.provideCategoryFeedbackInteractor
 * and null-checks the result. The binding is unscoped, so each call yields a new interactor.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvideCategoryFeedbackInteractorFactory implements Factory<MailCategoryFeedbackInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;
    private final Provider<Context> contextProvider;

    public ViewModelModule_ProvideCategoryFeedbackInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public MailCategoryFeedbackInteractor get() {
        // Each provider is read once per call, in the order of the module method's parameters.
        return provideCategoryFeedbackInteractor(dataManagerProvider.get(), analyticsProvider.get(), contextProvider.get());
    }

    public static ViewModelModule_ProvideCategoryFeedbackInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider, Provider<Context> contextProvider) {
        return new ViewModelModule_ProvideCategoryFeedbackInteractorFactory(dataManagerProvider, analyticsProvider, contextProvider);
    }

    public static MailCategoryFeedbackInteractor provideCategoryFeedbackInteractor(DataManager dataManager, MailAppAnalytics analytics, Context context) {
        // A null from the module method becomes a NullPointerException here instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideCategoryFeedbackInteractor(dataManager, analytics, context));
    }
}
