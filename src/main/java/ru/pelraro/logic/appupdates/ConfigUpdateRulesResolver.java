/*
 * Reads the rules from the repository on every call and keeps no copy, so each call sees the
 * configuration that is current at that moment.
 */
package ru.pelraro.logic.appupdates;

import android.content.Context;

import ru.pelraro.config.ConfigurationRepository;

/**
 * Takes the update rules from the app update part of the current configuration.
 */
public class ConfigUpdateRulesResolver implements UpdateRulesResolver {

    private final Context context;

    public ConfigUpdateRulesResolver(Context context) {
        this.context = context;
    }

    @Override
    public Iterable<AppUpdateRule> getRules() {
        return ConfigurationRepository.from(context).getConfiguration().getAppUpdateConfig().getRules();
    }
}
