/*
 * Keeps the current state and the views handed over in attach. Both changeState and attach end in
 * showState, which makes the animation view visible only for an EMPTY state. showPlate swaps plate
 * views in the list's parent, so at most one plate is kept there.
 */
package ru.pelraro.ui.fragments.mailbox.emptystate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.folders.PlateViewProvider;
import ru.pelraro.ui.fragments.MailList;
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter;

/**
 * The empty state of a mail list drawn as plain views: while the list is empty its animation view
 * shows, and a tap on it asks for a refresh; a plate is laid over the top of the list, in the
 * list's parent, in place of the one shown before.
 */
public class MailListEmptyStateDelegate implements EmptyStateDelegate {
    @Nullable
    private State state;
    @Nullable
    private ImageView animationView;
    @Nullable
    private ViewGroup plateContainer;
    @Nullable
    private View plateView;

    @Override
    public void attach(@NonNull MailList mailList, @NonNull EndlessRegularAdapter<?> adapter,
                       @NonNull ClickListener clickListener, @NonNull ImageView animationView) {
        // The adapter is set only when the list does not already hold this very instance.
        if (mailList.getAdapter() != adapter) {
            mailList.setAdapter(adapter);
        }
        this.animationView = animationView;
        animationView.setOnClickListener(view -> clickListener.onRefreshClicked());
        // The cast expects the list's parent to be a ViewGroup. Plates are added there, beside the
        // list, not inside it.
        plateContainer = (ViewGroup) mailList.getParent();
        showState();
    }

    @Override
    public void showPlate(@NonNull PlateViewProvider plateViewProvider, boolean first, boolean success) {
        // Before attach there is no container, so plates are ignored.
        if (plateContainer == null) {
            return;
        }
        if (plateView != null) {
            plateContainer.removeView(plateView);
        }
        plateView = plateViewProvider.createView(plateContainer);
        plateContainer.addView(plateView);
    }

    @Override
    public boolean changeState(@NonNull State state) {
        // Repeating the current state returns false and redraws nothing. A null current state
        // never equals a new one.
        if (state.equals(this.state)) {
            return false;
        }
        this.state = state;
        showState();
        return true;
    }

    @Nullable
    @Override
    public State getState() {
        return state;
    }

    private void showState() {
        if (animationView != null) {
            // No state yet counts as not empty, so the animation view stays hidden until an EMPTY
            // state arrives.
            boolean empty = state != null && state.getType() == State.Type.EMPTY;
            animationView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
