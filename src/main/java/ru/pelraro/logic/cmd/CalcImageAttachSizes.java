/*
 * Estimates, for each scale, the total size a set of attachments would have if its images were
 * resized, without decoding any pixels. onExecute walks the copied attachment list once and reads
 * only each image's dimensions through readBounds. It then asks every Scale for that entry's
 * scaled size and adds it to a running total per scale. Entries whose dimensions can't be read
 * count at full size at every scale and are not counted as images.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Works out how large the image attachments of a new mail would be when sent at each
 * {@link Scale}: an image bigger than the scale's longest side is scaled down to it, and its size
 * is taken to shrink with its number of pixels; other attachments keep their size. The result is
 * the {@link AttachScalesData}.
 */
public class CalcImageAttachSizes extends Command<List<MailAttacheEntry>, CalcImageAttachSizes.AttachScalesData> {
    private final Context context;

    public CalcImageAttachSizes(Context context, MailboxContext mailboxContext, List<MailAttacheEntry> attaches) {
        // The list is copied so later changes by the caller don't reach the command; only the
        // application context is kept.
        super(new ArrayList<>(attaches));
        this.context = context.getApplicationContext();
    }

    @Override
    protected AttachScalesData onExecute(ExecutorSelector selector) {
        // Every scale starts at 0, so the sums below, and later AttachScalesData.getSize, never
        // unbox a missing value.
        final Map<Scale, Long> sizes = new EnumMap<>(Scale.class);
        for (Scale scale : Scale.values()) {
            sizes.put(scale, 0L);
        }
        int images = 0;
        for (MailAttacheEntry entry : getParams()) {
            final BitmapFactory.Options bounds = readBounds(entry);
            // A stream that doesn't decode leaves no positive width and height, so the entry is
            // treated like a non-image.
            final boolean image = bounds != null && bounds.outWidth > 0 && bounds.outHeight > 0;
            if (image) {
                images++;
            }
            for (Scale scale : Scale.values()) {
                final long size = image ? scale.scaledSize(entry.getSize(), bounds.outWidth, bounds.outHeight) : entry.getSize();
                sizes.put(scale, sizes.get(scale) + size);
            }
        }
        return new AttachScalesData(sizes, images);
    }

    private BitmapFactory.Options readBounds(MailAttacheEntry entry) {
        final String mimeType = entry.getMimeType();
        if (mimeType == null || !mimeType.startsWith("image/")) {
            return null;
        }
        // Unreadable, absent or forbidden content yields null rather than failing the whole
        // calculation.
        try (InputStream in = context.getContentResolver().openInputStream(entry.getUri())) {
            if (in == null) {
                return null;
            }
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is read, to fill outWidth and outHeight; no bitmap is allocated.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            return options;
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("PREVIEW");
    }

    /**
     * The sizes images can be sent at, by the longest side they may have; 0 keeps them as they are.
     */
    public enum Scale {
        ORIGINAL(0),
        LARGE(1600),
        MEDIUM(1024),
        SMALL(640);

        private final int maxSide;

        Scale(int maxSide) {
            this.maxSide = maxSide;
        }

        public int getMaxSide() {
            return maxSide;
        }

        /**
         * Size is taken as proportional to pixel count, so it shrinks by the square of the side
         * ratio. For example, a 3200x2400 image of 4,000,000 bytes at LARGE (1600) has ratio 0.5
         * and comes to 1,000,000 bytes. At SMALL (640) the ratio is 0.2 and the result is 160,000
         * bytes. An image already within the limit, and any image at ORIGINAL, keeps its size.
         */
        long scaledSize(long size, int width, int height) {
            final int longest = Math.max(width, height);
            if (maxSide == 0 || longest <= maxSide) {
                return size;
            }
            final double ratio = (double) maxSide / longest;
            return Math.round(size * ratio * ratio);
        }
    }

    /**
     * The total size of the attachments at each scale, and how many of them are images.
     */
    public static class AttachScalesData {
        private final Map<Scale, Long> sizes;
        private final int imagesCount;

        public AttachScalesData(Map<Scale, Long> sizes, int imagesCount) {
            // Copied and made read-only so the snapshot can't change after construction; getSize
            // expects every Scale to be present in it.
            this.sizes = Collections.unmodifiableMap(new EnumMap<>(sizes));
            this.imagesCount = imagesCount;
        }

        public long getSize(Scale scale) {
            return sizes.get(scale);
        }

        public int getImagesCount() {
            return imagesCount;
        }
    }
}
