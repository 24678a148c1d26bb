/*
 * Serializable so it can travel in fragment arguments, as FolderSelectDialog stores it; its
 * subclasses and their fields must serialize too.
 */
package ru.pelraro.ui.dialogs;

import androidx.annotation.NonNull;

import java.io.Serializable;

import ru.pelraro.logic.cmd.UndoPreparedListener;

/**
 * Makes the listeners told when an edit of mails can be undone: for mails moved to a folder, and
 * for mails marked as not spam.
 */
public abstract class UndoListenerFabric implements Serializable {
    private static final long serialVersionUID = 1L;

    @NonNull
    public abstract UndoPreparedListener getForFolder(long folderId);

    @NonNull
    public abstract UndoPreparedListener getNotSpamListener();
}
