/*
 * Compares the per-app states of two refreshes as sets. Order does not matter, and two snapshots
 * are equal only when every app has the same availability and enabled tags.
 */
package ru.pelraro.logic.analytics;

import java.util.Objects;
import java.util.Set;

import ru.pelraro.portal.app.adapter.notifications.tags.Tag;

/**
 * The notification state of each portal app at one refresh.
 */
class PortalAppsNotificationsState {

    /**
     * Equality and hash come from this set, so the set must not change after a state has been
     * compared or stored.
     */
    private final Set<AppState> appStates;

    PortalAppsNotificationsState(Set<AppState> appStates) {
        this.appStates = appStates;
    }

    Set<AppState> getAppStates() {
        return appStates;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PortalAppsNotificationsState && appStates.equals(((PortalAppsNotificationsState) o).appStates);
    }

    @Override
    public int hashCode() {
        return appStates.hashCode();
    }

    /**
     * Whether an app's notifications reach the user, and the tags they are enabled for.
     */
    static class AppState {

        /**
         * Each value carries a lowercase name that is used when it is reported.
         */
        enum Availability {
            ENABLED("enabled"),
            DISABLED_LOCALLY("disabled_locally"),
            DISABLED_IN_SYSTEM("disabled_in_system"),
            DISABLED_EVERYWHERE("disabled_everywhere");

            private final String analyticsName;

            Availability(String analyticsName) {
                this.analyticsName = analyticsName;
            }

            String getAnalyticsName() {
                return analyticsName;
            }
        }

        private final String appId;
        private final Availability availability;
        private final Set<Tag> enabledTags;

        AppState(String appId, Availability availability, Set<Tag> enabledTags) {
            this.appId = appId;
            this.availability = availability;
            this.enabledTags = enabledTags;
        }

        String getAppId() {
            return appId;
        }

        Availability getAvailability() {
            return availability;
        }

        Set<Tag> getEnabledTags() {
            return enabledTags;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof AppState)) {
                return false;
            }
            AppState other = (AppState) o;
            // All three fields must match. Tag sets compare as sets, so the same tags in another
            // order are equal.
            return appId.equals(other.appId) && availability == other.availability && enabledTags.equals(other.enabledTags);
        }

        @Override
        public int hashCode() {
            // The hash uses the same three fields as equals. An AppState held in a hash set must
            // keep its tag set unchanged, because changing the set changes the hash.
            return Objects.hash(appId, availability, enabledTags);
        }
    }
}
