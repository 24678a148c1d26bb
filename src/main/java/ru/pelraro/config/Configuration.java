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

    private Configuration(Builder builder) {
        senderFiltersEnabled = builder.senderFiltersEnabled;
        appUpdateConfig = builder.appUpdateConfig;
        adConfig = builder.adConfig;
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

    public static class Builder {
        private boolean senderFiltersEnabled;
        private AppUpdateConfig appUpdateConfig = new AppUpdateConfig(false);
        private AdConfig adConfig = new AdConfig(false, false, false);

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
}
