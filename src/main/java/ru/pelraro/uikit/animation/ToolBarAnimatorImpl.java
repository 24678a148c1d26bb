/*
 * Moves the toolbar between shown and hidden as one number, hiddenFraction, from 0 to 1.
 * setToolbarVisibility either runs a ValueAnimator over that number or jumps straight to the end.
 * Every value goes through apply, which stores it, makes a fully hidden toolbar invisible and
 * hands the value to each action. An action added later gets the current fraction at once, and
 * refresh and restore jump straight to the end for the current or shown state.
 */
package ru.pelraro.uikit.animation;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Slides a screen's toolbar out of view and back over the content view: the actions follow the
 * slide, and a toolbar slid fully out takes no touches. A change is animated over the given
 * duration in milliseconds, or made at once when the duration is 0.
 */
public class ToolBarAnimatorImpl implements ToolBarAnimator {
    private final View contentView;
    @Nullable
    private final View toolbarView;
    private final int duration;
    private final List<Action> actions = new ArrayList<>();
    /**
     * The state last asked for, which isToolbarVisible reports even while a slide is still running
     * towards it.
     */
    private boolean visible = true;
    /**
     * 0 is the toolbar fully shown, 1 fully hidden.
     */
    private float hiddenFraction;
    /**
     * The slide running now, or null; only one runs at a time, as each new change cancels it
     * first.
     */
    private ValueAnimator animator;

    private ToolBarAnimatorImpl(@NonNull View contentView, @Nullable View toolbarView, int duration) {
        this.contentView = contentView;
        this.toolbarView = toolbarView;
        this.duration = duration;
    }

    /**
     * @param contentView the view the toolbar lies over
     * @param toolbarView the toolbar, or the bar that stands in its place; null when the screen has
     *                    none (a floating action mode has no bar)
     * @param duration    how long a slide takes in milliseconds
     */
    @NonNull
    public static ToolBarAnimator create(@NonNull View contentView, @Nullable View toolbarView, int duration) {
        return new ToolBarAnimatorImpl(contentView, toolbarView, duration);
    }

    @Override
    public void setToolbarVisibility(boolean visible, boolean animated) {
        this.visible = visible;
        float target = visible ? 0f : 1f;
        // A cancelled animator sends no more updates, so hiddenFraction stays where the slide
        // stopped and the new slide starts from there: a toolbar 0.4 hidden that is shown again
        // slides from 0.4 to 0 over the full duration.
        cancelAnimation();
        // No animator is made when the duration is 0 or the toolbar is already at the target;
        // apply still runs then, so the view and the actions are set again.
        if (animated && duration > 0 && target != hiddenFraction) {
            animator = ValueAnimator.ofFloat(hiddenFraction, target);
            animator.setDuration(duration);
            animator.addUpdateListener(animation -> apply((Float) animation.getAnimatedValue()));
            animator.start();
        } else {
            apply(target);
        }
    }

    @Override
    public boolean isToolbarVisible() {
        return visible;
    }

    /**
     * The place is worked out again once the content is laid out, as the toolbar's height may have
     * changed with it.
     */
    @Override
    public void refresh() {
        cancelAnimation();
        // Reads visible when the posted step runs, so a change made before then is the one
        // applied.
        contentView.post(() -> apply(visible ? 0f : 1f));
    }

    @Override
    public void restore() {
        setToolbarVisibility(true, false);
    }

    @Override
    public void addAction(@NonNull Action action) {
        actions.add(action);
        action.onToolbarOffsetChanged(hiddenFraction);
    }

    private void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void apply(float fraction) {
        hiddenFraction = fraction;
        if (toolbarView != null) {
            // The toolbar is made invisible only at exactly 1; while any part of it shows, it
            // stays visible.
            toolbarView.setVisibility(fraction >= 1f ? View.INVISIBLE : View.VISIBLE);
        }
        for (Action action : actions) {
            action.onToolbarOffsetChanged(fraction);
        }
    }
}
