/*
 * Supplies a LoginLogsInteractor from a Context and a DataManager. get() pulls both from their
 * providers and passes them to ViewModelModule.provideLoginLogsInteractor. Each call builds a new
 * interactor, and the result is null-checked before it is returned.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractor;

/**
 * The metadata records that the Context dependency carries the Hilt ApplicationContext qualifier,
 * so the context handed in is the application context rather than an activity context.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ViewModelModule_ProvideLoginLogsInteractorFactory implements Factory<LoginLogsInteractor> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;

    public ViewModelModule_ProvideLoginLogsInteractorFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public LoginLogsInteractor get() {
        // The Context is fetched before the DataManager, in argument order.
        return provideLoginLogsInteractor(contextProvider.get(), dataManagerProvider.get());
    }

    public static ViewModelModule_ProvideLoginLogsInteractorFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider) {
        return new ViewModelModule_ProvideLoginLogsInteractorFactory(contextProvider, dataManagerProvider);
    }

    public static LoginLogsInteractor provideLoginLogsInteractor(Context context, DataManager dataManager) {
        // A null from the module method raises a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideLoginLogsInteractor(context, dataManager));
    }
}
