/*
 * Contract between a mail list fragment and the screen hosting it. The list reports requests and
 * state changes upward, and the host answers questions about the list's count, mode, emptiness and
 * editing. The last three callbacks have empty defaults, so a host implements only the ones it
 * needs.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.mailbox.MailViewFragment;

/**
 * The host of a mail list: opens the mail picked in the list, and answers and is told about the
 * list's state.
 */
public interface MailsFragmentListener {

    /**
     * Opens the mail of the event (its header, and the access event that loads it).
     */
    void onMessageRequested(MailViewFragment.GetMessageEvent event);

    int getMailsListCount();

    /**
     * The list's mode: 1 while it is in edit mode, 0 otherwise.
     */
    int getMailsListMode();

    void refreshMailsList();

    void onMailsListStateChange();

    void onMailsListReady();

    boolean isMailsListEmpty();

    boolean isMailsListEditing();

    /**
     * The list's items changed.
     */
    default void onListChanged() {
    }

    /**
     * The list was hidden or shown again.
     */
    default void onFragmentVisibilityChanged(boolean isFragmentHidden) {
    }

    /**
     * The list restored its selected header after a recreation.
     */
    default void onSelectedHeaderRestored() {
    }
}
