/*
 * A ViewPager that adds no behaviour of its own; its two constructors pass straight to ViewPager,
 * and the one with attributes is used for inflation from a layout.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the read screen: the user pages between mails by swiping.
 */
public class ScrollableViewPager extends ViewPager {

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
