/*
 * Interface between a screen and its reply menu. The screen reports lifecycle, mail state,
 * selection mode, text selection, header changes, back presses and layout. The presenter turns
 * these into decisions to show, enable or collapse the menu. The back press answer tells whether
 * the press was consumed.
 */
package ru.pelraro.ui;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Drives a screen's reply menu (reply, reply to all, forward): whether it is shown, which of its
 * actions are enabled, and when it collapses.
 */
public interface ReplyMenuPresenter {

    /**
     * The screen was created: the menu starts collapsed and hidden until there is a mail to answer.
     */
    void onCreate();

    /**
     * The state of the screen: the menu is shown when a mail view is shown with its content loaded
     * and the list beside it is not empty; reply is enabled when the folder allows it and the mail
     * is not in the outbox, forward when the folder allows it.
     */
    void updateState(boolean mailViewVisible, boolean contentLoaded, boolean emptyList, boolean outbox,
                     boolean forwardAllowed, boolean replyAllowed);

    /**
     * Shows the menu as the screen's answerable mail allows: shown while there is one.
     */
    void updateMenu();

    /**
     * The screen's list entered or left its selection mode; the menu collapses, and reply is off
     * for a mail in the outbox.
     */
    void setSelectionMode(boolean enabled, boolean outbox);

    /**
     * Text is being selected in the mail: the menu hides until the selection ends.
     */
    void onActionModeStarted();

    /**
     * Ends the text selection begun with onActionModeStarted. The menu may show again if the rest
     * of the state allows it.
     */
    void onActionModeFinished();

    /**
     * Another mail is shown: the menu collapses.
     */
    void onHeaderChanged();

    /**
     * Folds an expanded menu back without changing whether it is shown.
     */
    void collapse();

    /**
     * Collapses an expanded menu; false when there was nothing to collapse.
     */
    boolean onBackPressed();

    /**
     * The view the menu floats over has been laid out; the menu keeps to its bottom.
     */
    void onContainerLaidOut(@NonNull View container);
}
