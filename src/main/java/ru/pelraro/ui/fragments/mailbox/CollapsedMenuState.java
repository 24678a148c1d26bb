/*
 * Collapsed state of the floating reply menu: applying it makes the FAB expand the menu and stops
 * taps on the overlay and on the reply-all and forward items.
 */
package ru.pelraro.ui.fragments.mailbox;

public class CollapsedMenuState extends FloatingMenuState {

    public CollapsedMenuState(ReplyMenuFragment fragment) {
        super(fragment);
    }

    @Override
    public void applyState() {
        fragment.getFabView().setOnClickListener(fragment.getMenuStateController().getExpandListener());
        fragment.getOverlay().setOnClickListener(null);
        fragment.getOverlay().setClickable(false);
        fragment.getReplyAllItem().getView().setClickable(false);
        fragment.getForwardItem().getView().setClickable(false);

    }
}
