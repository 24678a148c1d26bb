/*
 * Pairs an optional error delegate with the operation to run again, and forwards access failures
 * to the delegate together with that operation. Without a delegate every call does nothing,
 * whatever the callback is.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Passed with a data manager call: where access failures found later, when the request's result
 * comes back, are reported, and the operation to run again once access is given. Both may be
 * null; failures are then not reported.
 */
public class AccessCallBackHolder {
    @Nullable
    private final AccessibilityErrorDelegate errorDelegate;
    @Nullable
    private final AccessCallBack callBack;

    public AccessCallBackHolder(@Nullable AccessibilityErrorDelegate errorDelegate, @Nullable AccessCallBack callBack) {
        this.errorDelegate = errorDelegate;
        this.callBack = callBack;
    }

    /**
     * The profile may be null and is passed on unchanged, along with the callback, which may
     * itself be null.
     */
    public void onAuthAccessDenied(@Nullable MailboxProfile profile) {
        if (errorDelegate != null) {
            errorDelegate.onAuthAccessDenied(callBack, profile);
        }
    }

    /**
     * Forwards a closed folder in the same way; nothing happens when no delegate was given.
     */
    public void onFolderAccessDenied(MailBoxFolder folder) {
        if (errorDelegate != null) {
            errorDelegate.onFolderAccessDenied(callBack, folder);
        }
    }
}
