/*
 * Static readers for the extras of an intent started from a mail notification; nothing is kept
 * between calls. The reply text comes from RemoteInput's results bundle under KEY_REPLY_INPUT, the
 * smart-reply flag is a plain boolean extra, and the notification meta is a Serializable
 * NotificationMeta that the two meta predicates unpack through getMeta.
 */
package ru.pelraro.mailapp.service;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.RemoteInput;

import ru.pelraro.util.push.NotificationMeta;

/**
 * Reads what a mail notification put into the intent it starts: the reply typed in the
 * notification (a remote input), whether it came from a smart reply, and the notification's
 * smart-reply meta.
 */
public final class MailServiceImpl {
    public static final String KEY_REPLY_INPUT = "extra_reply_input";
    public static final String EXTRA_SMART_REPLY_FROM_NOTIFICATION = "extra_smart_reply_from_notification";
    public static final String EXTRA_NOTIFICATION_META = "extra_notification_meta";

    /**
     * No instances: every member is static.
     */
    private MailServiceImpl() {
    }

    /**
     * The text typed in the notification; null when there is none.
     */
    @Nullable
    public static CharSequence getReplyInput(@NonNull Intent intent) {
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        // A null bundle means the intent holds no remote-input results; a bundle without this key
        // also yields null.
        return results == null ? null : results.getCharSequence(KEY_REPLY_INPUT);
    }

    public static boolean isSmartReplyFromNotification(@NonNull Intent intent) {
        // False when the extra is absent.
        return intent.getBooleanExtra(EXTRA_SMART_REPLY_FROM_NOTIFICATION, false);
    }

    public static boolean hasMeta(@NonNull Intent intent) {
        // True even if the extra was put with a null value; getMeta then returns null and both
        // meta predicates return false.
        return intent.hasExtra(EXTRA_NOTIFICATION_META);
    }

    public static boolean hasStageSmartReply(@NonNull Intent intent) {
        NotificationMeta meta = getMeta(intent);
        return meta != null && meta.getHasStageSmartReply();
    }

    public static boolean extractIsDefaultSmartReply(@NonNull Intent intent) {
        NotificationMeta meta = getMeta(intent);
        return meta != null && meta.isDefaultSmartReply();
    }

    @Nullable
    private static NotificationMeta getMeta(Intent intent) {
        // The cast throws ClassCastException if the extra holds another Serializable type.
        return (NotificationMeta) intent.getSerializableExtra(EXTRA_NOTIFICATION_META);
    }
}
