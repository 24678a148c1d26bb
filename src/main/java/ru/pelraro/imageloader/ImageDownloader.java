/*
 * This interface has a single method, so lambdas such as HTTP can serve as downloaders; whoever
 * reads the returned stream must close it.
 */
package ru.pelraro.imageloader;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the bytes of an image by its URL.
 */
public interface ImageDownloader {
    /**
     * Reads the image straight from its URL.
     */
    ImageDownloader HTTP = url -> new URL(url).openStream();

    InputStream download(String url) throws IOException;
}
