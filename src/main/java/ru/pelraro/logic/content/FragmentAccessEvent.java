/*
 * Carries one access-checked action for a fragment across the fragment's lifecycle. The owner is
 * transient and swapped by onAttach and onDetach, so an event that survives serialization or a
 * recreated fragment gets its owner back only when onAttach is called; until then getOwnerOrThrow
 * and getDataManagerOrThrow throw. Subclasses build their result handler from the live owner with
 * getCallHandler and call onEventComplete when done. Access denials are not handled here but
 * passed to the delegate of the owner's activity.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.impl.CommonDataManager;

/**
 * An access event owned by a fragment: it runs its checks and work for the fragment, and its
 * result goes to the fragment through a call handler. The event outlives its owner (it is kept
 * while access is pending and may be serialized), so the owner is attached and detached.
 * Access failures found later go to the delegate of the owner's screen.
 *
 * @param <O> the owning fragment
 * @param <H> the handler of the event's result
 */
public abstract class FragmentAccessEvent<O extends Fragment, H> implements AccessEvent,
        AccessibilityErrorDelegate, Serializable {
    private static final long serialVersionUID = 1L;

    @Nullable
    private transient O owner;
    @Nullable
    private final Recoverable recoverable;
    /**
     * Starts false; only onEventComplete sets it, and nothing here resets it, so a completed event
     * stays completed.
     */
    private boolean complete;

    protected FragmentAccessEvent(@Nullable O owner) {
        // A null Recoverable makes isRecoverable return true.
        this(owner, null);
    }

    /**
     * @param recoverable whether the event is run again once the access it failed on is given;
     *                    null: it is
     */
    protected FragmentAccessEvent(@Nullable O owner, @Nullable Recoverable recoverable) {
        this.owner = owner;
        this.recoverable = recoverable;
    }

    /**
     * The handler the result of the event is given to, made for the owner.
     */
    @NonNull
    protected abstract H getCallHandler(@NonNull O owner);

    @Nullable
    public O getOwner() {
        return owner;
    }

    /**
     * Throws IllegalStateException when the owner is detached.
     */
    @NonNull
    public O getOwnerOrThrow() {
        O current = owner;
        if (current == null) {
            throw new IllegalStateException("Access event " + this + " has no owner");
        }
        return current;
    }

    /**
     * The data manager of the owner's application; throws IllegalStateException when the owner is
     * detached.
     */
    @NonNull
    public DataManager getDataManagerOrThrow() {
        // Besides a detached owner, requireContext throws IllegalStateException when the fragment
        // is not attached to a context, so a fragment that is set as owner but not yet added also
        // fails here.
        return CommonDataManager.getInstance(getOwnerOrThrow().requireContext());
    }

    public void onAttach(@NonNull O owner) {
        this.owner = owner;
    }

    public void onDetach() {
        owner = null;
    }

    /**
     * Marks the event done; it is not run again.
     */
    protected void onEventComplete() {
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    /**
     * Whether the event is run again once the access it failed on is given.
     */
    public boolean isRecoverable() {
        // A missing Recoverable counts as recoverable; otherwise its own answer decides, so an
        // event built with the one-argument constructor is always recoverable.
        return recoverable == null || recoverable.isRecoverable();
    }

    /**
     * Told when the access the event waits for is refused; true when the event handled it.
     */
    public boolean onCancelled() {
        // The default false tells the caller nothing was done; subclasses override it to react.
        return false;
    }

    @Override
    public void onAuthAccessDenied(@Nullable AccessCallBack callBack, @Nullable MailboxProfile profile) {
        // With no owner, no activity, or an activity that does not provide a delegate, the denial
        // is dropped without a call.
        AccessibilityErrorDelegate delegate = findScreenDelegate();
        if (delegate != null) {
            delegate.onAuthAccessDenied(callBack, profile);
        }
    }

    @Override
    public void onFolderAccessDenied(@Nullable AccessCallBack callBack, MailBoxFolder folder) {
        AccessibilityErrorDelegate delegate = findScreenDelegate();
        if (delegate != null) {
            delegate.onFolderAccessDenied(callBack, folder);
        }
    }

    @Nullable
    private AccessibilityErrorDelegate findScreenDelegate() {
        // getActivity returns null for a fragment not added to an activity; instanceof is false
        // for null, so that case also yields null.
        FragmentActivity activity = owner == null ? null : owner.getActivity();
        return activity instanceof AccessibilityErrorDelegateProvider
                ? ((AccessibilityErrorDelegateProvider) activity).getAccessibilityErrorDelegate() : null;
    }
}
