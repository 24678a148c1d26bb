/*
 * reset sets a null drawable, so the view stays empty until the next image is set; nothing else
 * about the view changes.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view of a recycled list item: {@link #reset()} drops the image of the item it showed
 * before, so a new item does not show it while its own image loads.
 */
public class RecyclingImageView extends ImageView {

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void reset() {
        setImageDrawable(null);
    }
}
