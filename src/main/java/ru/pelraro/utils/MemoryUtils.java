/*
 * Reports free heap for this process and usable space on the file system that holds a directory,
 * both in bytes.
 */
package ru.pelraro.utils;

import java.io.File;

/**
 * How much memory and storage are free.
 */
public final class MemoryUtils {

    private MemoryUtils() {
    }

    /**
     * The bytes this process can still allocate on its heap.
     */
    public static long getAvailableMemory() {
        Runtime runtime = Runtime.getRuntime();
        // Heap in use is total minus free. For example, a 256 MB maximum with 100 MB total and 20
        // MB free gives 256 − 80 = 176 MB.
        return runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
    }

    /**
     * The bytes that can still be written in the directory's file system.
     */
    public static long getAvailableSpace(File directory) {
        // Zero when the path does not name a partition.
        return directory.getUsableSpace();
    }
}
