package ru.pelraro.imageloader;

/**
 * Loads images into views and caches them; ad binders hand it on to the holders that show an ad.
 */
public interface ImageLoader {
}
