/*
 * Hands out one AccountImageLoader per login plus one shared loader. Each is made lazily under the
 * repository's lock, so callers always get the same instance. All loaders post their downloads to
 * the same pool, so stopLoading affects every account at once.
 */
package ru.pelraro.imageloader;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Keeps the image loader of each account. The loaders keep their images under one directory of
 * the app's cache, a subdirectory per account, and download on one shared pool of threads.
 */
@LogConfig(logLevel = Level.D, logTag = "ImageLoaderRepository")
public class ImageLoaderRepository {
    private static final Log LOG = Log.getLog(ImageLoaderRepository.class);
    private static final int DOWNLOAD_THREADS = 3;

    private final File cacheRoot;
    /**
     * The core and maximum sizes are equal and the queue is unbounded, so at most three downloads
     * run at once and the rest wait in the queue.
     */
    private final ThreadPoolExecutor downloads = new ThreadPoolExecutor(DOWNLOAD_THREADS, DOWNLOAD_THREADS,
            30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private final Map<String, ImageLoader> loaders = new HashMap<>();
    /**
     * The directory of the shared loader; no account's login is one, as logins are addresses.
     */
    private static final String SHARED_DIRECTORY = "shared";
    private ImageLoader sharedLoader;


    public ImageLoaderRepository(Context context) {
        cacheRoot = new File(context.getCacheDir(), "images");
        // Lets even the core threads end after 30 idle seconds, so an idle repository keeps no
        // threads alive.
        downloads.allowCoreThreadTimeOut(true);
    }

    /**
     * The image loader of the account, made on the first request.
     */
    public synchronized ImageLoader getLoader(String login) {
        ImageLoader loader = loaders.get(login);
        if (loader == null) {
            // Each login gets its own subdirectory, so clearing one account's cache leaves the
            // files of the other accounts alone.
            loader = new AccountImageLoader(new File(cacheRoot, login), downloads);
            loaders.put(login, loader);
        }
        return loader;
    }

    /**
     * The image loader of what is not an account's own, such as the images of the ads: its images
     * are kept apart from those of every account.
     */
    public synchronized ImageLoader getImageLoader() {
        if (sharedLoader == null) {
            sharedLoader = new AccountImageLoader(new File(cacheRoot, SHARED_DIRECTORY), downloads);
        }
        return sharedLoader;
    }

    /**
     * Stops loading: the downloads that have not started yet are dropped; the ones running finish.
     */
    public void stopLoading() {
        LOG.d("Dropping " + downloads.getQueue().size() + " pending image downloads");
        // Dropped tasks never run, so their targets get neither a bitmap nor a failure, and their
        // views keep what they showed.
        downloads.getQueue().clear();
    }
}
