/*
 * Each preload call makes a Batch, the Glide listener of all its URLs, and makes it current; a
 * batch reports only while it is current.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Loads images into Glide's cache ahead of being shown; the listener, when there is one, hears
 * when a batch is all loaded or when one of it failed. A new batch takes the place of the one
 * before it, whose end is no longer told.
 */
public class GlideImagePreLoader {

    /**
     * Told how a batch of preloads ended.
     */
    public interface GlidePreloadListener {
        void onPreloadComplete();

        void onPreloadError();
    }

    @NonNull
    private final Context context;
    @Nullable
    private final GlidePreloadListener listener;
    @Nullable
    private Batch current;

    public GlideImagePreLoader(@NonNull Context context) {
        this(context, null);
    }

    public GlideImagePreLoader(@NonNull Context context, @Nullable GlidePreloadListener listener) {
        // The application context, when there is one, ties the Glide requests to the app instead
        // of to a screen that may close.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    public void preload(String... urls) {
        final Batch batch = new Batch(urls.length);
        current = batch;
        for (String url : urls) {
            // An empty or null URL fails without a request and is never counted down, so
            // preload("a", "", "c") reports an error at once and never completes.
            if (TextUtils.isEmpty(url)) {
                batch.onFailed();
                continue;
            }
            Glide.with(context).load(url).listener(batch).preload();
        }
        // With no URLs nothing would ever call back, so completion is reported here at once.
        if (urls.length == 0 && listener != null) {
            listener.onPreloadComplete();
        }
    }

    private class Batch implements RequestListener<Drawable> {
        private int remaining;
        private boolean failed;

        Batch(int count) {
            remaining = count;
        }

        /**
         * Reports only the first failure of a batch; the flag swallows any later ones.
         */
        void onFailed() {
            if (!failed) {
                failed = true;
                if (listener != null && current == this) {
                    listener.onPreloadError();
                }
            }
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            onFailed();
            // Returning false leaves Glide's own handling of the failure in place.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            // Only successes count down: with two URLs that both load, remaining goes 2, 1, 0 and
            // completion fires on the second.
            remaining--;
            if (remaining == 0 && !failed && listener != null && current == this) {
                listener.onPreloadComplete();
            }
            return false;
        }
    }
}
