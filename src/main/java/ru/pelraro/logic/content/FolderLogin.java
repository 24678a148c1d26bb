/*
 * An immutable pair of a folder id and the password typed for it.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;

/**
 * What opens a closed (password-protected) folder: the folder's id and the password typed for it.
 */
public class FolderLogin {
    private final long folderId;
    @NonNull
    private final String password;

    public FolderLogin(long folderId, @NonNull String password) {
        this.folderId = folderId;
        this.password = password;
    }

    public long getFolderId() {
        return folderId;
    }

    @NonNull
    public String getPassword() {
        return password;
    }

    @NonNull
    @Override
    public String toString() {
        // The password is left out of the text, so printing the object never shows it.
        return "FolderLogin{folderId=" + folderId + "}";
    }
}
