/*
 * Loads the stored copy into a new repository before returning it. The repository is therefore
 * filled before any later step locates it.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationLoader;
import ru.pelraro.config.ConfigurationRepository;

/**
 * Registers the configuration repository with the configuration the app kept from the mail API
 * the last time, or the default one when it kept none.
 */
class SetUpConfigurationRepository extends SetUpService<ConfigurationRepository> {

    SetUpConfigurationRepository() {
        super(ConfigurationRepository.class);
    }

    @Override
    public ConfigurationRepository createService(MailApplication application) {
        ConfigurationRepository repository = new ConfigurationRepository();
        new ConfigurationLoader(application, repository).loadStoredCopy();
        return repository;
    }
}
