/*
 * An immutable snapshot of twelve settings values. equals and hashCode compare all twelve through
 * one array. Two refreshes with the same settings give equal states, and a change in any one
 * value, the sound name included, makes them differ. sendAnalytics sends all twelve in one call.
 */
package ru.pelraro.logic.analytics;

import android.content.Context;

import java.util.Arrays;

import ru.pelraro.analytics.MailAppDependencies;

/**
 * The notification settings as they were at one refresh: the app's own switches, the system's,
 * the sound and volume, and which push filters are on.
 */
class NotificationsSettingsState {

    private final boolean inSettings;
    private final boolean systemNotificationsEnabled;
    private final boolean systemAllowed;
    private final boolean firstLaunch;
    private final boolean mediaVolumeOn;
    private final String sound;
    private final boolean newMessageVisible;
    private final boolean senderFilter;
    private final boolean folderFilter;
    private final boolean socialFilter;
    private final boolean newLettersFilter;
    private final boolean appPush;

    NotificationsSettingsState(boolean inSettings, boolean systemNotificationsEnabled, boolean systemAllowed,
                               boolean firstLaunch, boolean mediaVolumeOn, String sound, boolean newMessageVisible,
                               boolean senderFilter, boolean folderFilter, boolean socialFilter,
                               boolean newLettersFilter, boolean appPush) {
        this.inSettings = inSettings;
        this.systemNotificationsEnabled = systemNotificationsEnabled;
        this.systemAllowed = systemAllowed;
        this.firstLaunch = firstLaunch;
        this.mediaVolumeOn = mediaVolumeOn;
        this.sound = sound;
        this.newMessageVisible = newMessageVisible;
        this.senderFilter = senderFilter;
        this.folderFilter = folderFilter;
        this.socialFilter = socialFilter;
        this.newLettersFilter = newLettersFilter;
        this.appPush = appPush;
    }

    /**
     * The system switch is the only value readable from outside the class.
     */
    boolean isSystemNotificationsEnabled() {
        return systemNotificationsEnabled;
    }

    void sendAnalytics(Context context) {
        MailAppDependencies.analytics(context).sendNotificationsSettingsState(inSettings, systemNotificationsEnabled,
                systemAllowed, firstLaunch, mediaVolumeOn, sound, newMessageVisible, senderFilter, folderFilter,
                socialFilter, newLettersFilter, appPush);
    }

    /**
     * The array lists the fields in constructor order. A field left out here is ignored by equals
     * and hashCode, so a change to that field alone would count as no change.
     */
    private Object[] values() {
        return new Object[]{inSettings, systemNotificationsEnabled, systemAllowed, firstLaunch, mediaVolumeOn, sound,
                newMessageVisible, senderFilter, folderFilter, socialFilter, newLettersFilter, appPush};
    }

    @Override
    public boolean equals(Object o) {
        // Arrays.equals compares element by element with equals, with the booleans boxed. A null
        // sound equals another null sound and differs from any name.
        return o instanceof NotificationsSettingsState && Arrays.equals(values(), ((NotificationsSettingsState) o).values());
    }

    @Override
    public int hashCode() {
        // The hash comes from the same array, so equal states give equal hashes.
        return Arrays.hashCode(values());
    }
}
