/*
 * Folder operations of the data manager. The reading calls take an AccessCallBackHolder and may
 * throw when the data manager is not ready or the account is not authorized. These are exception
 * types CompositeAccessProcessor catches to keep an event pending for retry. Failures found later
 * go to the holder's delegate. Changes and loads report through DataManager callbacks or the
 * listener types declared here rather than through return values, so their results arrive after
 * the call returns.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;

/**
 * The mail folders of the accounts: lists and lookups, folder changes, opening a closed folder and
 * the current folder's mail.
 */
public interface FoldersManager {

    /**
     * The folders of the active account, hidden folders left out.
     */
    List<MailBoxFolder> getFolders(AccessCallBackHolder holder)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The folders of the active account owned by convId (the account's own folders when null),
     * with the virtual folders when asked for. With specificFolders false a shared folder is only
     * listed when it has a parent.
     */
    List<MailBoxFolder> getFoldersForOwner(@NonNull AccessCallBackHolder holder, @Nullable String convId,
                                           boolean showVirtualFolders, boolean specificFolders)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The folders of the active account followed by the virtual folders, when those are on.
     */
    List<MailBoxFolder> getFoldersWithVirtual(AccessCallBackHolder holder)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The folder of the profile's account with the id; null when it is not known.
     */
    @Nullable
    MailBoxFolder findFolder(AccessCallBackHolder holder, long folderId, MailboxProfile profile);

    /**
     * The folder of the active account with the id; null when it is not known.
     */
    @Nullable
    MailBoxFolder getFolder(AccessCallBackHolder holder, long folderId);

    /**
     * Throws when one of the folders is closed.
     */
    void requireFolderAccess(AccessCallBackHolder holder, long... folderIds) throws FolderAccess.FolderAccessException;

    /**
     * Answers for a folder id alone, without a holder and without throwing.
     */
    boolean isMoveToTrashAllowed(long folderId);

    /**
     * The result comes through the callback, not a return value; the folder is passed whole, not
     * by id.
     */
    void moveFolderToTrash(MailBoxFolder folder, DataManager.Callback<DataManager.OnCompleteListener> callback);

    void markFolderRead(MailBoxFolder folder, DataManager.Callback<DataManager.OnCompleteListener> callback);

    void updateFolder(MailBoxFolder folder);

    /**
     * Goes back to the default folder and tells the folder-missing listeners.
     */
    void resetCurrentFolder();

    /**
     * Loads the folders of the login's account in their order, for picking a filter's folder.
     */
    void loadFoldersForFilter(@NonNull String login, @NonNull LoadFoldersListener listener);

    /**
     * Opens a closed folder with its password.
     */
    void loginToFolder(AccessCallBackHolder holder, MailboxContext context, @NonNull FolderLogin folderLogin,
                       FolderLoginListener listener)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Tells the folders-updated listeners that the folders of convId's owner changed.
     */
    void notifyFoldersUpdated(@NonNull List<? extends MailBoxFolder> folders, @Nullable String convId);

    /**
     * Unlike the listener-based loads, this returns the use case object; serverRefresh asks for a
     * server load, and the account to synchronize may be null.
     */
    @NonNull
    LoadFoldersUseCase loadFolders(@NonNull AccessCallBackHolder holder, boolean serverRefresh,
                                   @Nullable String accountForSynchronization);

    /**
     * Loads the first page of the folder's mail.
     */
    void loadMails(long folderId);

    /**
     * Result of {@link #loginToFolder}.
     */
    interface FolderLoginListener {
        void onSuccess();

        /**
         * The folder password was wrong.
         */
        void onAccessDenied();

        /**
         * The account itself has to sign in again.
         */
        void onAuthRequired(MailboxProfile profile);

        void onError();

        void onCancelled();
    }

    interface FoldersUpdatedListener {
        /**
         * A null convId means the account's own folders, as in getFoldersForOwner.
         */
        void onFoldersUpdated(@NonNull List<? extends MailBoxFolder> folders, @Nullable String convId);
    }

    interface LoadFoldersListener {
        /**
         * Receives the folders in the account's order.
         */
        void onFoldersLoaded(List<MailBoxFolder> folders);

        void onError();
    }
}
