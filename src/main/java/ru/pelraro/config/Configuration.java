package ru.pelraro.config;

import java.util.Collections;
import java.util.List;

import ru.pelraro.logic.appupdates.AppUpdateRule;

/**
 * The app's remote configuration: what each feature may do. A value not set through the
 * {@link Builder} keeps its default, which leaves the feature off.
 */
public class Configuration {
    private final boolean senderFiltersEnabled;
    private final AppUpdateConfig appUpdateConfig;
    private final AdConfig adConfig;
    private final boolean refreshUserDataOnStart;
    private final boolean notificationFiltersEnabled;
    private final boolean syncEnabled;
    private final boolean golangUserDataEnabled;
    private final MessagesCacheSettings messagesCacheSettings;
    private final DarkoshaSettings darkoshaSettings;
    private final PlateConfig plateConfig;
    private final long localPushPollingIntervalMinutes;

    private Configuration(Builder builder) {
        senderFiltersEnabled = builder.senderFiltersEnabled;
        appUpdateConfig = builder.appUpdateConfig;
        adConfig = builder.adConfig;
        refreshUserDataOnStart = builder.refreshUserDataOnStart;
        notificationFiltersEnabled = builder.notificationFiltersEnabled;
        syncEnabled = builder.syncEnabled;
        golangUserDataEnabled = builder.golangUserDataEnabled;
        messagesCacheSettings = builder.messagesCacheSettings;
        darkoshaSettings = builder.darkoshaSettings;
        plateConfig = builder.plateConfig;
        localPushPollingIntervalMinutes = builder.localPushPollingIntervalMinutes;
    }

    /**
     * Whether notifications can be muted per sender.
     */
    public boolean isSenderFiltersEnabled() {
        return senderFiltersEnabled;
    }

