/*
 * Builds an immutable Configuration from the mail API's JSON response in a single static pass.
 * parse takes the "config" object and fills a Configuration.Builder one feature at a time, then
 * hands the read-screen settings to parseMailView and the new-actions block to parseNewActions
 * before calling build. Each section is fetched through object, which turns a missing or
 * non-object section into an empty JSONObject. Every lookup after that can therefore use opt calls
 * with their defaults, without null checks. The strings and viewTypes helpers turn optional arrays
 * into lists that are never null.
 */
package ru.pelraro.config;

import androidx.annotation.NonNull;

import org.json.JSONObject;

/**
 * Reads a {@link Configuration} from the configuration JSON the mail API gives: its "config"
 * object, keyed as the settings tree names them. A key that is missing keeps the default value.
 */
public final class ConfigurationJsonParser {

    /**
     * Private so the class cannot be instantiated; it only exposes the static parse entry point.
     */
    private ConfigurationJsonParser() {
    }

    @NonNull
    public static Configuration parse(@NonNull JSONObject json) {
        // If the response has no "config" object, this is an empty object, so every setting below
        // falls back to false, an empty string or an empty list rather than throwing.
        JSONObject config = object(json, "config");
        Configuration.Builder builder = new Configuration.Builder();
        builder.setRefreshUserDataOnStart(config.optBoolean("user_data_refresh_enabled", false));
        builder.setNotificationFiltersEnabled(config.optBoolean("notification_filter_enabled", false));
        // The polling interval is set only when the key exists, so an absent key leaves whatever
        // interval the builder already holds instead of overwriting it with 0.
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
        // The new-actions section has nested per-portal objects and enum-valued styles, so it is
        // parsed separately in parseNewActions.
        builder.setNewActionsConfig(parseNewActions(object(config, "new_actions")));
        JSONObject cloud = object(config, "cloud");
        builder.setCloudConfig(new Configuration.CloudConfig(cloud.optBoolean("enabled", false),
                strings(cloud.optJSONArray("account_names")), cloud.optBoolean("save_folder_chooser_enabled", false)));
        builder.setVkidBindEmailPromoEnabled(object(config, "vkid_bind_email_promo").optBoolean("enabled", false));
        // The remaining settings are filled on the same builder before build, so parseMailView
        // must run before the return.
        parseMailView(config, builder);
        return builder.build();
    }

