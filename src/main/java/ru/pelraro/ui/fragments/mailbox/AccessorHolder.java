/*
 * Implemented by the host activity; fragments find it with an instanceof check on their activity
 * and take the accessors from it, both declared non-null, so callers need no null check once that
 * test passes.
 */
package ru.pelraro.ui.fragments.mailbox;

import androidx.annotation.NonNull;

import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.ui.fragments.InteractorAccessor;

/**
 * A screen that runs the access checks (account, folder, permissions) for its fragments.
 */
public interface AccessorHolder {

    /**
     * Whether the checks allowed the screen's content to be shown.
     */
    boolean isAccessGranted();

    /**
     * Whether an operation waits for access (a sign-in, a folder password, a permission).
     */
    boolean hasPendingAccess();

    /**
     * Runs operations once the screen's access checks pass.
     */
    @NonNull
    SimpleAccessor getSimpleAccessor();

    @NonNull
    InteractorAccessor getInteractorAccessor();
}
