/*
 * LinearLayout whose measured width is capped: when the width it is offered is larger than one
 * dimension resource, it is measured at exactly the footer card width, and otherwise as usual.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * We should limit width of footer
 */
public class BoundedLinearLayout extends LinearLayout {

    public BoundedLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int maxMatchParentWidth = getContext().getResources().getDimensionPixelSize(R.dimen.max_screen_width_for_match_parent_footer);
        // With an offered width of 900 px and a smaller threshold, the width becomes the footer
        // card width with mode EXACTLY, whatever mode the parent gave; widths at or below the
        // threshold keep their spec unchanged.
        if (width > maxMatchParentWidth) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(getContext().getResources().getDimensionPixelSize(R.dimen.footer_card_width), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public BoundedLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
