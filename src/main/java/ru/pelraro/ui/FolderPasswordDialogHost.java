/*
 * Callbacks a folder password dialog uses to report back to its screen. They cover the folder
 * chosen; whether the login was cancelled, completed or denied; and a request to retry the waiting
 * operation.
 */
package ru.pelraro.ui;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The screen behind a closed folder's password dialog: told which folder is picked and how the
 * login to it ended.
 */
public interface FolderPasswordDialogHost {

    void onFolderSelected(@Nullable MailBoxFolder folder);

    void onFolderLoginCancelled(@NonNull MailBoxFolder folder);

    void onFolderLoginCompleted(MailBoxFolder folder);

    void onFolderLoginDenied();

    /**
     * Runs again the operation that waited for the folder.
     */
    void retryAccess();
}
