/*
 * Pairs each attachment action with the string resource of its menu title, and resolves that title
 * through a context only when asked, so the text comes from that context's resources.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.my.mail.R;

/**
 * The actions offered for an attachment of a mail, in the order the menu shows them: download,
 * save as, open with, share, save to the cloud.
 */
public enum AttachDialogItem {
    DOWNLOAD(R.string.attach_action_download),
    SAVE_AS(R.string.attach_action_save_as),
    OPEN_WITH(R.string.attach_action_open_with),
    SHARE(R.string.attach_action_share),
    SAVE_TO_CLOUD(R.string.attach_action_save_to_cloud);

    @StringRes
    private final int title;

    AttachDialogItem(@StringRes int title) {
        this.title = title;
    }

    /**
     * Resolves the stored id afresh on every call; nothing is cached.
     */
    @NonNull
    public String getItemTitle(@NonNull Context context) {
        return context.getString(title);
    }
}
