/*
 * Stores the parsed Configuration, the JSON it came from and the latest settings diff in volatile
 * fields, so readers on any thread see the last value written. setConfigurationJson keeps the
 * configuration and the JSON in step by parsing first, while setConfiguration replaces only the
 * parsed form and leaves the JSON as it was.
 */
package ru.pelraro.config;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.utils.Locator;

/**
 * Holds the current configuration; until one is set it is the default one. The app's instance is
 * in the Locator; {@link ConfigurationLoader} gives it the configuration of the mail API.
 */
public class ConfigurationRepository {
    /**
     * Starts as the builder's default, so getConfiguration has a value before any load.
     */
    private volatile Configuration configuration = new Configuration.Builder().build();
    @Nullable
    private volatile JSONObject configurationJson;
    @Nullable
    private volatile StrictObjectField configurationDiff;

    public static ConfigurationRepository from(Context context) {
        // Returns the instance registered in the Locator of the given context.
        return Locator.from(context).locate(ConfigurationRepository.class);
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * The configuration JSON the current configuration was read from; null while the app runs
     * with one the mail API did not give.
     */
    @Nullable
    public JSONObject getConfigurationJson() {
        return configurationJson;
    }

    /**
     * Runs with the configuration of the JSON the mail API gave from now on.
     */
    public void setConfigurationJson(@NonNull JSONObject json) {
        // Parses before storing anything; if the parser throws, neither field changes.
        configuration = ConfigurationJsonParser.parse(json);
        configurationJson = json;
    }

    /**
     * The settings tree of the last configuration the mail API gave against the one before it
     * (see {@link ru.pelraro.mailapp.ConfigSettingsMapper}); null until one was given.
     */
    @Nullable
    public StrictObjectField getConfigurationDiff() {
        return configurationDiff;
    }

    public void setConfigurationDiff(@NonNull StrictObjectField diff) {
        configurationDiff = diff;
    }
}
