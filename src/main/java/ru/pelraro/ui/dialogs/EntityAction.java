/*
 * Ties each mail operation to a request code in both directions: getCode gives the code an
 * operation runs under, and from turns a code back into its operation.
 */
package ru.pelraro.ui.dialogs;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.ui.RequestCode;

/**
 * The operations on a mail whose screens answer with the edited mail: each runs under its own
 * request code, so a result tells which operation it came from.
 */
public enum EntityAction {
    MOVE(RequestCode.MOVE_MAIL),
    UNSUBSCRIBE(RequestCode.UNSUBSCRIBE_MAIL),
    REMOVE(RequestCode.REMOVE_DIALOG),
    SPAM(RequestCode.SPAM_DIALOG),
    NO_SPAM(RequestCode.NO_SPAM_DIALOG),
    ARCHIVE(RequestCode.ARCHIVE_MAIL_DIALOG);

    /**
     * What the operation is done on.
     */
    public enum Entity {
        MAIL
    }

    private final RequestCode mailCode;

    EntityAction(RequestCode mailCode) {
        this.mailCode = mailCode;
    }

    /**
     * The entity is not looked at: MAIL is the only one, so every entity gets the same code.
     */
    @NonNull
    public RequestCode getCode(@NonNull Entity entity) {
        return mailCode;
    }

    /**
     * The operation that runs under the request code; null for any other request.
     */
    @Nullable
    public static EntityAction from(@Nullable RequestCode requestCode) {
        // Compares references in declaration order and returns the first match. For example,
        // RequestCode.SPAM_DIALOG gives SPAM, and a code that no constant holds gives null.
        for (EntityAction action : values()) {
            if (action.mailCode == requestCode) {
                return action;
            }
        }
        return null;
    }
}
