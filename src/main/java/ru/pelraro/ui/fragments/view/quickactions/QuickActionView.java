/*
 * A FrameLayout that stacks a row's content over a horizontal strip of action buttons pinned to
 * the end edge. open fills the strip from an ActionsAdapter, measures it and shifts the content
 * towards negative x by the strip's width to uncover it; close undoes the shift and empties the
 * strip. A horizontal fling opens and closes nothing by itself: it only reports the requested
 * state to the swipe listener, which then has to call open or close. The open flag mirrors the
 * last open or close call, and flings are compared against it.
 */
package ru.pelraro.ui.fragments.view.quickactions;

import android.content.Context;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A list row that holds its content and, behind it at the end, the buttons of its quick actions.
 * Swiping the content towards the start opens the actions; swiping back closes them.
 */
public class QuickActionView extends FrameLayout {

    /**
     * Told when the user opens or closes the actions by swiping.
     */
    public interface OnSwipeListener {
        void onOpenChanged(boolean open);
    }

    private final LinearLayout actionsContainer;
    @Nullable
    private View contentView;
    @Nullable
    private OnSwipeListener swipeListener;
    private boolean open;
    private final GestureDetector gestureDetector;

    public QuickActionView(@NonNull Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        actionsContainer = new LinearLayout(context);
        actionsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The strip starts hidden and empty. It is added first, so the content view added later
        // draws on top of it.
        actionsContainer.setVisibility(View.GONE);
        addView(actionsContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // For a fling that is more vertical than horizontal, returning false leaves the
                // gesture unclaimed.
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A negative x velocity means a fling towards the left, which requests open; for
                // example, velocityX -900 with velocityY 200 asks to open. The listener is called
                // only when the request differs from the current open flag.
                boolean opening = velocityX < 0;
                if (opening != open && swipeListener != null) {
                    swipeListener.onOpenChanged(opening);
                }
                // Any mainly horizontal fling counts as handled, even one that asks for the state
                // the row already has.
                return true;
            }
        });
    }

    /**
     * Puts the row's content in front of the actions.
     */
    public void setContentView(@NonNull View content) {
        // Only one content view is kept. The old one is removed before the new one is added on top
        // of the strip.
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = content;
        addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Nullable
    public View getContentView() {
        return contentView;
    }

    public void setOnSwipeListener(@Nullable OnSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    /**
     * Shows the actions of the adapter beside the content, moved aside to make room for them.
     */
    public void open(@NonNull ActionsAdapter actions) {
        actionsContainer.removeAllViews();
        for (int i = 0; i < actions.getCount(); i++) {
            actionsContainer.addView(actions.getView(i, actionsContainer));
        }
        actionsContainer.setVisibility(View.VISIBLE);
        // The strip is measured without constraints so its full natural width is known before
        // layout runs. For example, three 64 px buttons measure 192 px, and the content is moved
        // by -192 px.
        actionsContainer.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (contentView != null) {
            contentView.setTranslationX(-actionsContainer.getMeasuredWidth());
        }
        // The flag is set even when there is no content view, so isOpen reflects the calls made,
        // not the visible shift.
        open = true;
    }

    public void close() {
        if (contentView != null) {
            contentView.setTranslationX(0);
        }
        actionsContainer.setVisibility(View.GONE);
        // Buttons are thrown away on close; open builds them again from the adapter every time.
        actionsContainer.removeAllViews();
        open = false;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event passing through goes to the detector. Once the detector reports a fling, the
        // event is intercepted and taken from the children.
        return gestureDetector.onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
