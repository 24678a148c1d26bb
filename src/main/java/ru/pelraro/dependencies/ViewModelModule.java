/*
 * Tells the view-model component how to build the interactors behind the mail screens, plus the
 * few helpers they need. No method has a scope, so each injection runs the method again and gets a
 * new object. Some bindings feed others here: NotificationManagerCompat goes into
 * PushPromoInteractor, PromoFactory into PromoPlateInteractor, and PromoSheetProviderFactory into
 * PromoSheetInteractor. FoldersRepository is the only one not constructed; it is taken from the
 * DataManager, and everything else is built with new from inputs the graph supplies.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.qualifiers.ApplicationContext;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.ui.auth.universal.logscollector.LoginLogsInteractor;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamInteractor;
import ru.pelraro.ui.folder.chooser.FolderChooserInteractor;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountInteractor;
import ru.pelraro.ui.fragments.mailbox.PromoSheetInteractor;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewInteractor;
import ru.pelraro.ui.fragments.mailbox.mailview.MarkOperationsInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage.BundleStorageInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.edit.EditNewMailInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.feedback.FeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.newmail.filled.FilledMailInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoInteractor;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoSettings;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoDependencies;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoFactory;
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoPlateInteractor;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;
import ru.pelraro.ui.fragments.settings.smartsort.SmartSortManager;
import ru.pelraro.ui.promosheet.PromoSheetProviderFactory;
import ru.pelraro.ui.quickactions.folders.FoldersWatcherInteractor;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * The interactors of the mail screens' view models.
 */
@Module
@InstallIn(ViewModelComponent.class)
public final class ViewModelModule {

    /**
     * Private because every provider is static, so Hilt calls them without a module instance.
     */
    private ViewModelModule() {
    }

    @Provides
    public static BundleStorageInteractor provideBundleStorageInteractor(@ApplicationContext Context context) {
        // Only the application context is given, never the context of an activity, so the
        // interactor can outlive an activity along with its view model.
        return new BundleStorageInteractor(context);
    }

    @Provides
    public static MailCategoryFeedbackInteractor provideCategoryFeedbackInteractor(DataManager dataManager,
                                                                                   MailAppAnalytics analytics,
                                                                                   @ApplicationContext Context context) {
        // The three inputs go into the constructor in the order the parameters are declared: data
        // manager, analytics, then context.
        return new MailCategoryFeedbackInteractor(dataManager, analytics, context);
    }

    @Provides
    public static ConfirmMarkSpamInteractor provideConfirmMarSpamInteractor(DataManager dataManager) {
        // A new interactor around the injected DataManager is made on every injection.
        return new ConfirmMarkSpamInteractor(dataManager);
    }

    @Provides
    public static DeleteAccountInteractor provideDeleteAccountInteractor(DataManager dataManager,
                                                                         NetworkManager networkManager,
                                                                         MailAppAnalytics analytics) {
        // Gets the NetworkManager as well as the DataManager and analytics; all three are passed
        // straight to the constructor.
        return new DeleteAccountInteractor(dataManager, networkManager, analytics);
    }

    @Provides
    public static EditNewMailInteractor provideEditNewMailInteractor(DataManager dataManager) {
        // Built from the DataManager alone, like the filled-mail and mark-operations interactors
        // below.
        return new EditNewMailInteractor(dataManager);
    }

    @Provides
    public static FeedbackInteractor provideFeedbackInteractor(DataManager dataManager,
                                                               SSLCertificatesManager sslCertificatesManager,
                                                               ConfigurationRepository configurationRepository) {
        // Also receives the SSL certificates manager and the configuration repository, in the
        // order of the parameters.
        return new FeedbackInteractor(dataManager, sslCertificatesManager, configurationRepository);
    }

    @Provides
    public static FilledMailInteractor provideFilledMailInteractor(DataManager dataManager) {
        return new FilledMailInteractor(dataManager);
    }

    @Provides
    public static FolderChooserInteractor provideFolderChooserInteractor(DataManager dataManager,
                                                                         MailAppAnalytics analytics) {
        // Gets the analytics object as well as the DataManager, in that order.
        return new FolderChooserInteractor(dataManager, analytics);
    }

