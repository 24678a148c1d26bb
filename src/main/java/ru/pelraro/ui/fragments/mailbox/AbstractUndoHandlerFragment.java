package ru.pelraro.ui.fragments.mailbox;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * A fragment that undoes an operation on mails when an intent carrying the undo request
 * ("extra_undo") reaches its screen.
 */
public abstract class AbstractUndoHandlerFragment extends AbstractAccessFragment {

    /**
     * Undoes the operation the intent names; an intent without an undo request is ignored.
     */
    public abstract void handleUndoIntent(@Nullable Intent intent);
}
