/*
 * Clips an image view to an oval matching its bounds, which is a circle when width equals height,
 * once applyRounding has set the outline provider and turned on clipping.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its image in a circle once {@link #applyRounding} is called; the
 * avatar of a list banner.
 */
public class AppCompatRoundedImageView extends AppCompatImageView {

    public AppCompatRoundedImageView(@NonNull Context context) {
        super(context);
    }

    public AppCompatRoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyRounding() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is asked for again when the size changes, so the oval follows the
                // view: a 40 by 60 view gives an ellipse, not a circle.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        setClipToOutline(true);
    }
}