    /**
     * The settings of the read screen.
     */
    private static void parseMailView(@NonNull JSONObject config, @NonNull Configuration.Builder builder) {
        JSONObject category = object(config, "category_change_behavior");
        builder.setCategoryChangeBehavior(new Configuration.CategoryChangeBehavior(
                viewTypes(category.optJSONArray("category_view_types")),
                viewTypes(category.optJSONArray("no_category_view_types"))));
        JSONObject deeplinks = object(config, "deeplink_smart_replies");
        builder.setDeeplinkSmartRepliesEnabled(deeplinks.optBoolean("enabled", false));
        // Replies are collected in array order, and an absent "items" array yields an empty list
        // rather than null.
        java.util.List<Configuration.DeeplinkSmartReply> replies = new java.util.ArrayList<>();
        org.json.JSONArray items = deeplinks.optJSONArray("items");
        // The null check inside the loop condition makes a missing array behave like an empty one.
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            // An element that is not an object, or that lacks filter.from_regex, gives null here
            // and is skipped. For example, [{"filter":{}}, {"filter":{"from_regex":"a"}}] produces
            // one reply.
            String fromRegex = item == null ? null : object(item, "filter").optString("from_regex", null);
            if (fromRegex != null) {
                replies.add(new Configuration.DeeplinkSmartReply(new Configuration.DeeplinkSmartReply.Filter(fromRegex)));
            }
        }
        builder.setDeeplinkSmartReplies(replies);
        JSONObject spam = object(config, "remove_after_spam");
        builder.setRemoveAfterSpamDialogEnabled(spam.optBoolean("dialog_enabled", false));
        builder.setSpamConfirmationTitle(spam.optString("title", ""));
        builder.setSpamConfirmationMessage(spam.optString("message", ""));
        JSONObject translate = object(config, "translate");
        builder.setTranslateFeatureEnabled(translate.optBoolean("feature_enabled", false));
        builder.setTranslateEnabled(translate.optBoolean("enabled", false));
        builder.setTranslateLetterEnabled(translate.optBoolean("letter_enabled", false));
        builder.setPhishingConfig(new Configuration.PhishingConfig(object(config, "phishing").optBoolean("enabled", false)));
        builder.setWebViewConfig(new Configuration.WebViewConfig(new Configuration.WebViewConfig.EventsSettings(
                strings(object(config, "webview").optJSONArray("events")))));
        builder.setAmpConfig(new Configuration.AmpConfig(object(config, "amp").optBoolean("enabled", false)));
        builder.setParentModerateConfig(new Configuration.ParentModerateConfig(new Configuration.ParentModerateConfig.Settings(
                object(config, "parent_moderate").optString("help_url", ""))));
        JSONObject mailView = object(config, "mail_view");
        builder.setMailViewBannersEnabled(mailView.optBoolean("banners_enabled", false));
        builder.setHeaderOptionEnabled(mailView.optBoolean("header_option_enabled", false));
        builder.setAccessAllowed(mailView.optBoolean("access_allowed", false));
        JSONObject agreement = object(config, "license_agreement");
        // Without an agreement_date, no license agreement config is set at all, even if the URLs
        // are present.
        if (agreement.has("agreement_date")) {
            // the version in force: the date of the agreement, in milliseconds
            builder.setLicenseAgreementConfig(new Configuration.LicenseAgreementConfig(new java.util.Date(agreement.optLong("agreement_date")),
                    agreement.optString("terms_of_use_url", ""), agreement.optString("privacy_policy_url", "")));
        }
    }

    /**
     * Maps each name to the ViewType constant whose name matches it case-insensitively. A name
     * that matches no constant is dropped silently, and a name listed twice is added twice.
     */
    @NonNull
    private static java.util.List<Configuration.CategoryChangeBehavior.ViewType> viewTypes(@androidx.annotation.Nullable org.json.JSONArray array) {
        java.util.List<Configuration.CategoryChangeBehavior.ViewType> result = new java.util.ArrayList<>();
        for (String name : strings(array)) {
            for (Configuration.CategoryChangeBehavior.ViewType type : Configuration.CategoryChangeBehavior.ViewType.values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    result.add(type);
                }
            }
        }
        return result;
    }

    /**
     * Reads per-portal action lists and the "email to myself" style. Missing numbers default to 0
     * and missing flags default to false.
     */
    @NonNull
    private static Configuration.NewActionsConfig parseNewActions(@NonNull JSONObject json) {
        java.util.Map<String, Configuration.NewActionsConfig.PortalActions> byPortal = new java.util.HashMap<>();
        JSONObject portals = object(json, "actions_by_portal");
        // Every key of actions_by_portal becomes a map entry. A value that is not an object still
        // gets an entry, with no actions and highlighted position 0.
        java.util.Iterator<String> ids = portals.keys();
        while (ids.hasNext()) {
            String id = ids.next();
            JSONObject portal = object(portals, id);
            byPortal.put(id, new Configuration.NewActionsConfig.PortalActions(
                    strings(portal.optJSONArray("actions")), portal.optInt("highlighted_position", 0)));
        }
        // Only the text "ACCENT" (any case) selects the accent style, and only "BOLD" selects the
        // bold typeface. Any other value, or an absent one, gives DEFAULT, because optString
        // returns an empty string for a missing key.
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

    /**
     * Converts the result of an ACCENT comparison into the matching Style constant, so text_style
     * and icon_style share one rule.
     */
    private static Configuration.NewActionsConfig.EmailToMyselfStyle.Style style(boolean accent) {
        return accent ? Configuration.NewActionsConfig.EmailToMyselfStyle.Style.ACCENT
                : Configuration.NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT;
    }

    /**
     * Copies an optional array into a new mutable list, keeping each element's string form in
     * order. A null array gives an empty list.
     */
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

    /**
     * Falls back to a fresh empty JSONObject when the key is missing or holds a non-object value.
     * Chained lookups such as object(config, "amp").optBoolean(...) then always reach their
     * default.
     */
    @NonNull
    private static JSONObject object(@NonNull JSONObject json, @NonNull String key) {
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : new JSONObject();
    }
}
