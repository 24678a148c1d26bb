/*
 * The contract between a mail view and the screen that hosts it. The view reports loading, header
 * changes, placeholders and closing by message id. It also asks the host for layout numbers such
 * as the header margin and the side width. Default methods mean a host implements only the
 * required callbacks.
 */
package ru.pelraro.ui.readmail;

import android.view.View;

import androidx.annotation.Nullable;

import kotlin.Pair;

/**
 * The screen that shows mail views: told what the shown mail view loaded and did, and asked about
 * the mail and the views it shows. A mail is named by its message id.
 */
public interface MailViewListener {

    /**
     * The mail view loaded the mail.
     */
    void onMailLoaded(String mailMessageId);

    /**
     * The header of the mail changed.
     */
    void onHeaderChanged(String mailMessageId);

    /**
     * The header of the mail was updated.
     */
    void onHeaderUpdated(String mailMessageId);

    /**
     * Whether the mail is the one the screen shows now.
     */
    boolean isCurrentMail(String mailMessageId);

    /**
     * The margin above the mail header in pixels, with the toolbar shown or not.
     */
    int getHeaderTopMargin(boolean isToolbarVisible);

    /**
     * The mail view was resumed.
     */
    /**
     * Whether the mail is the one the screen shows.
     */
    default boolean isMailShown(String mailMessageId) {
        // By default, a mail counts as shown exactly when isCurrentMail says it is the current
        // one; a host can override this to answer differently.
        return isCurrentMail(mailMessageId);
    }

    /**
     * Does nothing by default, like the other default callbacks below.
     */
    default void onMailViewResumed() {
    }

    /**
     * The mail view shows its placeholder (loading or error) instead of the mail.
     */
    default void onPlaceholderShown(String mailMessageId) {
    }

    /**
     * The mail cannot be shown (its folder is protected).
     */
    default void onMessageUnavailable(String mailMessageId) {
    }

    /**
     * The mail view prepared its options menu.
     */
    default void onOptionsMenuPrepared() {
    }

    /**
     * Unlike the default callbacks, closing, element clicks, view lookup, side width and edit mode
     * must be implemented by every host.
     */
    void onMailViewClosed();

    /**
     * The view with the id in the shown mail view, with its place in the window; null when there
     * is none.
     */
    @Nullable
    Pair<View, int[]> getViewLocation(int id);

    void onMailViewElementClicked(int id);

    /**
     * The width of the mail view beside the list in pixels; -1 when the mail is not shown beside a
     * list.
     */
    int getSlideStackWidth();

    boolean isEditModeActive();
}
