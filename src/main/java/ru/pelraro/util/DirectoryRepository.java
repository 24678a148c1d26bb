package ru.pelraro.util;

import android.content.Context;

import java.io.File;

import ru.pelraro.utils.Locator;

/**
 * The app's directories on the device; found through the {@link Locator}.
 */
public class DirectoryRepository {
    private final File attachRoot;

    public DirectoryRepository(Context context) {
        attachRoot = new File(context.getFilesDir(), "attachments");
    }

    public static DirectoryRepository from(Context context) {
        return Locator.from(context).locate(DirectoryRepository.class);
    }

    /**
     * The directory of a message's attachments: one per account, source and message.
     */
    public File getAttachDirectory(String login, String from, String msgId) {
        return new File(new File(new File(attachRoot, login), from), msgId);
    }
}
