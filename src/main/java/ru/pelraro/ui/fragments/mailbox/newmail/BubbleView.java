/*
 * Only the avatar is managed in code: setIconVisibility finds the view with id left_icon in the
 * layout's hierarchy and sets its visibility.
 */
package ru.pelraro.ui.fragments.mailbox.newmail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * A mail address shown as a bubble: the contact's avatar and name.
 */
public class BubbleView extends LinearLayout {

    public BubbleView(Context context) {
        super(context);
    }

    public BubbleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the avatar, with a {@link View} visibility.
     */
    public void setIconVisibility(int visibility) {
        View icon = findViewById(R.id.left_icon);
        // When no such view exists in the hierarchy, the call does nothing rather than fail.
        if (icon != null) {
            icon.setVisibility(visibility);
        }
    }
}