    public AppUpdateConfig getAppUpdateConfig() {
        return appUpdateConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * Whether the user data of the account is loaded again once the configuration is there.
     */
    public boolean d0() {
        return refreshUserDataOnStart;
    }

    /**
     * Whether notifications can be muted per folder (local notification filters).
     */
    public boolean A0() {
        return notificationFiltersEnabled;
    }

    /**
     * Whether folders are synchronized with the server.
     */
    public boolean t0() {
        return syncEnabled;
    }

    /**
     * Whether the user data is loaded from the newer user data service.
     */
    public boolean isGolangUserDataEnabled() {
        return golangUserDataEnabled;
    }

    /**
     * Minutes between two polls of the server for new mail to notify of, without push.
     */
    public long getLocalPushPollingIntervalMinutes() {
        return localPushPollingIntervalMinutes;
    }

    public MessagesCacheSettings getMessagesCacheSettings() {
        return messagesCacheSettings;
    }

    public DarkoshaSettings getDarkoshaSettings() {
        return darkoshaSettings;
    }

    public PlateConfig getPlateConfig() {
        return plateConfig;
    }

    public static class Builder {
        private boolean senderFiltersEnabled;
        private AppUpdateConfig appUpdateConfig = new AppUpdateConfig(false);
        private AdConfig adConfig = new AdConfig(false, false, false);
        private boolean refreshUserDataOnStart;
        private boolean notificationFiltersEnabled;
        private boolean syncEnabled;
        private boolean golangUserDataEnabled;
        private long localPushPollingIntervalMinutes = 15;
        private MessagesCacheSettings messagesCacheSettings = new MessagesCacheSettings(MessagesCacheSettings.DEFAULT_STORED_DAYS);
        private DarkoshaSettings darkoshaSettings = new DarkoshaSettings(new DarkoshaConfig());
        private PlateConfig plateConfig = new PlateConfig(false);

        public Builder setSenderFiltersEnabled(boolean senderFiltersEnabled) {
            this.senderFiltersEnabled = senderFiltersEnabled;
            return this;
        }

        public Builder setAppUpdateConfig(AppUpdateConfig appUpdateConfig) {
            this.appUpdateConfig = appUpdateConfig;
            return this;
        }

        public Builder setAdConfig(AdConfig adConfig) {
            this.adConfig = adConfig;
            return this;
        }

        public Builder setRefreshUserDataOnStart(boolean refreshUserDataOnStart) {
            this.refreshUserDataOnStart = refreshUserDataOnStart;
            return this;
        }

        public Builder setNotificationFiltersEnabled(boolean notificationFiltersEnabled) {
            this.notificationFiltersEnabled = notificationFiltersEnabled;
            return this;
        }

        public Builder setSyncEnabled(boolean syncEnabled) {
            this.syncEnabled = syncEnabled;
            return this;
        }

        public Builder setLocalPushPollingIntervalMinutes(long localPushPollingIntervalMinutes) {
            this.localPushPollingIntervalMinutes = localPushPollingIntervalMinutes;
            return this;
        }

        public Builder setGolangUserDataEnabled(boolean golangUserDataEnabled) {
            this.golangUserDataEnabled = golangUserDataEnabled;
            return this;
        }

        public Builder setMessagesCacheSettings(MessagesCacheSettings messagesCacheSettings) {
            this.messagesCacheSettings = messagesCacheSettings;
            return this;
        }

        public Builder setDarkoshaSettings(DarkoshaSettings darkoshaSettings) {
            this.darkoshaSettings = darkoshaSettings;
            return this;
        }

        public Builder setPlateConfig(PlateConfig plateConfig) {
            this.plateConfig = plateConfig;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }

    /**
     * In-app updates.
     */
    public static class AppUpdateConfig {
        private final boolean enabled;
        private final List<AppUpdateRule> rules;

        public AppUpdateConfig(boolean enabled) {
            this(enabled, Collections.<AppUpdateRule>emptyList());
        }

        /**
         * The rules are tried in this order; the first that applies wins.
         */
        public AppUpdateConfig(boolean enabled, List<AppUpdateRule> rules) {
            this.enabled = enabled;
            this.rules = rules;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<AppUpdateRule> getRules() {
            return rules;
        }
    }

    /**
     * Ad loading: whether a cached myTarget ad may be shown, whether a further ad is preloaded, and
     * whether the ad data that comes with the ad config is used instead of loading the ad.
     */
    public static class AdConfig {
        private final boolean bannerCacheEnabled;
        private final boolean preloadEnabled;
        private final boolean mytargetDataEnabled;
        private final int configTtl;
        private final java.util.List<String> comparedTypes;
        private final long cacheTtlMinutes;

        public AdConfig(boolean bannerCacheEnabled, boolean preloadEnabled, boolean mytargetDataEnabled) {
            this(bannerCacheEnabled, preloadEnabled, mytargetDataEnabled, -1, java.util.Collections.emptyList(), 0);
        }

        /**
         * Also the folder banners config: its TTL in seconds (-1 for the config's own), the provider
         * types kept on reload, and how many minutes the cached config counts as fresh.
         */
        public AdConfig(boolean bannerCacheEnabled, boolean preloadEnabled, boolean mytargetDataEnabled,
                        int configTtl, java.util.List<String> comparedTypes, long cacheTtlMinutes) {
            this.bannerCacheEnabled = bannerCacheEnabled;
            this.preloadEnabled = preloadEnabled;
            this.mytargetDataEnabled = mytargetDataEnabled;
            this.configTtl = configTtl;
            this.comparedTypes = comparedTypes;
            this.cacheTtlMinutes = cacheTtlMinutes;
        }

        public int getConfigTtl() {
            return configTtl;
        }

        public java.util.List<String> getComparedTypes() {
            return comparedTypes;
        }

        public long getCacheTtlMinutes() {
            return cacheTtlMinutes;
        }

        public boolean isBannerCacheEnabled() {
            return bannerCacheEnabled;
        }

        public boolean isPreloadEnabled() {
            return preloadEnabled;
        }

        public boolean isMytargetDataEnabled() {
            return mytargetDataEnabled;
        }
    }

    /**
     * How long mails are kept on the device.
     */
    public static class MessagesCacheSettings {
        /**
         * Kept when the configuration does not say.
         */
        public static final int DEFAULT_STORED_DAYS = 30;

        private final int storedDays;

        public MessagesCacheSettings(int storedDays) {
            this.storedDays = storedDays;
        }

        public int getStoredDays() {
            return storedDays;
        }
    }

    /**
     * The dark rendering of mail bodies.
     */
    public static class DarkoshaSettings {
        private final DarkoshaConfig config;

        public DarkoshaSettings(DarkoshaConfig config) {
            this.config = config;
        }

        public DarkoshaConfig getConfig() {
            return config;
        }
    }

    /**
     * Plates over the mail list: whether the list shows its empty state and its plates through the
     * empty state delegate rather than through its decoration.
     */
    public static class PlateConfig {
        private final boolean enabled;

        public PlateConfig(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * An app whose installation is checked and reported, by its package name.
     */
    public static class PackageCheckerItem {
        private final String packageName;

        public PackageCheckerItem(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
