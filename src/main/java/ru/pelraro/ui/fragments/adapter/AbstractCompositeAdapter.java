package ru.pelraro.ui.fragments.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A mail list adapter made of several adapters (the mails and what is shown among them), with one
 * events service through which its parts are told of the list's events.
 */
public abstract class AbstractCompositeAdapter<T extends AdapterEventsService> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    private final T eventsService;

    protected AbstractCompositeAdapter(@NonNull T eventsService) {
        this.eventsService = eventsService;
    }

    @NonNull
    public T getEventsService() {
        return eventsService;
    }

    /**
     * Lets go of the listeners of the events service; called when the list goes away.
     */
    public void release() {
        eventsService.release();
    }
}
