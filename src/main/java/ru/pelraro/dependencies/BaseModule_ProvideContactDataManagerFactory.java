/*
 * Provides ContactDataManager. Each get() resolves the DataManager binding, and the static method
 * passes it to BaseModule.Companion.provideContactDataManager, which returns that manager's
 * contact data manager and throws if it is null.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;

/**
 * The qualifier metadata is empty because the only input, DataManager, is unqualified. The
 * Singleton scope is metadata only, and the factory resolves DataManager again on each get().
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BaseModule_ProvideContactDataManagerFactory implements Factory<ContactDataManager> {
    private final Provider<DataManager> dataManagerProvider;

    public BaseModule_ProvideContactDataManagerFactory(Provider<DataManager> dataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
    }

    @Override
    public ContactDataManager get() {
        return provideContactDataManager(dataManagerProvider.get());
    }

    public static BaseModule_ProvideContactDataManagerFactory create(Provider<DataManager> dataManagerProvider) {
        return new BaseModule_ProvideContactDataManagerFactory(dataManagerProvider);
    }

    public static ContactDataManager provideContactDataManager(DataManager dataManager) {
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideContactDataManager(dataManager));
    }
}
