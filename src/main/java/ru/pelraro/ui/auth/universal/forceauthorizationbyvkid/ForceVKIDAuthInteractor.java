/*
 * Gathers the configuration repository, the VK SDK provider and the credentials exchanger into one
 * object that ForceVKIDAuthViewModel receives. All three are set in the constructor and never
 * change.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;

/**
 * What the forced VK ID sign-in screen works with: the configuration, the VK SDK and the
 * credentials exchanger.
 */
public class ForceVKIDAuthInteractor {
    private final ConfigurationRepository configurationRepository;
    private final VkSdkProvider vkSdkProvider;
    private final CredentialsExchanger credentialsExchanger;

    public ForceVKIDAuthInteractor(ConfigurationRepository configurationRepository,
                                   VkSdkProvider vkSdkProvider, CredentialsExchanger credentialsExchanger) {
        this.configurationRepository = configurationRepository;
        this.vkSdkProvider = vkSdkProvider;
        this.credentialsExchanger = credentialsExchanger;
    }
}
