/*
 * Takes the configuration repository manager, the configuration repository and the request arbiter
 * from the Locator. Because it locates them, it has to run after the steps that provide all three.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.config.ConfigurationLoader;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.InitConfigurationRepoManager;
import ru.pelraro.utils.Locator;

/**
 * The configuration the app starts with is loaded: the actions waiting for it run, and a fresh
 * configuration is asked of the mail API.
 */
class SetUpConfigurationReady implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        Locator locator = Locator.from(application);
        // onInitialized is called before the refresh is started, so the waiting actions run on the
        // stored configuration.
        locator.locate(InitConfigurationRepoManager.class).onInitialized();
        new ConfigurationLoader(application, locator.locate(ConfigurationRepository.class))
                .refresh(locator.locate(RequestArbiter.class));
    }
}
