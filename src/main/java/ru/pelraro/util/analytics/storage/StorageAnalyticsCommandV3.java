/*
 * Sums file sizes under three app directories: the database directory, the files directory and the
 * cache directory. sizeOf walks each directory recursively. The command sends the three sums to
 * analytics separately and returns their sum in the status.
 */
package ru.pelraro.util.analytics.storage;

import android.content.Context;

import java.io.File;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Measures how much of the device's storage the app takes (its databases, its files and its
 * cache, in bytes) and sends it to analytics. OK carries the total.
 */
public class StorageAnalyticsCommandV3 extends Command<Void, CommandStatus<?>> {

    private final Context context;

    public StorageAnalyticsCommandV3(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // The parent of a database path is the directory that holds all the app's databases,
        // whatever file name is asked for.
        long databases = sizeOf(context.getDatabasePath("storage").getParentFile());
        long files = sizeOf(context.getFilesDir());
        long cache = sizeOf(context.getCacheDir());
        MailAppDependencies.analytics(context).sendStorageState(databases, files, cache);
        return new CommandStatus.OK<>(databases + files + cache);
    }

    /**
     * The bytes of the file, or of all files under the directory; 0 for a missing one.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles gives null for an unreadable directory, which then counts as 0 bytes; e.g. a
        // directory with files of 100 and 250 bytes gives 350.
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("CACHE_IO");
    }
}
