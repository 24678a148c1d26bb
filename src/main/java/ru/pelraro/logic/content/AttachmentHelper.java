/*
 * Maps an attachment to a file inside its message's attach directory, and treats a non-empty file
 * there as already downloaded.
 */
package ru.pelraro.logic.content;

import android.content.Context;

import java.io.File;

import ru.pelraro.util.DirectoryRepository;

/**
 * Where attachments are kept.
 */
public final class AttachmentHelper {

    private AttachmentHelper() {
    }

    /**
     * The attachment's file, named as the attachment, in the directory of its message.
     */
    public static File getAttachFile(Context context, String login, String msgId, String from, AttachInformation attach) {
        // Only the last path part of the attachment's name is kept, so a name with separators
        // cannot point outside the message directory; for example, "a/b/report.pdf" gives
        // "report.pdf".
        String name = new File(attach.getFullName()).getName();
        // "." and ".." would name the directory itself or its parent, so they are replaced by "_".
        if (name.equals("..") || name.equals(".")) {
            name = "_";
        }
        return new File(DirectoryRepository.from(context).getAttachDirectory(login, from, msgId), name);
    }

    /**
     * Whether the attachment was downloaded already: its file is there, not empty.
     */
    public static boolean isAttachPrefetched(Context context, String login, String msgId, String from, AttachInformation attach) {
        File file = getAttachFile(context, login, msgId, from, attach);
        // A file that exists but is empty counts as not downloaded.
        return file.exists() && file.length() > 0;
    }

    /**
     * The text telling how many attachments a mail has.
     */
    public static String getAttachmentsCountText(Context context, int count, java.util.List<?> attaches) {
        // count both chooses the plural form and is the number written into the text.
        return context.getResources().getQuantityString(com.my.mail.R.plurals.attachments_count, count, count);
    }
}
