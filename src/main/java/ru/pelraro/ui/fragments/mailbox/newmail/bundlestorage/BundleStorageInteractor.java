/*
 * Only stores the context it is given; BundleStorageViewModel receives it through its injected
 * constructor.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage;

import android.content.Context;

/**
 * Keeps the bundle of a mail being written.
 */
public class BundleStorageInteractor {
    private final Context context;

    public BundleStorageInteractor(Context context) {
        this.context = context;
    }
}
