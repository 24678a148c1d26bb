package ru.pelraro.config;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads a {@link Configuration} from the configuration JSON the mail API gives: its "config"
 * object, keyed as the settings tree names them. A key that is missing keeps the default value.
 */
public final class ConfigurationJsonParser {

    private ConfigurationJsonParser() {
    }

    @NonNull
    public static Configuration parse(@NonNull JSONObject json) {
        JSONObject config = object(json, "config");
        Configuration.Builder builder = new Configuration.Builder();
        builder.setRefreshUserDataOnStart(config.optBoolean("user_data_refresh_enabled", false));
        builder.setNotificationFiltersEnabled(config.optBoolean("notification_filter_enabled", false));
        if (config.has("local_push_polling_period")) {
            builder.setLocalPushPollingIntervalMinutes(config.optLong("local_push_polling_period"));
        }
        builder.setAppUpdateConfig(new Configuration.AppUpdateConfig(
                object(config, "app_update").optBoolean("enabled", false)));
        builder.setCallerInfoConfig(new Configuration.CallerInfoConfig(
                object(config, "caller_identification").optBoolean("notification_enabled", false)));
        builder.setVideocallConfig(new Configuration.VideocallConfig(
                object(config, "calls").optBoolean("p2p_enabled", false)));
        builder.setMarusiaConfig(new Configuration.MarusiaConfig(
                object(config, "marusia").optBoolean("marusia_enabled", false)));
        builder.setNewActionsConfig(parseNewActions(object(config, "new_actions")));
        JSONObject cloud = object(config, "cloud");
        builder.setCloudConfig(new Configuration.CloudConfig(cloud.optBoolean("enabled", false),
                strings(cloud.optJSONArray("account_names"))));
        return builder.build();
    }

    @NonNull
    private static Configuration.NewActionsConfig parseNewActions(@NonNull JSONObject json) {
        java.util.Map<String, Configuration.NewActionsConfig.PortalActions> byPortal = new java.util.HashMap<>();
        JSONObject portals = object(json, "actions_by_portal");
        java.util.Iterator<String> ids = portals.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject portal = object(portals, id);
            byPortal.put(id, new Configuration.NewActionsConfig.PortalActions(
                    strings(portal.optJSONArray("actions")), portal.optInt("highlighted_position", 0)));
        }
        JSONObject style = object(json, "email_to_myself_style");
        return new Configuration.NewActionsConfig(json.optInt("contacts_limit", 0),
                json.optBoolean("task_enabled", false), json.optBoolean("event_enabled", false), byPortal,
                new Configuration.NewActionsConfig.EmailToMyselfStyle(
                        style("ACCENT".equalsIgnoreCase(style.optString("text_style"))),
                        style.has("title_key") ? style.optString("title_key") : null,
                        "BOLD".equalsIgnoreCase(style.optString("typeface"))
                                ? Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.BOLD
                                : Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.DEFAULT,
                        style.optBoolean("show_icon", false),
                        style("ACCENT".equalsIgnoreCase(style.optString("icon_style")))));
    }

    private static Configuration.NewActionsConfig.EmailToMyselfStyle.Style style(boolean accent) {
        return accent ? Configuration.NewActionsConfig.EmailToMyselfStyle.Style.ACCENT
                : Configuration.NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT;
    }

    @NonNull
    private static java.util.List<String> strings(@androidx.annotation.Nullable org.json.JSONArray array) {
        java.util.List<String> result = new java.util.ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                result.add(array.optString(i));
            }
        }
        return result;
    }

    @NonNull
    private static JSONObject object(@NonNull JSONObject json, @NonNull String key) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }
}
