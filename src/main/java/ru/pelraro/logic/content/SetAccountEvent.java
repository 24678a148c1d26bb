/*
 * An access event for an account whose authorization was refused. When it is refused, the attached
 * activity shows the sign-in dialog, and subclasses handle the dialog's three buttons. The event
 * is serializable and outlives the screen, so the activity is attached and detached around it.
 */
package ru.pelraro.logic.content;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * An access event about an account that has to be signed in again: when its authorization is
 * refused the screen asks the user, and the answer of the sign-in dialog (sign in, disconnect,
 * cancel) comes back to the event. The event survives the screen's recreation, so the screen is
 * attached and detached.
 */
public abstract class SetAccountEvent implements AccessEvent, AccessibilityErrorDelegate, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Transient, so the activity is never serialized. After the event is restored it stays null
     * until onAttach.
     */
    @Nullable
    private transient Activity activity;

    public void onAttach(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void onDetach() {
        activity = null;
    }

    @Nullable
    protected Activity getActivity() {
        return activity;
    }

    public abstract void onSignInButtonClick();

    public abstract void onDisconnectButtonClick();

    public abstract void onCancelButtonClick();

    /**
     * Asks the user to sign in again to the account.
     */
    @Override
    public void onAuthAccessDenied(@Nullable AccessCallBack callBack, @Nullable MailboxProfile profile) {
        // The instanceof check is false for null, so no dialog appears while detached or when the
        // activity does not implement the dialog interface.
        if (activity instanceof AuthDialogInvoker) {
            ((AuthDialogInvoker) activity).showSignInDialog(profile);
        }
    }

    /**
     * Folder refusals are deliberately ignored by this event.
     */
    @Override
    public void onFolderAccessDenied(@Nullable AccessCallBack callBack, MailBoxFolder folder) {
    }
}
