package ru.pelraro.config;

import android.content.Context;

import ru.pelraro.utils.Locator;

/**
 * Holds the current configuration; until one is set it is the default one. The app's instance is
 * in the Locator.
 */
public class ConfigurationRepository {
    private volatile Configuration configuration = new Configuration.Builder().build();

    public static ConfigurationRepository from(Context context) {
        return Locator.from(context).locate(ConfigurationRepository.class);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
