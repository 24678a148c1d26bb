/*
 * Turns the shared hidden fraction into a shift of the layout, scaled by the layout's current
 * height.
 */
package ru.pelraro.uikit.animation;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Moves a toolbar layout with the toolbar: up out of view by the hidden part of its height. A
 * screen without the layout (a floating action mode has no bar) has nothing to move.
 */
public class ToolbarLayoutAction implements ToolBarAnimator.Action {
    @Nullable
    private final View layout;

    public ToolbarLayoutAction(@Nullable View layout) {
        this.layout = layout;
    }

    @Override
    public void onToolbarOffsetChanged(float hiddenFraction) {
        if (layout != null) {
            // A height of 56 and a fraction of 0.5 give -28; before layout the height is 0, so
            // nothing moves.
            layout.setTranslationY(-hiddenFraction * layout.getHeight());
        }
    }
}
