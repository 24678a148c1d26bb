/*
 * Builds the plate view from a stock Android list row: the PlateState's message is its text and
 * offsetTop its top margin. The view is wrapped in a PlateStateHolder together with the scroll
 * tracker and the state. The holder is registered with the scroll listener, and only then shown.
 */
package ru.pelraro.logic.folders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.pelraro.portal.plate.PlateScrollTracker;
import ru.pelraro.portal.plate.PlateState;

/**
 * Makes the view of one plate for the empty state delegate: a line with the plate's text, placed
 * the given offset below the top of the list. The view is handed to the list's scroll listener,
 * so that scrolling down hides it.
 */
public class PlateViewProvider {
    @NonNull
    private final PlateState state;
    @NonNull
    private final BaseMessagesController.EmptyStateScrollListener scrollListener;
    @NonNull
    private final PlateScrollTracker scrollTracker;
    private final int offsetTop;

    public PlateViewProvider(@NonNull PlateState state,
                             @NonNull BaseMessagesController.EmptyStateScrollListener scrollListener,
                             @NonNull PlateScrollTracker scrollTracker, int offsetTop) {
        this.state = state;
        this.scrollListener = scrollListener;
        this.scrollTracker = scrollTracker;
        this.offsetTop = offsetTop;
    }

    /**
     * Makes the plate's view for the given parent (not added to it) and shows it.
     */
    @NonNull
    public View createView(@NonNull ViewGroup parent) {
        TextView view = (TextView) LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(state.getMessage());
        // These params replace the inflated ones so that the top margin can carry offsetTop, for
        // example 48 pixels below the top of the list.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = offsetTop;
        view.setLayoutParams(params);
        BaseMessagesController.PlateStateHolder holder =
                new BaseMessagesController.PlateStateHolder(scrollTracker, state, view);
        // Registered before show, so the listener already holds the plate when it becomes visible.
        scrollListener.addHolder(holder);
        holder.show();
        return view;
    }
}
