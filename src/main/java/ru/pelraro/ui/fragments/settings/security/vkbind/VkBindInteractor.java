/*
 * Keeps the seven collaborators it is constructed with in final fields. One instance therefore
 * works with the same configuration repository, feature provider, VK account provider, data
 * manager, account manager, credentials exchanger and analytics provider for its whole life.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.util.analytics.interactor_analytics.InteractorAnalyticsProvider;
import ru.pelraro.util.feature.MailFeatureProvider;
import ru.pelraro.util.vk_account.VkAccountProvider;

/**
 * Binds the mailbox to a VK account from the security settings.
 */
public class VkBindInteractor {
    private final ConfigurationRepository configurationRepository;
    private final MailFeatureProvider mailFeatureProvider;
    private final VkAccountProvider vkAccountProvider;
    private final DataManager dataManager;
    private final AccountManagerWrapper accountManager;
    private final CredentialsExchanger credentialsExchanger;
    private final InteractorAnalyticsProvider analyticsProvider;

    /**
     * Nothing is checked or copied: each argument, null included, is stored as given. The
     * interactor never creates a collaborator itself, so their lifetime is decided by whoever
     * builds it.
     */
    public VkBindInteractor(ConfigurationRepository configurationRepository,
                            MailFeatureProvider mailFeatureProvider, VkAccountProvider vkAccountProvider,
                            DataManager dataManager, AccountManagerWrapper accountManager,
                            CredentialsExchanger credentialsExchanger,
                            InteractorAnalyticsProvider analyticsProvider) {
        this.configurationRepository = configurationRepository;
        this.mailFeatureProvider = mailFeatureProvider;
        this.vkAccountProvider = vkAccountProvider;
        this.dataManager = dataManager;
        this.accountManager = accountManager;
        this.credentialsExchanger = credentialsExchanger;
        this.analyticsProvider = analyticsProvider;
    }
}
