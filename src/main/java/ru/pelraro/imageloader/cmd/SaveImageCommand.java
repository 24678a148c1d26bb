/*
 * A Command that writes a Bitmap through the ContentResolver on the FILE_IO executor. onExecute
 * picks the format from the name, resolves the target with targetUri, then compresses the bitmap
 * into the opened stream. Every failure, thrown or reported, ends as a status rather than an
 * exception.
 */
package ru.pelraro.imageloader.cmd;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Saves a bitmap as an image file. When the uri is a document tree (a directory the user chose),
 * a document of the given name is made in it; otherwise the uri itself is written. The name's
 * extension picks the format: PNG for ".png", JPEG for the rest. The status is OK with the uri
 * written, or ERROR with the failure.
 */
public class SaveImageCommand extends Command<SaveImageCommand.Params, CommandStatus<?>> {
    /**
     * 100 is the highest JPEG quality; PNG is lossless, so compress ignores the value for it.
     */
    private static final int JPEG_QUALITY = 100;

    private final ContentResolver resolver;

    public SaveImageCommand(ContentResolver resolver, Params params) {
        super(params);
        this.resolver = resolver;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        // Locale.ROOT keeps lowercasing the same in every locale, so "SHOT.PNG" is saved as PNG,
        // while "shot.webp" is saved as JPEG.
        final boolean png = params.fileName.toLowerCase(Locale.ROOT).endsWith(".png");
        try {
            final Uri target = targetUri(params, png ? "image/png" : "image/jpeg");
            // openOutputStream may return null; try-with-resources accepts a null resource, and
            // the next line turns it into an ERROR status.
            try (OutputStream out = resolver.openOutputStream(target)) {
                // compress returns false when it cannot encode; with no stream, the short-circuit
                // skips the call.
                if (out == null || !params.bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    return new CommandStatus.ERROR<>(new IOException("Cannot write the image to " + target));
                }
            }
            return new CommandStatus.OK<>(target);
        } catch (IOException e) {
            return new CommandStatus.ERROR<>(e);
        }
    }

    private Uri targetUri(Params params, String mimeType) throws FileNotFoundException {
        if (!DocumentsContract.isTreeUri(params.uri)) {
            return params.uri;
        }
        // A tree uri names the chosen directory; createDocument needs the document uri of that
        // directory's root as the parent.
        final Uri directory = DocumentsContract.buildDocumentUriUsingTree(params.uri, DocumentsContract.getTreeDocumentId(params.uri));
        final Uri document = DocumentsContract.createDocument(resolver, directory, mimeType, params.fileName);
        if (document == null) {
            // A null result means no document was made; a FileNotFoundException is an IOException,
            // so onExecute's catch turns it into an ERROR status.
            throw new FileNotFoundException("Cannot make " + params.fileName + " in " + params.uri);
        }
        return document;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        // The write runs on the FILE_IO executor rather than on the caller's thread.
        return selector.getExecutor("FILE_IO");
    }

    /**
     * The bitmap, where it goes and the file name it gets.
     */
    public static class Params {
        private final Bitmap bitmap;
        private final Uri uri;
        private final String fileName;

        public Params(Bitmap bitmap, Uri uri, String fileName) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.fileName = fileName;
        }
    }
}
