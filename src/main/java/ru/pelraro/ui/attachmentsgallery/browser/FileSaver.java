package ru.pelraro.ui.attachmentsgallery.browser;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Saves a file to the place the user picked in the file browser.
 */
public interface FileSaver {

    /**
     * The user picked a document to save to.
     */
    void saveAsRequested(@NonNull Uri attachUri);

    /**
     * The user picked a path to save to.
     */
    void onAttachmentPathSelected(@NonNull String filePath);
}
