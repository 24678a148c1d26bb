/*
 * A two-step save flow. createSaveIntent builds an ACTION_CREATE_DOCUMENT intent for the caller to
 * launch, and the caller then passes the returned data to handleResult, which forwards the chosen
 * document's Uri to the FileSaver.
 */
package ru.pelraro.ui.attachmentsgallery.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Asks the system's document picker where to save a file, and hands the place picked to the saver.
 */
public class FileBrowserIntentProcessorCompat {

    @NonNull
    public Intent createSaveIntent(@Nullable Context context, @NonNull String fileName, @NonNull String mimeType) {
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as streams, and
        // EXTRA_TITLE fills in the suggested file name.
        return new Intent(Intent.ACTION_CREATE_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(mimeType)
                .putExtra(Intent.EXTRA_TITLE, fileName);
    }

    /**
     * The answer of the picker: the document to save into; an answer without one saves nothing.
     */
    public void handleResult(@Nullable Intent data, @NonNull FileSaver saver) {
        // A cancelled picker gives null data or no Uri, and then the saver is not called.
        Uri uri = data == null ? null : data.getData();
        if (uri != null) {
            saver.saveAsRequested(uri);
        }
    }
}
