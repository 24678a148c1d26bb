/*
 * The circle is opt-in: until applyRounding runs, the view draws like a plain ImageView.
 */
package ru.pelraro.imageloader;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * An image view that shows its image in a circle once {@link #applyRounding} is called.
 */
public class RoundedImageView extends ImageView {

    public RoundedImageView(@NonNull Context context) {
        super(context);
    }

    public RoundedImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyRounding() {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval is worked out from the current size each time the outline is asked for,
                // so a resized view stays round; a view that is not square gets an ellipse.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
        // Without this the outline only shapes the shadow, and the image itself is not clipped.
        setClipToOutline(true);
    }
}