    /**
     * The folders repository of the data manager.
     */
    @Provides
    public static FoldersRepository provideFoldersRepository(DataManager dataManager) {
        // Nothing is built here; the result is whatever getFoldersRepository returns. A null from
        // it is stopped by the library's null check on provided values rather than reaching a view
        // model.
        return dataManager.getFoldersRepository();
    }

    @Provides
    public static FoldersWatcherInteractor provideFoldersWatcherInteractor(DataManager dataManager) {
        // A new watcher for each injection, built on the injected DataManager.
        return new FoldersWatcherInteractor(dataManager);
    }

    @Provides
    public static LoginLogsInteractor provideLoginLogsInteractor(@ApplicationContext Context context,
                                                                 DataManager dataManager) {
        // Context comes first here, before the DataManager, matching the constructor.
        return new LoginLogsInteractor(context, dataManager);
    }

    @Provides
    public static MailViewInteractor provideMailViewInteractor(DataManager dataManager,
                                                               ContactDataManager contactDataManager) {
        // Combines the DataManager with the ContactDataManager; both come from the graph.
        return new MailViewInteractor(dataManager, contactDataManager);
    }

    @Provides
    public static MarkOperationsInteractor provideMarkOperationsInteractor(DataManager dataManager) {
        return new MarkOperationsInteractor(dataManager);
    }

    @Provides
    public static NotificationManagerCompat provideNotificationManager(@ApplicationContext Context context) {
        // NotificationManagerCompat.from wraps the platform notification service for the given
        // context. Binding it here lets providePushPromoInteractor receive it as a parameter.
        return NotificationManagerCompat.from(context);
    }

    @Provides
    public static PromoFactory providePromoPlateFactory(PromoDependencies promoDependencies,
                                                        ConfigurationRepository configurationRepository) {
        // PromoDependencies and ConfigurationRepository come from the graph. With no scope, each
        // PromoPlateInteractor gets its own PromoFactory.
        return new PromoFactory(promoDependencies, configurationRepository);
    }

    @Provides
    public static PromoPlateInteractor providePromoPlateInteractor(PromoFactory promoFactory) {
        // Depends on providePromoPlateFactory above, so building this interactor first builds a
        // new PromoFactory.
        return new PromoPlateInteractor(promoFactory);
    }

    @Provides
    public static PromoSheetProviderFactory providePromoSheetProviderFactory(DataManager dataManager,
                                                                             ConfigurationRepository configurationRepository,
                                                                             AccountManagerWrapper accountManager,
                                                                             @ApplicationContext Context context,
                                                                             SmartSortManager smartSortManager,
                                                                             PromoDependencies promoDependencies) {
        // Takes six inputs and passes them to the constructor in declared order; the same
        // PromoDependencies type also feeds providePromoPlateFactory.
        return new PromoSheetProviderFactory(dataManager, configurationRepository, accountManager, context,
                smartSortManager, promoDependencies);
    }

    @Provides
    public static PromoSheetInteractor providePromoSheetInteractor(PromoSheetProviderFactory promoSheetProviderFactory,
                                                                   DataManager dataManager) {
        // Depends on providePromoSheetProviderFactory above, so each interactor is paired with a
        // new provider factory and the injected DataManager.
        return new PromoSheetInteractor(promoSheetProviderFactory, dataManager);
    }

    @Provides
    public static PushPromoInteractor providePushPromoInteractor(@ApplicationContext Context context,
                                                                 NotificationManagerCompat notificationManager,
                                                                 PushPromoSettings pushPromoSettings) {
        // The notification manager comes from provideNotificationManager above, built from the
        // same application context that is passed alongside it.
        return new PushPromoInteractor(context, notificationManager, pushPromoSettings);
    }

    @Provides
    public static TranslateLetterInteractor provideTranslateLetterInteractor(DataManager dataManager,
                                                                             MailAppAnalytics analytics) {
        // Like the folder chooser, built from the DataManager and the analytics object.
        return new TranslateLetterInteractor(dataManager, analytics);
    }
}
