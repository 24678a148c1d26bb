/*
 * A footer section supplies its own delegate, and addComponent wraps the section's view in a new
 * frame, inserts the frame at the given index of the configuration's container and then calls
 * refreshLayout on the configuration. The index must suit that container's current children, as
 * with ViewGroup.addView.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Puts the view of one footer section into the footer: each section gets a frame of its own at
 * its sorted place in the footer container.
 */
public interface AddFooterComponentDelegate {

    void addComponent(@NonNull MailFooterConfiguration<?> configuration, @NonNull View view, int index);

    /**
     * A footer section, which knows how its view is added.
     */
    interface DelegateProvider {
        @NonNull
        AddFooterComponentDelegate getDelegate();
    }

    /**
     * Cards and bars: the frame is centred and no wider than a footer card on wide screens.
     */
    class Default implements AddFooterComponentDelegate {
        @Override
        public void addComponent(@NonNull MailFooterConfiguration<?> configuration, @NonNull View view, int index) {
            BoundedLinearLayout frame = new BoundedLinearLayout(view.getContext());
            frame.setOrientation(LinearLayout.VERTICAL);
            // The view must have no parent yet, or adding it to the new frame throws.
            frame.addView(view);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The centring only shows when the bounded frame ends up narrower than the container.
            params.gravity = Gravity.CENTER_HORIZONTAL;
            configuration.getContainer().addView(frame, index, params);
            // Each add ends with refreshLayout, so adding several sections refreshes once per
            // section.
            configuration.refreshLayout();
        }
    }

    /**
     * A blank space as wide as the screen.
     */
    class BlankFrame implements AddFooterComponentDelegate {
        @Override
        public void addComponent(@NonNull MailFooterConfiguration<?> configuration, @NonNull View view, int index) {
            // A plain FrameLayout with no width bound or gravity, so the view spans the
            // container's width.
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.addView(view);
            configuration.getContainer().addView(frame, index, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            configuration.refreshLayout();
        }
    }
}
