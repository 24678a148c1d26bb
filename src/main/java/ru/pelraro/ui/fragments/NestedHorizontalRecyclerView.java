/*
 * RecyclerView that keeps its parent from intercepting the touches of each gesture that starts on
 * it.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list inside a vertical one (the cards of a carousel banner): while the user drags
 * it, the outer list does not take the touches.
 */
public class NestedHorizontalRecyclerView extends RecyclerView {

    public NestedHorizontalRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedHorizontalRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // On every new gesture the parent is asked not to intercept, so the outer vertical list
        // cannot take over a horizontal drag. Android clears the request when the gesture ends,
        // and the event still goes through RecyclerView's own intercept logic.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(event);
    }
}
