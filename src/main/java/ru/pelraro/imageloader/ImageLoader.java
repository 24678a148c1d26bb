package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;

/**
 * Loads images into views and caches them; ad binders hand it on to the holders that show an ad.
 */
public interface ImageLoader {
    /**
     * Loads the image at {@code url}, sized for a view {@code height} pixels high (0 when not laid
     * out yet), fetching it with {@code downloader}, and hands the bitmap to {@code target}.
     */
    void load(Context context, Target<Bitmap> target, String url, int height, ImageDownloader downloader);

    /**
     * A command that drops the images this loader keeps. A loader that keeps none has nothing to
     * drop: its command runs no work.
     */
    default Command<?, ?> createClearCacheCommand(Context context) {
        return new CommandGroup();
    }

    /**
     * Stops the load into the view that is under way, so that its image does not land in the view
     * later. A loader that loads nothing in the background has nothing to stop.
     */
    default void cancel(ImageView view) {
    }
}
