/*
 * Two roles work on one Paint. getItemOffsets gives the first adapter item extra top room:
 * firstItemOffset plus titleHeight. onDraw then paints the header title into that room, or centres
 * it in the list while the state is EMPTY. changeState restarts an alpha animator that writes into
 * the same Paint and asks the AnimatorUpdateListener for a redraw on each step. For steps to show,
 * the listener should be set before states change. After release the animator no longer updates
 * the alpha.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the mail list's header and empty state: the header's title above the first mail, or, while
 * the list is empty, in the middle of the list. The first mail is moved down by the first item
 * offset plus the room of the title. A change of state fades the title in; each animation step is
 * reported to the {@link AnimatorUpdateListener} so that the list redraws its decorations.
 */
public class MailsDecoration extends RecyclerView.ItemDecoration implements MailListStateManager, MailListHeaderManager {

    /**
     * Length of one fade-in, from transparent to opaque.
     */
    private static final long FADE_DURATION_MS = 250;
    /**
     * Full Paint alpha; the fade animates from 0 up to this value.
     */
    private static final int OPAQUE = 255;

    /**
     * Told on each step of the decoration's animation.
     */
    public interface AnimatorUpdateListener {
        void onAnimationUpdate();
    }

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int titlePadding;
    /**
     * Animates the title's alpha from 0 to 255. The value is applied to titlePaint, so both the
     * header and the empty-state title fade together.
     */
    private final ValueAnimator fadeAnimator = ValueAnimator.ofInt(0, OPAQUE);
    @Nullable
    private AnimatorUpdateListener animatorUpdateListener;
    @Nullable
    private State state;
    @Nullable
    private Header header;
    private int firstItemOffset;

    public MailsDecoration(@NonNull Context context) {
        titlePaint.setColor(Color.GRAY);
        // The title is 14sp, converted to pixels for the current display.
        titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
        // A 16dp gap, truncated to whole pixels; on a screen with density 2 it becomes 32px. The
        // same value is used as the left inset and as the room below the title.
        titlePadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        // Opaque from the start, so a title drawn before any state change is visible.
        titlePaint.setAlpha(OPAQUE);
        fadeAnimator.setDuration(FADE_DURATION_MS);
        // Each step writes the new alpha and then asks for a redraw. Without a listener the alpha
        // still changes, but the list shows it only when something else redraws it.
        fadeAnimator.addUpdateListener(animation -> {
            titlePaint.setAlpha((Integer) animation.getAnimatedValue());
            if (animatorUpdateListener != null) {
                animatorUpdateListener.onAnimationUpdate();
            }
        });
    }

    public void setAnimatorUpdateListener(@Nullable AnimatorUpdateListener listener) {
        animatorUpdateListener = listener;
    }

    /**
     * Room above the first mail, in pixels.
     */
    public void setFirstItemOffset(int firstItemOffset) {
        this.firstItemOffset = firstItemOffset;
    }

    @Override
    public void setHeader(@NonNull Header header) {
        this.header = header;
    }

    @Override
    public boolean changeState(@NonNull State state) {
        // An equal state neither changes anything nor restarts the fade, and reports false. On the
        // first call this.state is null, so `equals` is false and the fade runs.
        if (state.equals(this.state)) {
            return false;
        }
        this.state = state;
        // Cancelling before starting restarts the fade from 0 even if one is mid-way, so the title
        // briefly drops to transparent.
        fadeAnimator.cancel();
        fadeAnimator.start();
        return true;
    }

    @Nullable
    @Override
    public State getState() {
        return state;
    }

    /**
     * Stops the animation and forgets the listener; the decoration draws no more steps after this.
     */
    public void release() {
        animatorUpdateListener = null;
        // Cancelling stops the fade at its current alpha. After the update listener is removed,
        // later changeState calls start the animator but leave the alpha as it is.
        fadeAnimator.cancel();
        fadeAnimator.removeAllUpdateListeners();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the item at adapter position 0 gets room. Other items keep the offsets RecyclerView
        // passes in.
        if (parent.getChildAdapterPosition(view) == 0) {
            // For example, a first item offset of 24, a text height of 19 and a padding of 32 give
            // a top of 75px. Without a title, only the 24 remains.
            outRect.top = firstItemOffset + titleHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State recyclerState) {
        CharSequence title = header == null ? null : header.getTitle();
        // No header or no title means nothing is drawn, and titleHeight reserves no room either.
        if (title == null) {
            return;
        }
        String text = title.toString();
        float x = parent.getPaddingLeft() + titlePadding;
        // In the EMPTY state the title is centred horizontally and uses half the list's height as
        // its baseline, ignoring the padding and the items.
        if (state != null && state.getType() == State.Type.EMPTY) {
            float width = titlePaint.measureText(text);
            canvas.drawText(text, (parent.getWidth() - width) / 2, parent.getHeight() / 2f, titlePaint);
            return;
        }
        // The title is drawn only while the first adapter item is laid out; once it scrolls off,
        // no title appears.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == 0) {
                // Places the text's descent titlePadding/2 above the first item. For example, a
                // top of 75, a padding of 32 and a descent of 4 give a baseline at 55.
                float baseline = child.getTop() - titlePadding / 2f - titlePaint.descent();
                canvas.drawText(text, x, baseline, titlePaint);
                return;
            }
        }
    }

    /**
     * Uses the same font metrics and padding as onDraw, so the reserved room fits the drawn text.
     */
    private int titleHeight() {
        if (header == null || header.getTitle() == null) {
            return 0;
        }
        return (int) (titlePaint.descent() - titlePaint.ascent()) + titlePadding;
    }
}
