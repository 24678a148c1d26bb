/*
 * Receives the failures forwarded by AccessCallBackHolder, together with the operation to run
 * again once access is given.
 */
package ru.pelraro.logic.content;

import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * Shows the user an access failure that is found after a request has been sent: the account's
 * authorization was refused, or a folder turned out to be closed.
 */
public interface AccessibilityErrorDelegate {

    /**
     * Both arguments may be null; the holder passes on whatever it was built with.
     */
    void onAuthAccessDenied(@Nullable AccessCallBack callBack, @Nullable MailboxProfile profile);

    void onFolderAccessDenied(@Nullable AccessCallBack callBack, MailBoxFolder folder);
}
