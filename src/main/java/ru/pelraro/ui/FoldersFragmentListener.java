/*
 * The folder list reports a pick by folder id alone, but a cancelled login with the whole folder.
 * It can also ask its host to open the drawer.
 */
package ru.pelraro.ui;

import androidx.annotation.NonNull;

import ru.pelraro.data.entities.MailBoxFolder;

/**
 * The host of the folder list: opens the folders drawer and is told the folder picked in it.
 */
public interface FoldersFragmentListener {

    void onFolderSelected(long folderId);

    void onFolderLoginCancelled(@NonNull MailBoxFolder folder);

    void showFoldersDrawer();
}
