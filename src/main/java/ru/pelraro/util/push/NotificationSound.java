/*
 * Reads the notification sound preference and wraps it in a Sound whose URI is null for silence.
 * The Sound then gives the title shown for it.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.my.mail.R;

/**
 * The sound of new mail notifications, chosen in the settings (below Android 8, where channels
 * do not hold it): a ringtone address, the system default when none was chosen, or "" for
 * silence.
 */
public class NotificationSound {

    public static final String PREF_NOTIFICATION_SOUND = "notification_sound";

    public Sound getSound(Context context) {
        // With no stored value, the system default notification sound URI is used, so an unset
        // preference means the default sound, not silence.
        String value = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(PREF_NOTIFICATION_SOUND, Settings.System.DEFAULT_NOTIFICATION_URI.toString());
        // An empty string is stored for no sound; it becomes a null URI rather than an empty one.
        return new Sound(TextUtils.isEmpty(value) ? null : Uri.parse(value));
    }

    public static class Sound {
        private final Uri uri;

        Sound(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }

        /**
         * The ringtone's title, or "no sound".
         */
        public String getSummary(Context context) {
            // A null URI, and a URI the RingtoneManager finds no ringtone for, both give the "no
            // sound" text.
            Ringtone ringtone = uri != null ? RingtoneManager.getRingtone(context, uri) : null;
            return ringtone != null ? ringtone.getTitle(context) : context.getString(R.string.sound_no);
        }
    }
}
