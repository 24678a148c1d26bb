/*
 * Adds a checked flag to an image view. setChecked and toggle change the flag only while the view
 * is checkable, and each change rebuilds the drawable state. onCreateDrawableState adds the
 * checked state there, so a state-list drawable can draw it.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view with a checked state, which its drawable shows through the
 * {@code android.R.attr.state_checked} state.
 */
public class CheckableImageView extends AppCompatImageView implements Checkable {
    private static final int[] CHECKED_STATE = {android.R.attr.state_checked};

    private boolean checked;
    /**
     * Starts checkable; once turned off, the flag is frozen at whatever it was, checked or not.
     */
    private boolean checkable = true;

    public CheckableImageView(Context context) {
        super(context);
    }

    public CheckableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A view that is not checkable keeps its state.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checkable && this.checked != checked) {
            this.checked = checked;
            // Makes the view call onCreateDrawableState again, so the drawable shows the new flag.
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved because mergeDrawableStates writes into this array and needs
        // room for the checked state.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (checked) {
            mergeDrawableStates(state, CHECKED_STATE);
        }
        return state;
    }
}
