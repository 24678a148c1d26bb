package ru.pelraro.portal.app.adapter.di;

import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings;

/**
 * The portal's shared parts, for the app's code.
 */
public final class Portal {

    private Portal() {
    }

    public static final class Notifications {
        private static final PortalNotificationsSettings SETTINGS = new PortalNotificationsSettings();

        private Notifications() {
        }

        public static PortalNotificationsSettings getSettings() {
            return SETTINGS;
        }
    }
}
