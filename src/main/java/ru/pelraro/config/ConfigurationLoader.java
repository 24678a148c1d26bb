/*
 * Keeps the configuration JSON in private shared preferences and feeds it to the
 * ConfigurationRepository. At startup, loadStoredCopy parses the kept string and sets it on the
 * repository. refresh runs GetConfigurationCommand and, on a successful status, calls
 * onConfigurationReceived on the main thread. That method computes the settings diff against the
 * repository's current JSON before anything is replaced, then writes the new JSON to preferences
 * and sets both the JSON and the diff on the repository. The repository holds the shared in-memory
 * state, while the preferences file holds only the last received JSON under one key.
 */
package ru.pelraro.config;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.data.cmd.server.GetConfigurationCommand;
import ru.pelraro.flexsettings.field.StrictObjectField;
import ru.pelraro.mailapp.ConfigSettingsMapper;
import ru.pelraro.mailapp.DTOConfiguration;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Gives the configuration repository its configuration: the copy of the last one the mail API
 * gave, which the app keeps, and a fresh one from the mail API, which then becomes the kept copy.
 */
@LogConfig(logTag = "ConfigurationLoader")
public class ConfigurationLoader {
    private static final Log LOG = Log.getLog(ConfigurationLoader.class);
    private static final String PREFERENCES = "configuration";
    private static final String KEY_JSON = "json";

    private final Context context;
    private final ConfigurationRepository repository;

    public ConfigurationLoader(@NonNull Context context, @NonNull ConfigurationRepository repository) {
        // Holds the application context where there is one, so a screen's context is not kept by
        // the loader; falls back to the given context when getApplicationContext returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.repository = repository;
    }

    /**
     * Loads the kept copy into the repository; without one it keeps the configuration it has.
     */
    public void loadStoredCopy() {
        // Null when nothing was ever received; a malformed string is logged and ignored below,
        // leaving the repository's configuration unchanged.
        String stored = preferences().getString(KEY_JSON, null);
        if (stored == null) {
            return;
        }
        try {
            repository.setConfigurationJson(new JSONObject(stored));
        } catch (JSONException e) {
            LOG.w("Kept configuration cannot be read", e);
        }
    }

    /**
     * Asks the mail API for the configuration; the answer is taken on the main thread. A failed
     * request leaves the configuration as it is.
     */
    public void refresh(@NonNull ExecutorSelector selector) {
        final GetConfigurationCommand command = new GetConfigurationCommand(context);
        command.execute(selector).observe(Schedulers.mainThread(), new SuccessObserver<CommandStatus<?>>() {
            @Override
            public void onDone(CommandStatus<?> result) {
                // The cast below relies on a status that statusOK accepts carrying a JSONObject as
                // its data.
                if (NetworkCommand.statusOK(result)) {
                    onConfigurationReceived((JSONObject) result.getData());
                } else {
                    LOG.w("Configuration not loaded: " + result);
                }
            }
        });
    }

    /**
     * The mail API gave a configuration: it is kept and the app runs with it, and the repository
     * keeps the settings tree of what it changed against the previous one (against none when there
     * was none).
     */
    void onConfigurationReceived(@NonNull JSONObject json) {
        JSONObject previous = repository.getConfigurationJson();
        // With no previous JSON, the old side is built from an empty object, so the diff is taken
        // against an empty configuration.
        DTOConfiguration oldConfiguration = DTOConfiguration.from(previous != null ? previous : new JSONObject());
        StrictObjectField diff = new StrictObjectField();
        // The diff must be computed before setConfigurationJson below, because that call replaces
        // the JSON read as the previous one.
        ConfigSettingsMapper.writeConfigDiff(diff, oldConfiguration, DTOConfiguration.from(json));
        // apply writes to disk asynchronously; the repository is updated in memory right after,
        // without waiting for the write.
        preferences().edit().putString(KEY_JSON, json.toString()).apply();
        repository.setConfigurationJson(json);
        repository.setConfigurationDiff(diff);
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
