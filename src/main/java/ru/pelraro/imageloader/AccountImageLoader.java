/*
 * Turns a URL into a kept file and then into a bitmap for a Glide target. load records the target
 * as the latest for its view, fetches the file on the download executor, then goes back to the
 * main thread to start Glide or report the failure. fetch keeps one file per URL, named by the hex
 * SHA-256 of the URL, and writes to a ".part" file first. cancel drops the view's latest load, so
 * a download that finishes later is ignored.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import ru.pelraro.data.cmd.fs.DeleteFilesCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.FileUtils;

/**
 * The image loader of one account. It keeps the images it downloads in a directory of the account,
 * one file per URL, and hands them to their targets through Glide; clearing its cache deletes
 * that directory.
 */
@LogConfig(logLevel = Level.D, logTag = "AccountImageLoader")
class AccountImageLoader implements ImageLoader {
    private static final Log LOG = Log.getLog(AccountImageLoader.class);

    private final File cacheDirectory;
    private final Executor downloads;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The last load into each view; a load whose view was loaded again or cancelled since is dropped.
     */
    private final Map<View, Target<Bitmap>> latestLoads = Collections.synchronizedMap(new WeakHashMap<>());

    AccountImageLoader(File cacheDirectory, Executor downloads) {
        this.cacheDirectory = cacheDirectory;
        this.downloads = downloads;
    }

    @Override
    public void load(Context context, Target<Bitmap> target, String url, int height, ImageDownloader downloader) {
        // The Glide request starts later from a posted task, so the application context is used;
        // the given context is used only when there is none.
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only targets backed by a view are tracked; for any other target the view is null, the
        // stale check is skipped, and the result is always delivered.
        final View view = target instanceof ViewTarget ? ((ViewTarget<?, ?>) target).getView() : null;
        if (view != null) {
            // Recorded before the download starts, so a later load or cancel into the same view
            // replaces this entry first; the weak keys let a discarded view drop out of the map.
            latestLoads.put(view, target);
        }
        downloads.execute(() -> {
            try {
                final File file = fetch(url, downloader);
                mainHandler.post(() -> {
                    // This compares identity. For example, load A and then load B go into one
                    // view; if A's download ends last, it finds B in the map and returns without
                    // touching the view. After cancel, get returns null, so the load is dropped as
                    // well.
                    if (view != null && latestLoads.get(view) != target) {
                        return;
                    }
                    RequestBuilder<Bitmap> request = Glide.with(appContext).asBitmap().load(file);
                    // A positive height makes Glide decode to that height and leave the width at
                    // its original size; 0 means the view has no size yet, so no override is set.
                    if (height > 0) {
                        request = request.override(Target.SIZE_ORIGINAL, height);
                    }
                    request.into(target);
                });
            } catch (IOException e) {
                LOG.w("Cannot load image " + url, e);
                // Posted like the success path, so the target's callbacks always run on the main
                // thread.
                mainHandler.post(() -> target.onLoadFailed(null));
            }
        });
    }

    /**
     * The kept file of the URL, downloaded first when there is none yet.
     */
    private File fetch(String url, ImageDownloader downloader) throws IOException {
        final File file = new File(cacheDirectory, fileName(url));
        // A file under the final name is taken as complete, because a file only gets that name by
        // a rename after its copy has ended.
        if (file.exists()) {
            return file;
        }
        // The directory may not exist yet, or may have been deleted by the clear-cache command.
        FileUtils.ensureDirectoryExists(cacheDirectory);
        final File partial = new File(cacheDirectory, file.getName() + ".part");
        // Both streams close on exit, also when download or a write throws; that IOException
        // reaches load's catch.
        try (InputStream in = downloader.download(url); OutputStream out = new FileOutputStream(partial)) {
            final byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        }
        // renameTo reports failure with false rather than throwing; the part file is removed and
        // the failure is raised as an IOException, so load handles it like a failed download.
        if (!partial.renameTo(file)) {
            partial.delete();
            throw new IOException("Cannot keep " + url + " in " + file);
        }
        return file;
    }

    private static String fileName(String url) {
        try {
            // SHA-256 always gives 32 bytes, so any URL maps to a fixed 64-character name with no
            // path characters in it.
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest(url.getBytes(StandardCharsets.UTF_8));
            final StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so 0x0a becomes "0a"; a negative byte such as -1
                // prints as "ff".
                name.append(String.format("%02x", b));
            }
            return name.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this line is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void cancel(ImageView view) {
        // Once the entry is removed, a download still running finds no match when it ends and is
        // dropped.
        latestLoads.remove(view);
        Glide.with(view.getContext().getApplicationContext()).clear(view);
    }

    @Override
    public Command<?, ?> createClearCacheCommand(Context context) {
        // Deletes the whole directory, including any ".part" files; fetch makes the directory
        // again on the next download.
        return new DeleteFilesCommand(Collections.singletonList(cacheDirectory));
    }
}
