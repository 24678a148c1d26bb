/*
 * Static helper for attachment list rows that checks whether a row's thumbnail image has already
 * been set.
 */
package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.my.mail.R;

import ru.pelraro.logic.content.AttachInformation;

/**
 * Binds an attachment to its view in an attachment list.
 */
public final class AttachViewBinder {

    private AttachViewBinder() {
    }

    /**
     * Whether the item view of the attachment already shows its thumbnail.
     */
    public static boolean isThumbnailLoaded(Context context, View itemView, AttachInformation attach) {
        View thumbnail = itemView.findViewById(R.id.attachment_thumbnail);
        // False when the row has no view with that id, when that view is not an ImageView, or when
        // no drawable is set yet.
        return thumbnail instanceof ImageView && ((ImageView) thumbnail).getDrawable() != null;
    }
}
