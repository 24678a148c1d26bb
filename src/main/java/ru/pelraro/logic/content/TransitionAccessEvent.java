/*
 * An access event whose results are actions run on whichever fragment owns it at the time. An
 * action runs right away when an owner is attached. Otherwise it waits in a list that onAttach
 * drains, so results survive the switch from the mail list to the mail view. The event is
 * serializable, so waiting actions are kept with it.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An access event whose results are shown by a fragment that may change while the event runs: a
 * mail opened from the list is shown by the mail view that replaces the list. Each result is an
 * action run on the owner as it is then; while no owner is attached, the actions wait and run on
 * the next one attached.
 *
 * @param <O> the owning fragment
 * @param <C> the interface the owner shows the results through
 * @param <H> the handler of the data manager's answer
 */
public abstract class TransitionAccessEvent<O extends Fragment, C, H> extends FragmentAccessEvent<O, H>
        implements DataManager.Callback<H> {
    private static final long serialVersionUID = 1L;

    /**
     * One result to show on the owner; kept with the event, so it must be serializable.
     */
    public interface SerializableRunnable extends Runnable, Serializable {
    }

    /**
     * Serialized with the event, which is why only SerializableRunnable actions are accepted.
     */
    private final List<SerializableRunnable> pendingActions = new ArrayList<>();
    /**
     * Set once the event has acted on its owner (its request is made), so that the answers of the
     * request are taken; answers that come before are dropped.
     */
    private boolean logicallyComplete;

    protected TransitionAccessEvent(@Nullable O owner) {
        super(owner);
    }

    /**
     * The owner as the interface the results are shown through.
     */
    public abstract C getFragmentAsInterface(Fragment fragment);

    /**
     * Runs the action on the owner now, or keeps it until an owner is attached.
     */
    protected void handleAction(@NonNull SerializableRunnable action) {
        // The flag is set before the owner check, so the event counts as complete even when its
        // action has to wait.
        logicallyComplete = true;
        if (getOwner() != null) {
            action.run();
        } else {
            // Waiting actions run in the order they were added when the next owner attaches.
            pendingActions.add(action);
        }
    }

    @Override
    public void onAttach(@NonNull O owner) {
        super.onAttach(owner);
        // Copying and clearing before running means an action that reaches handleAction runs
        // directly on the new owner, and the list is not changed while it is being iterated.
        List<SerializableRunnable> actions = new ArrayList<>(pendingActions);
        pendingActions.clear();
        for (SerializableRunnable action : actions) {
            action.run();
        }
    }

    public boolean isLogicallyComplete() {
        return logicallyComplete;
    }

    /**
     * Public so the flag can also be cleared, which makes answers that arrive later be dropped
     * again.
     */
    public void setLogicallyComplete(boolean logicallyComplete) {
        this.logicallyComplete = logicallyComplete;
    }
}
