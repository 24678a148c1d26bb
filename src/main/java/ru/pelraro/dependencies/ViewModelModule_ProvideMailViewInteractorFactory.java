/*
 * Supplies a MailViewInteractor by combining a DataManager and a ContactDataManager, both read
 * from providers when get() runs and passed to ViewModelModule.provideMailViewInteractor. The two
 * managers are separate dependencies, so each provider decides on its own whether it returns a
 * shared or a new instance. This factory keeps neither.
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
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModelModule_ProvideMailViewInteractorFactory implements Factory<MailViewInteractor> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<ContactDataManager> contactDataManagerProvider;

    public ViewModelModule_ProvideMailViewInteractorFactory(Provider<DataManager> dataManagerProvider, Provider<ContactDataManager> contactDataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.contactDataManagerProvider = contactDataManagerProvider;
    }

    @Override
    public MailViewInteractor get() {
        // Arguments are evaluated left to right, so the DataManager is requested before the
        // ContactDataManager.
        return provideMailViewInteractor(dataManagerProvider.get(), contactDataManagerProvider.get());
    }

    public static ViewModelModule_ProvideMailViewInteractorFactory create(Provider<DataManager> dataManagerProvider, Provider<ContactDataManager> contactDataManagerProvider) {
        return new ViewModelModule_ProvideMailViewInteractorFactory(dataManagerProvider, contactDataManagerProvider);
    }

    public static MailViewInteractor provideMailViewInteractor(DataManager dataManager, ContactDataManager contactDataManager) {
        // Throws a NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(ViewModelModule.provideMailViewInteractor(dataManager, contactDataManager));
    }
}
