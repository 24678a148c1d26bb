/*
 * Declares how the view-model graph builds the interactors and helpers used by the sign-in,
 * registration-tab and VK binding screens. None of these bindings carries a scope annotation, so
 * each injection request gets a new instance; two interactors in one view model never share an
 * InteractorAnalyticsProvider or a CredentialsExchanger. Helpers built from the application
 * Context feed the interactor bindings further down. DataManager, ConfigurationRepository,
 * AccountManagerWrapper and IsAgeBelow14UseCase must be resolvable from this component or its
 * parents. @JvmStatic lets the factory classes call every method statically, with no module
 * instance.
 */
package ru.pelraro.dependencies

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger
import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider
import ru.pelraro.logic.content.DataManager
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.ForceVKIDAuthInteractor
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.VKIDBindEmailPromoInteractorImpl
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractor
import ru.pelraro.ui.fragments.regtabs.childtab.ChildTabInteractorImpl
import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase
import ru.pelraro.ui.fragments.regtabs.defaulttab.TabDefaultRegInteractor
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceInteractor
import ru.pelraro.ui.fragments.settings.security.vkbind.VkBindInteractor
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider
import ru.pelraro.util.feature.MailFeatureProvider
import ru.pelraro.util.shared_prefs.SharedPreferencesProvider
import ru.pelraro.util.vk_account.VkAccountProvider

/**
 * The interactors of the sign-in and registration view models.
 */
@Module
@InstallIn(ViewModelComponent::class)
object AuthViewModelModule {

    @Provides
    @JvmStatic
    fun provideInteractorAnalyticsProvider(@ApplicationContext context: Context): InteractorAnalyticsProvider =
        InteractorAnalyticsProvider(context)

    /**
     * The declared interface type means the graph binds ChildTabInteractor. Code that injects
     * ChildTabInteractorImpl directly is not served by this method.
     */
    @Provides
    @JvmStatic
    fun provideChildRegTabInteractor(
        dataManager: DataManager,
        analyticsProvider: InteractorAnalyticsProvider
    ): ChildTabInteractor = ChildTabInteractorImpl(dataManager, analyticsProvider)

    /**
     * The inferred return type makes the binding key the concrete TabDefaultRegInteractor.
     * Changing the expression on the right changes what consumers must ask for.
     */
    @Provides
    @JvmStatic
    fun provideDefaultRegTabInteractor(isAgeBelow14UseCase: IsAgeBelow14UseCase) = TabDefaultRegInteractor(isAgeBelow14UseCase)

    @Provides
    @JvmStatic
    fun provideParentChoiceInteractor(dataManager: DataManager, analyticsProvider: InteractorAnalyticsProvider) =
        ParentChoiceInteractor(dataManager, analyticsProvider)

    /**
     * The exchanger of the sign-in screens, which asks no url provider.
     */
    @Provides
    @JvmStatic
    fun provideCredentialsExchanger() = CredentialsExchanger()

    @Provides
    @JvmStatic
    fun provideUrlProvider(@ApplicationContext context: Context) = UrlProvider(context)

    /**
     * VkSdkProvider is consumed by provideForceVKIDAuthInteractor below.
     */
    @Provides
    @JvmStatic
    fun provideVkSdkProvider(@ApplicationContext context: Context) = VkSdkProvider(context)

    @Provides
    @JvmStatic
    fun provideVkAccountProvider(@ApplicationContext context: Context) = VkAccountProvider(context)

    /**
     * Takes a DataManager as well as the Context. Both VK binding interactors below receive the
     * result.
     */
    @Provides
    @JvmStatic
    fun provideMailFeatureProvider(@ApplicationContext context: Context, dataManager: DataManager) =
        MailFeatureProvider(context, dataManager)

    @Provides
    @JvmStatic
    fun provideSharedPreferencesProvider(@ApplicationContext context: Context) = SharedPreferencesProvider(context)

    /**
     * provideCredentialsExchanger above satisfies the CredentialsExchanger parameter with a new
     * instance built just for this interactor.
     */
    @Provides
    @JvmStatic
    fun provideForceVKIDAuthInteractor(
        configurationRepository: ConfigurationRepository,
        vkSdkProvider: VkSdkProvider,
        credentialsExchanger: CredentialsExchanger
    ) = ForceVKIDAuthInteractor(configurationRepository, vkSdkProvider, credentialsExchanger)

    /**
     * Declared as the VKIDBindEmailPromoInteractor interface, so consumers inject the interface.
     * The arguments go to the implementation in the same order as the parameters, and that order
     * must match its constructor.
     */
    @Provides
    @JvmStatic
    fun provideVKIDBindEmailPromoInteractor(
        configurationRepository: ConfigurationRepository,
        vkAccountProvider: VkAccountProvider,
        dataManager: DataManager,
        accountManager: AccountManagerWrapper,
        credentialsExchanger: CredentialsExchanger,
        mailFeatureProvider: MailFeatureProvider,
        preferencesProvider: SharedPreferencesProvider,
        analyticsProvider: InteractorAnalyticsProvider
    ): VKIDBindEmailPromoInteractor = VKIDBindEmailPromoInteractorImpl(
        configurationRepository, vkAccountProvider, dataManager, accountManager, credentialsExchanger,
        mailFeatureProvider, preferencesProvider, analyticsProvider
    )

    /**
     * Shares most inputs with the promo interactor but takes no SharedPreferencesProvider and puts
     * MailFeatureProvider second. The binding key is the concrete VkBindInteractor.
     */
    @Provides
    @JvmStatic
    fun provideVkBindInteractor(
        configurationRepository: ConfigurationRepository,
        mailFeatureProvider: MailFeatureProvider,
        vkAccountProvider: VkAccountProvider,
        dataManager: DataManager,
        accountManager: AccountManagerWrapper,
        credentialsExchanger: CredentialsExchanger,
        analyticsProvider: InteractorAnalyticsProvider
    ) = VkBindInteractor(
        configurationRepository, mailFeatureProvider, vkAccountProvider, dataManager, accountManager,
        credentialsExchanger, analyticsProvider
    )
}
