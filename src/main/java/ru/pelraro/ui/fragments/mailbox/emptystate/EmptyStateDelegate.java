/*
 * Adds to the list state manager the steps that bind a mail list to its adapter and empty-state
 * view, and that lay plates over the list. Implementations keep the list, adapter and views handed
 * to attach, and show later states and plates through them.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import ru.pelraro.logic.folders.PlateViewProvider;
import ru.pelraro.ui.fragments.MailList;
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter;
import ru.pelraro.ui.fragments.mailbox.MailListStateManager;

/**
 * Shows the mail list's empty state and the plates over the list, when the list is drawn with
 * plates. It owns the list's adapter from {@link #attach} on.
 */
public interface EmptyStateDelegate extends MailListStateManager {

    /**
     * Takes over the list: the delegate sets the adapter on the list, shows its empty state in it
     * with the animation view and tells the click listener when the user asks for a refresh.
     */
    void attach(@NonNull MailList mailList, @NonNull EndlessRegularAdapter<?> adapter,
                @NonNull ClickListener clickListener, @NonNull ImageView animationView);

    /**
     * Shows the plate the provider makes over the list.
     *
     * @param first   whether it is the first plate this list shows
     * @param success whether the plate reports a success rather than an error
     */
    void showPlate(@NonNull PlateViewProvider plateViewProvider, boolean first, boolean success);

    /**
     * Told when the user taps the refresh action of the empty state.
     */
    interface ClickListener {
        /**
         * It has one method, so a lambda can serve as the listener.
         */
        void onRefreshClicked();
    }
}
