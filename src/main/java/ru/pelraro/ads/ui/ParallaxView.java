/*
 * Gives a FrameLayout a fixed height when one is set, and otherwise measures it as usual.
 */
package ru.pelraro.ads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The window of a parallax banner: as high as the mail rows it stands for, it shows the part of
 * its image behind it.
 */
public class ParallaxView extends FrameLayout {
    private int contentHeight;

    public ParallaxView(@NonNull Context context) {
        super(context);
    }

    public ParallaxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * How high the window is, in pixels; 0 leaves the height to the layout.
     */
    public void setContentHeight(int contentHeight) {
        // Only a real change requests layout, so repeated calls with the same height cause no
        // extra layout pass.
        if (this.contentHeight != contentHeight) {
            this.contentHeight = contentHeight;
            requestLayout();
        }
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any positive height overrides the parent's spec: after setContentHeight(300) the view
        // measures exactly 300 pixels whatever the parent offers. Zero or a negative value keeps
        // the parent's spec.
        if (contentHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
