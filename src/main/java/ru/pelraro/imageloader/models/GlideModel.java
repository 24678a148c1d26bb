/*
 * Makes an image's string key the identity that Glide uses: equals, hashCode and the disk cache
 * key all come from ImageParameters.getKey. Two models for the same URL and size therefore count
 * as one image, whatever their folder state.
 */
package ru.pelraro.imageloader.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import ru.pelraro.imageloader.ImageParameters;
import ru.pelraro.serverapi.FolderState;

/**
 * An image as Glide loads and caches it: its parameters, and the folder its request is made in.
 * Its cache key is the image's key.
 */
public class GlideModel implements com.bumptech.glide.load.Key {
    private final ImageParameters parameters;
    @Nullable
    private final FolderState folderState;

    public GlideModel(ImageParameters parameters, @Nullable FolderState folderState) {
        this.parameters = parameters;
        this.folderState = folderState;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Only the UTF-8 bytes of the key, such as "u_64", go into the digest; the folder state
        // plays no part.
        messageDigest.update(parameters.getKey().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideModel && parameters.getKey().equals(((GlideModel) o).parameters.getKey());
    }

    @Override
    public int hashCode() {
        return parameters.getKey().hashCode();
    }
}
