/*
 * Two file system helpers: one creates a directory tree or reports failure as IOException, the
 * other lists only the plain files in a directory.
 */
package ru.pelraro.utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // mkdirs is called only when the path is not already a directory. A path taken by a
        // regular file makes mkdirs fail, so that case throws as well.
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create directory " + directory);
        }
    }

    /**
     * The files directly in the directory; empty when it cannot be listed.
     */
    public static List<File> listFiles(File directory) {
        // The File::isFile filter leaves out subdirectories. listFiles returns null when the path
        // is not a directory or cannot be read.
        File[] files = directory.listFiles(File::isFile);
        // A new ArrayList, so callers can add to or remove from the result.
        return files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
    }
}
