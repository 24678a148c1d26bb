/*
 * Pairs the intent that opens the folder picker with reading the picked path from the picker's
 * result intent. That result intent may be null, but a path is always returned.
 */
package ru.pelraro.portal.features;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Lets the user pick a folder of the cloud: the screen that picks it, and the folder its answer
 * names.
 */
public interface CloudFolderChooserFeature {
    @NonNull
    Intent createIntent(@NonNull Context context);

    @NonNull
    String getSelectedPath(@Nullable Intent data);
}
