/*
 * Listens for folder updates and stores the trash folder's name in a private SharedPreferences
 * file, under one key per owner. The key is the fixed own key for a null convId, else the convId
 * itself. getTrashFolderName reads the same key back.
 */
package ru.pelraro.logic.folders;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.content.FoldersManager;

/**
 * Finds the trash folder each time the folders of an account, or of the owner of shared folders,
 * are updated, and keeps its name by owner; an owner whose folders hold no trash has none kept.
 */
public class TrashFolderResolver implements FoldersManager.FoldersUpdatedListener {
    private static final String PREFS_NAME = "trash_folders";
    private static final String OWN_FOLDERS_KEY = "own";

    @NonNull
    private final SharedPreferences preferences;

    public TrashFolderResolver(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public void onFoldersUpdated(@NonNull List<? extends MailBoxFolder> folders, @Nullable String convId) {
        for (MailBoxFolder folder : folders) {
            Long id = folder.getId();
            // The trash is found by id alone; the first match is stored, and the return skips the
            // removal below.
            if (id != null && id == MailBoxFolder.trashFolderId()) {
                // apply writes to disk in the background, while reads right after it already see
                // the new value.
                preferences.edit().putString(keyOf(convId), folder.getName()).apply();
                return;
            }
        }
        // No trash among the folders removes the key, so a later read gives null.
        preferences.edit().remove(keyOf(convId)).apply();
    }

    /**
     * The name of the trash folder among the owner's folders (the account's own when convId is
     * null); null when they hold none.
     */
    @Nullable
    public String getTrashFolderName(@Nullable String convId) {
        return preferences.getString(keyOf(convId), null);
    }

    private static String keyOf(@Nullable String convId) {
        return convId == null ? OWN_FOLDERS_KEY : convId;
    }
}
