/*
 * Keeps the context and configuration repository it is given in final fields, unchanged for the
 * life of the instance; nothing is read from them at construction.
 */
package ru.pelraro.ui.fragments.settings.smartsort;

import android.content.Context;

import ru.pelraro.config.ConfigurationRepository;

/**
 * The smart sorting of the mail list, as the configuration allows it.
 */
public class SmartSortManager {
    private final Context context;
    private final ConfigurationRepository configurationRepository;

    public SmartSortManager(Context context, ConfigurationRepository configurationRepository) {
        this.context = context;
        this.configurationRepository = configurationRepository;
    }
}
