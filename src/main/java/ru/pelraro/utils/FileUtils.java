package ru.pelraro.utils;

import java.io.File;
import java.io.IOException;

/**
 * File system helpers.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Creates the directory and its parents unless it exists.
     */
    public static void ensureDirectoryExists(File directory) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
    }
}
