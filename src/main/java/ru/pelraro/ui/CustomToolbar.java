/*
 * Extends the support toolbar only to expose the text view that shows the title. That view is
 * found by comparing the child text views with the current title.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

/**
 * The app's toolbar: gives the view its title is shown in.
 */
public class CustomToolbar extends Toolbar {

    public CustomToolbar(@NonNull Context context) {
        super(context);
    }

    public CustomToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text view showing the title; null while no title is set.
     */
    @Nullable
    public TextView getTitleView() {
        CharSequence title = getTitle();
        // Only direct children are scanned, in child order. The first text view whose text equals
        // the title wins, so any other child with the same text that comes earlier would be
        // returned instead.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // TextUtils.equals compares contents and treats two nulls as equal. A null title
            // therefore matches only a view whose text is also null.
            if (child instanceof TextView && TextUtils.equals(((TextView) child).getText(), title)) {
                return (TextView) child;
            }
        }
        return null;
    }
}
