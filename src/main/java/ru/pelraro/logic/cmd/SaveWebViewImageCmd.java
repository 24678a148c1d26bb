/*
 * onExecute runs LoadImageCommand through runCommand, waits for it, and hands the loaded File to
 * save. save creates a MediaStore entry through the content resolver and copies the file's bytes
 * into it. The temporary file is deleted in the finally block, whether the save worked or failed.
 * Only the application context is kept.
 */
package ru.pelraro.logic.cmd;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Saves an image a mail shows: the image is loaded, then put under the given name into the
 * collection of the base Uri (such as the device's images), and the loaded file is removed. The
 * status is OK with the Uri of the saved image, the load's failure, or ERROR with the failure of
 * the save.
 */
public class SaveWebViewImageCmd extends StatusCommandGroup<SaveWebViewImageCmd.Params> {
    private final Context context;

    public SaveWebViewImageCmd(Context context, Params params) {
        super(params);
        // The application context is kept, so a long load does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final CommandStatus<?> loaded = runCommand(new LoadImageCommand(getParams().getLoadParams()), selector);
        if (!NetworkCommand.statusOK(loaded)) {
            // A null status, which means the wait was interrupted (see runCommand), becomes a bare
            // ERROR. Any other status that is not OK is passed back unchanged.
            return loaded != null ? loaded : new CommandStatus.ERROR<>();
        }
        // The load's data is taken to be the File it wrote.
        final File file = (File) loaded.getData();
        try {
            return new CommandStatus.OK<>(save(file));
        } catch (IOException | SecurityException e) {
            return new CommandStatus.ERROR<>(e);
        } finally {
            // The loaded file is deleted after success and after failure alike.
            file.delete();
        }
    }

    private Uri save(File file) throws IOException {
        final ContentResolver resolver = context.getContentResolver();
        // With inJustDecodeBounds set, only the header is read and no pixels are decoded. That is
        // enough to learn the MIME type, such as "image/png".
        final BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        final ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, getParams().getImageFileName());
        // MIME_TYPE is set only when the decoder recognised the format.
        if (bounds.outMimeType != null) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, bounds.outMimeType);
        }
        // insert gives the Uri of the new entry. A null result is turned into an IOException,
        // which makes onExecute return ERROR.
        final Uri item = resolver.insert(getParams().getBaseUri(), values);
        if (item == null) {
            throw new IOException("No place for " + getParams().getImageFileName() + " in " + getParams().getBaseUri());
        }
        // Both streams are closed before the Uri is returned. The "No stream" IOException is
        // thrown inside this try, so it also reaches the cleanup below.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(item)) {
            if (out == null) {
                throw new IOException("No stream for " + item);
            }
            MoveAttachmentCommand.copy(in, out);
        } catch (IOException e) {
            // After a failed copy, the half-written entry is deleted so no broken image remains,
            // then the error is rethrown for onExecute to turn into ERROR.
            resolver.delete(item, null, null);
            throw e;
        }
        return item;
    }

    /**
     * What image to load, the collection to put it into, and its name there.
     */
    public static class Params {
        private final LoadImageCommand.Params loadParams;
        private final Uri baseUri;
        private final String imageFileName;

        public Params(LoadImageCommand.Params loadParams, Uri baseUri, String imageFileName) {
            this.loadParams = loadParams;
            this.baseUri = baseUri;
            this.imageFileName = imageFileName;
        }

        public LoadImageCommand.Params getLoadParams() {
            return loadParams;
        }

        public Uri getBaseUri() {
            return baseUri;
        }

        public String getImageFileName() {
            return imageFileName;
        }
    }
}
