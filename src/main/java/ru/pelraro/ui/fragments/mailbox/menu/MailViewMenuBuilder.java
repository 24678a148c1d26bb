/*
 * Builds a map from menu item ids to whether each is visible, from the header, the loaded content
 * and a few flags, and returns it inside a Resolution. Folder ids decide spam and archive, the
 * content decides the attachment and mute items, and UnsubscribeAction decides unsubscribing from
 * header and content together.
 */
package ru.pelraro.ui.fragments.mailbox.menu;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import java.util.HashMap;
import java.util.Map;

import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.util.DarkThemeUtils;

/**
 * Works out which actions the read screen's menu offers for a mail: moving, deleting and printing
 * always; spam in any folder but the spam folder, and not spam only there; archiving outside the
 * archive; the attachment actions when the mail has attachments; unsubscribing from a newsletter;
 * a reminder while none is set; an event when the mail carries one; the dark mode of the mail
 * while the app is dark. The actions on the loaded content wait for it.
 */
public class MailViewMenuBuilder {
    /**
     * Kept for the unsubscribe check and the night-mode read.
     */
    @NonNull
    private final Activity activity;

    public MailViewMenuBuilder(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Every listed item gets an entry on each call, so the map never lacks one of these ids.
     */
    @NonNull
    public Resolution build(@NonNull HeaderInfo header, @Nullable MailMessageContent content, boolean addressesExpanded,
                            boolean hasReminder, boolean darkThemeEnabled, boolean contentReady) {
        long folderId = header.getFolderId();
        boolean inSpam = folderId == ContextualMailBoxFolder.SPAM_FOLDER_ID;
        // A null content counts as no attachments, so the attachment items wait for the content.
        boolean hasAttachments = content != null && content.getAttachCount() > 0;
        Map<Integer, Boolean> visibility = new HashMap<>();
        visibility.put(R.id.toolbar_mailview_action_move, true);
        visibility.put(R.id.toolbar_mailview_action_delete, true);
        // Exactly one of spam and unspam is visible: in the spam folder only unspam.
        visibility.put(R.id.toolbar_mailview_action_spam, !inSpam);
        visibility.put(R.id.toolbar_mailview_action_unspam, inSpam);
        visibility.put(R.id.toolbar_mailview_action_archive, folderId != ContextualMailBoxFolder.ARCHIVE_FOLDER_ID);
        // Printing and saving as PDF follow contentReady alone.
        visibility.put(R.id.toolbar_mailview_action_print, contentReady);
        visibility.put(R.id.toolbar_mailview_action_save_as_pdf, contentReady);
        visibility.put(R.id.toolbar_mailview_action_redirect, true);
        visibility.put(R.id.toolbar_mailview_action_change_cat, true);
        visibility.put(R.id.toolbar_mailview_action_save_to_cloud, hasAttachments);
        visibility.put(R.id.toolbar_mailview_action_save_all_attachments, hasAttachments);
        visibility.put(R.id.toolbar_mailview_action_share_all_attachments, hasAttachments);
        visibility.put(R.id.toolbar_mailview_action_mute, content != null);
        // Unmute is hidden every time; mute shows once content exists.
        visibility.put(R.id.toolbar_mailview_action_unmute, false);
        // A fresh UnsubscribeAction is made on each build.
        visibility.put(R.id.toolbar_mailview_action_unsubscribe, new UnsubscribeAction(activity).isAvailable(header, content));
        visibility.put(R.id.toolbar_mailview_action_remind, !hasReminder);
        visibility.put(R.id.toolbar_mailview_action_create_event, header.getEventICSMeta() != null);
        // Read from the activity's night mode at build time.
        visibility.put(R.id.toolbar_mailview_action_toggle_dark_mode, DarkThemeUtils.isNightMode(activity));
        return new Resolution(visibility);
    }

    /**
     * Unsubscribing is offered for a newsletter whose content is loaded.
     */
    public static class UnsubscribeAction {
        @NonNull
        private final Context context;

        public UnsubscribeAction(@NonNull Context context) {
            this.context = context;
        }

        public boolean isAvailable(@Nullable HeaderInfo header, @Nullable MailMessageContent content) {
            // Both must be present, and either may mark a newsletter: a header that is not one
            // with content that is gives true; a null content gives false.
            return header != null && content != null && (header.isNewsletter() || content.isNewsletter());
        }
    }
}
