/*
 * Callbacks from a meta-thread row, each given the row's non-null MetaThread: a click on the row,
 * its quick actions being shown or closed, and the delete and mark-read actions.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MetaThread;

/**
 * Told of what the user does with a meta-thread row of the mail list: opening it and its quick
 * actions.
 */
public interface MetaThreadActionListener {

    void onMetaThreadClick(@NonNull MetaThread metaThread);

    void onQuickActionsShown(@NonNull MetaThread metaThread);

    void onDeleteAction(@NonNull MetaThread metaThread);

    void onMarkReadAction(@NonNull MetaThread metaThread);

    void onQuickActionsClosed(@NonNull MetaThread metaThread);
}
