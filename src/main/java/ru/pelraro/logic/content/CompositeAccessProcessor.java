/*
 * Runs each access event with a holder that carries the caller's delegate and the event itself, so
 * later failures can name the operation to retry. A failed check becomes a listener call chosen by
 * exception type. Unless the event is a non-recoverable fragment event, it is kept with its
 * delegate as the single pending event, replacing any earlier one. retry runs it again, and a
 * success clears it only when the event that passed is the pending one. With no listener attached,
 * failures are still kept but nobody is told.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * Runs access events and keeps the one whose access check failed (unless it is not recoverable),
 * so that it runs again once the access is given (after a sign-in, a folder password, a granted
 * permission). A screen keeps one processor across its recreation; the screen's view listens to
 * the failures.
 */
public class CompositeAccessProcessor {

    /**
     * Told why an access event could not run.
     */
    public interface Listener {

        void onAuthAccessDenied(@Nullable String login);

        void onFolderAccessDenied(@NonNull MailBoxFolder folder);

        void onPermissionsDenied(@NonNull List<Permission> permissions);

        void onAccessError();
    }

    @Nullable
    private Listener listener;
    @Nullable
    private AccessEvent pendingEvent;
    @Nullable
    private AccessibilityErrorDelegate pendingDelegate;
    /**
     * Starts as true; only an authorization failure sets it to false, and any event that passes
     * sets it back to true.
     */
    private boolean accessGranted = true;

    public void attach(@NonNull Listener listener) {
        this.listener = listener;
    }

    public void detach(@NonNull Listener listener) {
        // Only the listener that is attached can detach itself, so a late detach from an old
        // screen does not remove the listener a newer screen already attached.
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    /**
     * Runs the event; failures found later, when a request's result comes back, go to the
     * delegate.
     */
    public void process(@NonNull AccessEvent event, @Nullable AccessibilityErrorDelegate delegate) {
        try {
            event.access(new AccessCallBackHolder(delegate, event));
            // Another event passing leaves the pending one in place; only the pending event itself
            // clears it by passing.
            if (pendingEvent == event) {
                clearPending();
            }
            accessGranted = true;
        } catch (AuthAccess.AuthAccessException e) {
            setPending(event, delegate);
            // Only authorization failures change this flag; folder and permission failures leave
            // it as it was.
            accessGranted = false;
            if (listener != null) {
                listener.onAuthAccessDenied(e.getLogin());
            }
        } catch (FolderAccess.FolderAccessException e) {
            setPending(event, delegate);
            if (listener != null) {
                listener.onFolderAccessDenied(e.getFolder());
            }
        } catch (PermissionAccess.PermissionException e) {
            setPending(event, delegate);
            if (listener != null) {
                listener.onPermissionsDenied(e.getPermissions());
            }
        } catch (AccessibilityException e) {
            setPending(event, delegate);
            if (listener != null) {
                listener.onAccessError();
            }
        }
    }

    /**
     * Runs the waiting event again; nothing happens when no event waits.
     */
    public void retry() {
        // Copied first, since process changes pendingEvent; a retry that fails again keeps the
        // event pending.
        AccessEvent event = pendingEvent;
        if (event != null) {
            process(event, pendingDelegate);
        }
    }

    /**
     * Forgets the waiting event; the access it needed was refused.
     */
    public void cancel() {
        clearPending();
    }

    public boolean hasPendingAccess() {
        return pendingEvent != null;
    }

    /**
     * False after the account of the last event was found not authorized, until an event passes.
     */
    public boolean isAccessGranted() {
        return accessGranted;
    }

    public void reset() {
        clearPending();
        accessGranted = true;
    }

    private void setPending(AccessEvent event, @Nullable AccessibilityErrorDelegate delegate) {
        // A fragment event that says it is not recoverable is never kept, and any earlier pending
        // event then stays.
        if (event instanceof FragmentAccessEvent && !((FragmentAccessEvent<?, ?>) event).isRecoverable()) {
            return;
        }
        pendingEvent = event;
        pendingDelegate = delegate;
    }

    private void clearPending() {
        pendingEvent = null;
        pendingDelegate = null;
    }
}
