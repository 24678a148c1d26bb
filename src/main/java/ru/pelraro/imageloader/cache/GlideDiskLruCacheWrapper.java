/*
 * Wraps one Glide disk LRU cache for a single directory and size limit and exposes only deletion
 * by GlideModel. The model's disk cache key, not its object identity, picks the entry to delete.
 */
package ru.pelraro.imageloader.cache;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

import ru.pelraro.imageloader.models.GlideModel;

/**
 * The disk cache of the loaded images, kept by Glide's LRU disk cache in one directory.
 */
public class GlideDiskLruCacheWrapper {

    /**
     * Which kind of image a cache entry is.
     */
    public enum DiskCacheType {
        AVATAR,
        PREVIEW
    }

    private final DiskCache diskCache;

    public GlideDiskLruCacheWrapper(File directory, long maxSize) {
        // Once the entries go past maxSize bytes, Glide evicts the least recently used ones.
        diskCache = DiskLruCacheWrapper.create(directory, maxSize);
    }

    /**
     * Drops the cached copy of the image.
     */
    public void delete(GlideModel model) {
        diskCache.delete(model);
    }
}
