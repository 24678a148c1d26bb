/*
 * Builds the app's directory paths once, at construction, from the files and cache directories;
 * the getters return or extend those paths. Making a File creates nothing on disk, so
 * isAttachDirAvailable is false until some code creates the attachments directory.
 */
package ru.pelraro.util;

import android.content.Context;

import java.io.File;

import ru.pelraro.utils.Locator;

/**
 * The app's directories on the device; found through the {@link Locator}.
 */
public class DirectoryRepository {
    private final File attachRoot;
    private final File logsDir;
    private final File tempDir;

    public DirectoryRepository(Context context) {
        attachRoot = new File(context.getFilesDir(), "attachments");
        logsDir = new File(context.getFilesDir(), "logs");
        // Lies under the cache directory, unlike the other two, which lie under the files
        // directory.
        tempDir = new File(context.getCacheDir(), "temp");
    }

    public static DirectoryRepository from(Context context) {
        return Locator.from(context).locate(DirectoryRepository.class);
    }

    /**
     * The directory of an account's attachments.
     */
    public File getAttachDirectory(String login) {
        return new File(attachRoot, login);
    }

    /**
     * The directory of a message's attachments: one per account, source and message.
     */
    public File getAttachDirectory(String login, String from, String msgId) {
        // Nested as attachments/login/from/msgId under the files directory: login a, from b and id
        // c give attachments/a/b/c.
        return new File(new File(new File(attachRoot, login), from), msgId);
    }

    /**
     * Whether attachments can be kept: their directory is there and can be written to.
     */
    public boolean isAttachDirAvailable() {
        return attachRoot.isDirectory() && attachRoot.canWrite();
    }

    /**
     * The directory of the app's log files.
     */
    public File getLogsDir() {
        return logsDir;
    }

    /**
     * The directory of temporary files, which may be deleted whenever the app needs.
     */
    public File getTempDir() {
        return tempDir;
    }
}
