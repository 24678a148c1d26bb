/*
 * Both factories end in create, which stores the message, the cloud folder path and a copy of the
 * attachments under keys the base class reads back. getAttaches returns that copy, which the base
 * class saves once the dialog is first created.
 */
package ru.pelraro.ui.dialogs;

import android.content.res.Resources;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import com.my.mail.R;

import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;

/**
 * Saves one attachment, or all the attachments of a mail, to a folder of the user's cloud.
 */
public class SaveAllAttachToCloudProgress extends SaveToCloudBaseProgress {
    private static final String ARG_ATTACHES = "save_to_cloud_attaches";

    @NonNull
    public static ResultReceiverDialog newInstanceForAttach(@NonNull Resources resources, @NonNull Attach attach,
                                                            @NonNull String cloudPath) {
        return create(resources, Collections.singletonList(attach), cloudPath);
    }

    @NonNull
    public static ResultReceiverDialog newInstanceForMessage(@NonNull Resources resources, @NonNull MailMessageContent content,
                                                             @NonNull String cloudPath) {
        // Only attachments of the ATTACHMENT disposition are taken from the mail; if there are
        // none, an empty list is stored.
        return create(resources, content.getAttachList(Attach.Disposition.ATTACHMENT), cloudPath);
    }

    @NonNull
    private static ResultReceiverDialog create(@NonNull Resources resources, @NonNull Collection<Attach> attaches,
                                               @NonNull String cloudPath) {
        SaveAllAttachToCloudProgress dialog = new SaveAllAttachToCloudProgress();
        Bundle args = new Bundle();
        args.putString(ARG_MESSAGE, resources.getString(R.string.saving_to_cloud));
        args.putString(ARG_FOLDER, cloudPath);
        // Copying into an ArrayList gives the Bundle a serializable list that later changes to the
        // caller's collection do not reach.
        args.putSerializable(ARG_ATTACHES, new ArrayList<>(attaches));
        dialog.setArguments(args);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    Collection<Attach> getAttaches() {
        // The cast matches the ArrayList that create stored.
        return (Collection<Attach>) requireArguments().getSerializable(ARG_ATTACHES);
    }
}
