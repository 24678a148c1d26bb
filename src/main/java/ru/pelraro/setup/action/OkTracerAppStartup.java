/*
 * Start-up step that takes the configuration repository and the data manager at construction and
 * stores them. Running it returns at once with no effect, so the order in which it runs among the
 * other start-up steps does not matter.
 */
package ru.pelraro.setup.action;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;

/**
 * The start-up action of the tracer (crash and freeze reports), as the configuration allows it for
 * the accounts of the data manager.
 */
public class OkTracerAppStartup implements AppStartup {
    private final ConfigurationRepository configurationRepository;
    private final DataManager dataManager;

    public OkTracerAppStartup(ConfigurationRepository configurationRepository, DataManager dataManager) {
        this.configurationRepository = configurationRepository;
        this.dataManager = dataManager;
    }

    /**
     * The tracer itself starts with the app (its androidx.startup initializer); the tracer of this
     * program takes no settings from the configuration or the accounts, so there is nothing more
     * to do here.
     */
    @Override
    public void run() {
    }
}
