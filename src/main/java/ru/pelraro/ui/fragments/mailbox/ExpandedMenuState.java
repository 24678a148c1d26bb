/*
 * Wires the expanded menu's controls when the state is applied. The button gets the reply
 * listener, a tap on the overlay runs the menu controller's collapse listener, and the reply-all
 * and forward items become clickable.
 */
package ru.pelraro.ui.fragments.mailbox;

/**
 * Expanded state of the floating reply menu: the button replies, the items reply to all and
 * forward, and a tap on the overlay collapses the menu.
 */
public class ExpandedMenuState extends FloatingMenuState {

    public ExpandedMenuState(ReplyMenuFragment fragment) {
        super(fragment);
    }

    @Override
    public void applyState() {
        fragment.getFabView().setOnClickListener(fragment.getReplyListener());
        fragment.getOverlay().setOnClickListener(fragment.getMenuStateController().getCollapseListener());
        fragment.getReplyAllItem().getView().setClickable(true);
        fragment.getForwardItem().getView().setClickable(true);
    }
}
