package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * The reply menu of a read screen (reply, reply all, forward): a floating button that opens the
 * menu, or a line at the bottom of the mail beside a list.
 */
public abstract class BaseReplyMenuFragment extends Fragment {

    /**
     * How the menu is shown.
     */
    public enum Mode {
        FLOATING_ACTION_BUTTON,
        BOTTOM_LINE
    }

    @NonNull
    public abstract Mode getMode();

    /**
     * The screen the menu is on.
     */
    public interface ReplyMenuInterface {
        /**
         * The menu asks the screen to close.
         */
        void onCloseRequested();
    }

    /**
     * The screen whose content is hidden from accessibility while the menu is open.
     */
    public interface AccessibilityVisibilityInterface {
        void hideRootFromAccessibility();

        void showRootToAccessibility();
    }
}
