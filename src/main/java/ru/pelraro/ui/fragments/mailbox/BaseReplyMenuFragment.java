/*
 * Contract shared by the reply menus: each reports its mode and state, takes the show and enable
 * flags in one call, and can be asked to collapse. The nested interfaces are what the host screen
 * implements. Through them a menu can ask the screen to close, learn whether it is a read screen,
 * dismiss the menu, and hide the screen content from accessibility while the menu is open.
 */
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

    /**
     * The menu shows only its button (or line).
     */
    public static final int MENU_STATE_COLLAPSED = 0;

    /**
     * The menu shows its actions over the dimmed screen.
     */
    public static final int MENU_STATE_EXPANDED = 1;

    @NonNull
    public abstract Mode getMode();

    /**
     * {@link #MENU_STATE_COLLAPSED} or {@link #MENU_STATE_EXPANDED}.
     */
    public abstract int getMenuState();

    /**
     * Shows or hides the menu, with its reply actions (reply, reply to all) and forward enabled
     * or not; kept until the view exists when it does not yet.
     */
    public abstract void applyMenuState(boolean shown, boolean replyEnabled, boolean forwardEnabled);

    /**
     * Collapses the menu; false when it was not expanded.
     */
    public abstract boolean collapse();

    /**
     * The screen the menu is on.
     */
    public interface ReplyMenuInterface {
        /**
         * The menu asks the screen to close.
         */
        void onCloseRequested();

        /**
         * Whether the screen is the read screen, whose menu answers the mail it shows.
         */
        default boolean isReadScreen() {
            // Screens that do not override this count as not being read screens.
            return false;
        }

        /**
         * Closes the screen's expanded reply menu.
         */
        default void dismissReplyMenu() {
        }
    }

    /**
     * The screen whose content is hidden from accessibility while the menu is open.
     */
    public interface AccessibilityVisibilityInterface {
        void hideRootFromAccessibility();

        void showRootToAccessibility();
    }
}
