/*
 * Lets a ListView grow to the height of all its rows, for use inside another scrolling view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A list that, put inside another scrolling list, takes the full height of its rows instead of
 * scrolling itself.
 */
public class CustomListView extends ListView {

    public CustomListView(@NonNull Context context) {
        super(context);
    }

    public CustomListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge bound lets ListView sum the height of every row; the value is
        // shifted right by two because the top two bits of a measure spec hold its mode.
        int expandedSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandedSpec);
    }
}
