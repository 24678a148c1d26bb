/*
 * Holds one repository factory, fixed at construction and never null; from finds the keeper
 * instance through the Locator.
 */
package ru.pelraro.util;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.utils.Locator;

/**
 * Keeps the state of the reference table of mail items, and with it the repository factory that
 * fits that state; found through the {@link Locator}.
 */
public class ReferenceTableStateKeeper {

    @NonNull
    private final ReferenceRepoFactory repoFactory;

    public ReferenceTableStateKeeper(@NonNull ReferenceRepoFactory repoFactory) {
        this.repoFactory = repoFactory;
    }

    public static ReferenceTableStateKeeper from(Context context) {
        return Locator.from(context).locate(ReferenceTableStateKeeper.class);
    }

    @NonNull
    public ReferenceRepoFactory getRepoFactory() {
        return repoFactory;
    }
}
