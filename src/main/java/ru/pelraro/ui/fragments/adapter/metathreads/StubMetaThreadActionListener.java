/*
 * Implements every MetaThreadActionListener callback with an empty body, so a list can always be
 * given a non-null listener while row clicks, quick actions shown or closed, delete and mark-read
 * do nothing at all.
 */
package ru.pelraro.ui.fragments.adapter.metathreads;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MetaThread;

/**
 * The listener of a mail list whose meta-thread rows take no actions, such as the list a read
 * screen pages through.
 */
public class StubMetaThreadActionListener implements MetaThreadActionListener {

    @Override
    public void onMetaThreadClick(@NonNull MetaThread metaThread) {
    }

    @Override
    public void onQuickActionsShown(@NonNull MetaThread metaThread) {
    }

    @Override
    public void onDeleteAction(@NonNull MetaThread metaThread) {
    }

    @Override
    public void onMarkReadAction(@NonNull MetaThread metaThread) {
    }

    @Override
    public void onQuickActionsClosed(@NonNull MetaThread metaThread) {
    }
}
