/*
 * Holds the context and data manager it is built with, both fixed for its lifetime as final
 * fields.
 */
package ru.pelraro.util.feature;

import android.content.Context;

import ru.pelraro.logic.content.DataManager;

/**
 * Tells the features of the mailboxes of the data manager.
 */
public class MailFeatureProvider {
    private final Context context;
    private final DataManager dataManager;

    public MailFeatureProvider(Context context, DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }
}
