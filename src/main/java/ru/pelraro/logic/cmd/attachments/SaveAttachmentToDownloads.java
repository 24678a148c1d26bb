/*
 * Inserts a MediaStore row first, with the attachment's full name, content type and the Downloads
 * relative path. It then copies the file into that row's output stream and, last, updates the row
 * to clear IS_PENDING. The work runs on the executor named "FILE_IO".
 */
package ru.pelraro.logic.cmd.attachments;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Copies a downloaded attachment file into the shared Downloads collection, under the attachment's
 * name and content type. The entry stays pending while it is written and is removed again when the
 * copy fails. The status is OK with the new entry's Uri, or ERROR with the failure.
 */
@RequiresApi(Build.VERSION_CODES.Q)
@LogConfig(logLevel = Level.D, logTag = "SaveAttachmentToDownloads")
public class SaveAttachmentToDownloads extends Command<SaveAttachmentToDownloads.Params, CommandStatus<?>> {
    private static final Log LOG = Log.getLog(SaveAttachmentToDownloads.class);

    private final ContentResolver contentResolver;

    public SaveAttachmentToDownloads(ContentResolver contentResolver, Params params) {
        super(params);
        this.contentResolver = contentResolver;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final AttachInformation attach = getParams().getAttach();
        final File source = getParams().getFile();
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, attach.getFullName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, attach.getContentType());
        // RELATIVE_PATH, IS_PENDING and MediaStore.Downloads exist only from Android Q, which is
        // why the class requires that API level.
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
        // IS_PENDING 1 keeps the entry hidden from other apps while its bytes are written, and it
        // stays hidden until the flag is cleared below.
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        // insert returns null when the provider refuses the row. Nothing has been written yet, so
        // there is nothing to remove.
        final Uri item = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (item == null) {
            return new CommandStatus.ERROR<>(new IOException("Downloads refused " + attach.getFullName()));
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = contentResolver.openOutputStream(item)) {
            if (out == null) {
                // Throwing here, rather than returning, sends this case through the catch, so the
                // inserted row is deleted as in any other failure.
                throw new IOException("No stream for " + item);
            }
            MoveAttachmentCommand.copy(in, out);
        } catch (IOException | SecurityException e) {
            LOG.e("Cannot copy " + source + " to Downloads", e);
            // Deleting the row drops the partly written file. It runs after try-with-resources has
            // already closed both streams.
            contentResolver.delete(item, null, null);
            return new CommandStatus.ERROR<>(e);
        }
        final ContentValues done = new ContentValues();
        done.put(MediaStore.MediaColumns.IS_PENDING, 0);
        // The entry is published by clearing IS_PENDING only once the copy has finished and the
        // streams are closed.
        contentResolver.update(item, done, null, null);
        return new CommandStatus.OK<>(item);
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }

    /**
     * The attachment, for its name and type, and its downloaded file.
     */
    public static class Params {
        private final AttachInformation attach;
        private final File file;

        public Params(AttachInformation attach, File file) {
            this.attach = attach;
            this.file = file;
        }

        public AttachInformation getAttach() {
            return attach;
        }

        public File getFile() {
            return file;
        }
    }
}
