/*
 * Falls into three groups: contexts (the active one as it is now, the base one the data manager
 * owns, and per-login ones), access checks, and commands run for them. A per-login context comes
 * two ways. getMailboxContext throws when the data manager is not ready or authorization is
 * missing, while getMailboxContextResult returns the denial as a Result value.
 */
package ru.pelraro.logic.content;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.Result;

/**
 * Gives the mailbox contexts (the active one and those of other accounts), checks access to them
 * and runs the commands made in them.
 */
public interface MailboxContextProvider {

    /**
     * The active context as it is now.
     */
    @NonNull
    MailboxContext getActiveContext();

    /**
     * The context the data manager keeps and changes.
     */
    @NonNull
    MailboxContext getBaseContext();

    /**
     * The context of the login's account; throws when the data manager is not ready or the
     * account is not authorized.
     */
    @NonNull
    MailboxContext getMailboxContext(@NonNull String login)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The context of the login's account, or the denial when the account is not authorized.
     */
    @NonNull
    Result<MailboxContext, AccessError.AuthAccessDenied> getMailboxContextResult(@NonNull String login);

    long getFolderId();

    void setFolderId(long folderId);

    /**
     * Returns normally when access holds; a missing authorization shows only as the thrown
     * exception.
     */
    void checkAuthAccess() throws AuthAccess.AuthAccessException;

    boolean isCurrentAccountBlocked();

    /**
     * The mail domains the app knows of.
     */
    Set<String> getUsedDomains();

    /**
     * Returns the command's result holder, not the mails; the folder ids, accounts and names
     * arrive as three separate lists.
     */
    CommandFutureResult<?> getMailsAndThreadRepresentationsByIds(@NonNull String login, @NonNull List<Long> folderIds,
                                                                 @NonNull List<String> folderAccounts,
                                                                 @NonNull List<String> folderNames);

    /**
     * The method returns nothing, so completion is reported only through the callback.
     */
    void changeLocalNotificationFilter(String folderName, boolean on, DataManager.Callback<DataManager.OnCompleteListener> callback);

    /**
     * The callback may be null for a caller that needs no completion notice.
     */
    void clearCookies(@Nullable DataManager.Callback<DataManager.OnCompleteListener> callback);

    void saveRecentSearch(RecentMailboxSearch search);

    ObservableFuture<?> prefetchSmartReplies(String login);

    /**
     * Asks the offline sync of the account's mail.
     */
    void syncOfflineData(String login);

    void scheduleLocalPushPolling();

    /**
     * From here on, each method starts one piece of work and returns an ObservableFuture of its
     * command status, which the caller may observe or drop.
     */
    ObservableFuture<CommandStatus<?>> checkPushToken();

    ObservableFuture<CommandStatus<?>> pollLocalPushes();

    ObservableFuture<CommandStatus<?>> sendStorageAnalytics();

    ObservableFuture<CommandStatus<?>> runShrink();

    ObservableFuture<CommandStatus<?>> sendAllPongRequests();

    ObservableFuture<CommandStatus<?>> sendPong(String url);

    ObservableFuture<CommandStatus<?>> startService(Intent intent);

    ObservableFuture<CommandStatus<?>> uploadRadarEvents();

    ObservableFuture<CommandStatus<?>> syncOffline(Bundle bundle);

    ObservableFuture<CommandStatus<?>> executeRemoteCommand(Intent intent);

    ObservableFuture<CommandStatus<?>> cancelAllTransactions();
}
