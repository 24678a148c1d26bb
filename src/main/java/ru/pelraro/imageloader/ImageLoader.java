/*
 * An implementation has to write only load; clearing the cache, cancelling and drawing avatars
 * have defaults. The default loadAvatar draws its bitmap at once on the calling thread, with no
 * download and no cache, and sets it on the view directly rather than through load.
 */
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
        // An empty group, so callers can always run the returned command without a null check.
        return new CommandGroup();
    }

    /**
     * Stops the load into the view that is under way, so that its image does not land in the view
     * later. A loader that loads nothing in the background has nothing to stop.
     */
    default void cancel(ImageView view) {
    }

    /**
     * Puts the avatar of a contact into the view: the first letter of its name on a circle. The
     * target, when given, gets the bitmap too.
     */
    default void loadAvatar(ImageView view, String name, Context context, Target<Bitmap> target) {
        // This is 40 dp in pixels; at density 2.0 the bitmap is 80 by 80.
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);
        paint.setColor(android.graphics.Color.GRAY);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // A null or blank name gives an empty letter, so only the grey circle is drawn; " x-ray"
        // gives "X".
        String letter = name == null || name.trim().isEmpty() ? "" : name.trim().substring(0, 1).toUpperCase();
        paint.setColor(android.graphics.Color.WHITE);
        paint.setTextSize(size / 2f);
        paint.setTextAlign(android.graphics.Paint.Align.CENTER);
        // ascent is negative and descent positive, so subtracting half their sum from the center
        // puts the middle of the glyph on the circle's center.
        canvas.drawText(letter, size / 2f, size / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        view.setImageBitmap(bitmap);
        if (target != null) {
            target.onResourceReady(bitmap, null);
        }
    }
}
