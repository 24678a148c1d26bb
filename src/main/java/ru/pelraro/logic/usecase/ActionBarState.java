package ru.pelraro.logic.usecase;

import androidx.annotation.Nullable;

/**
 * What the action bar of a list shows: the folder the list belongs to, or none (a search or a
 * thread that spans folders).
 */
public class ActionBarState {
    @Nullable
    private final Long folderId;

    public ActionBarState(@Nullable Long folderId) {
        this.folderId = folderId;
    }

    @Nullable
    public Long getFolderId() {
        return folderId;
    }

    @Override
    public String toString() {
        return "ActionBarState{folderId=" + folderId + '}';
    }
}
