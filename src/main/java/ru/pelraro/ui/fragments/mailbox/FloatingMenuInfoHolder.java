package ru.pelraro.ui.fragments.mailbox;

import android.view.View;

/**
 * A screen with a floating reply menu: tells the menu about the view it floats over and the
 * toolbar it keeps clear of.
 */
public interface FloatingMenuInfoHolder {

    /**
     * The height of the screen's toolbar in pixels.
     */
    int getToolbarMinHeight();

    /**
     * Whether a mail is shown beside the list.
     */
    boolean isMessageFragmentShown();

    /**
     * The view whose scroll hides and shows the menu.
     */
    View getScrollableView();

    /**
     * The state of the screen's reply menu: BaseReplyMenuFragment.MENU_STATE_COLLAPSED or
     * MENU_STATE_EXPANDED.
     */
    int getReplyMenuState();
}
