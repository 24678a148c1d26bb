/*
 * Static analytics hooks for moving mails: onMovedToFolder reports the target folder and remembers
 * the application context, which trackMoveTo needs, so trackMoveTo reports nothing until
 * onMovedToFolder has run once.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * Reports moving mails to another folder: the move asked for, and the folder the mail went to.
 */
public final class MoveToAnalyticsManager {
    @Nullable
    private static Context lastContext;

    private MoveToAnalyticsManager() {
    }

    /**
     * The user asked to move the mail; nothing is reported before its content is loaded.
     */
    public static void trackMoveTo(@Nullable MailMessageContent content) {
        if (content != null && lastContext != null) {
            MailAppDependencies.analytics(lastContext).messageAction("MoveTo");
        }
    }

    public static void onMovedToFolder(@NonNull Context context, long folderId) {
        // The application context is kept so the static field does not hold the calling screen.
        lastContext = context.getApplicationContext();
        // A folder id of 5 gives the action MovedTo5.
        MailAppDependencies.analytics(context).messageAction("MovedTo" + folderId);
    }
}
