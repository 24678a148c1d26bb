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
        return new File(DirectoryRepository.from(context).getAttachDirectory(login, from, msgId), attach.getFullName());
    }
}
