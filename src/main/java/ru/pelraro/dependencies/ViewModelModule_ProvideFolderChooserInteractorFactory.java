/*
 * Supplies a FolderChooserInteractor by taking a DataManager and a MailAppAnalytics from their
 * providers and passing both to ViewModelModule.provideFolderChooserInteractor. The constructor
 * only stores the providers, and nothing is read from them until get() runs. Every get() call
 * makes a fresh interactor.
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
import ru.pelraro.ui.folder.chooser.FolderChooserInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideFolderChooserInteractorFactory implements Factory<FolderChooserInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<MailAppAnalytics> analyticsProvider;

    public ViewModelModule_ProvideFolderChooserInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public FolderChooserInteractor get() {
        // The data manager provider is always asked before the analytics provider, following the
        // left-to-right order of argument evaluation.
        return provideFolderChooserInteractor(dataManagerProvider.get(), analyticsProvider.get());
    }

    public static ViewModelModule_ProvideFolderChooserInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<MailAppAnalytics> analyticsProvider) {
        return new ViewModelModule_ProvideFolderChooserInteractorFactory(dataManagerProvider, analyticsProvider);
    }

    public static FolderChooserInteractor provideFolderChooserInteractor(DataManager dataManager, MailAppAnalytics analytics) {
        // A null from the module method fails here with a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideFolderChooserInteractor(dataManager, analytics));
    }
}
