/*
 * Keeps two values in a private preferences file: the id of the last mail opened from a push, and
 * a flag set when the plate is closed. onMailOpened records the id, shouldShow compares the mail
 * against it, onShown forgets it, and onCloseClicked turns the plate off.
 */
package ru.pelraro.logic.plates;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The plate in a newsletter opened from its push notification that offers to filter such
 * notifications: shown once for each mail opened from a push, and never again once closed.
 */
public class NotificationPromoPlate {
    private static final String PREFS = "notification_promo_plate";
    private static final String KEY_OPENED_MAIL = "opened_from_push";
    private static final String KEY_CLOSED = "closed";

    private final SharedPreferences preferences;

    public NotificationPromoPlate(@NonNull Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The mail was opened from its push notification.
     */
    public void onMailOpened(@NonNull String mailMessageId) {
        // Only one id is kept, so opening another mail from a push replaces the earlier one.
        preferences.edit().putString(KEY_OPENED_MAIL, mailMessageId).apply();
    }

    /**
     * Whether the plate goes into the mail: a newsletter opened from its push, while the plate was
     * never closed.
     */
    public boolean shouldShow(@Nullable String mailMessageId, boolean isNewsletter) {
        // For example, after onMailOpened("A"), shouldShow("A", true) is true, while
        // shouldShow("B", true) and shouldShow("A", false) are false. After onShown or
        // onCloseClicked, shouldShow("A", true) is false.
        return isNewsletter && mailMessageId != null && !preferences.getBoolean(KEY_CLOSED, false)
                && mailMessageId.equals(preferences.getString(KEY_OPENED_MAIL, null));
    }

    /**
     * The plate was shown for the mail opened from the push; it is not shown for it again.
     */
    public void onShown() {
        preferences.edit().remove(KEY_OPENED_MAIL).apply();
    }

    public void onCloseClicked() {
        // Nothing in this class clears the flag, so once it is set, shouldShow stays false.
        preferences.edit().putBoolean(KEY_CLOSED, true).apply();
    }
}
