/*
 * Builds, for a folder id, the two commands the base repository runs: a database select of the
 * folder's mails and a server load of a page of them. Both commands take the same threads decision
 * from isThreaded, so a page stored as threads is also read back as threads. The legacySync flag
 * is fixed at construction and only chooses which of the sync command builder's load commands
 * createRequestCommand makes.
 */
package ru.pelraro.logic.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.strategy.cache.SelectFolderMailsCmd;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailbox.cmd.Command;

/**
 * The mails of a folder: read from the app database, and loaded a page at a time from the server
 * by the sync command builder. With legacy sync the account's local changes go to the server
 * before each page is loaded. Where the account has threads on and the folder shows threads, the
 * list holds threads.
 */
public class FolderMailsRepository extends MailEntityRepository<Long> {
    /**
     * Fixed for the repository's life; true makes createRequestCommand use buildLegacyLoadMails
     * instead of buildLoadMails.
     */
    private final boolean legacySync;

    public FolderMailsRepository(Context context, CommonDataManager dataManager, boolean legacySync) {
        super(context, dataManager);
        this.legacySync = legacySync;
    }

    @Override
    protected DatabaseCommandBase<?, ?, ?> createSelectCommand(@NonNull String login, @NonNull Long folderId,
                                                            int limit, boolean unread) {
        // The folder is matched on the "folder_id" column, and unread is passed on, so the select
        // keeps only unread mails when asked.
        return new SelectFolderMailsCmd(getContext(), new SelectFolderMailsCmd.Params(login, "folder_id", folderId, limit,
                unread, isThreaded(login, folderId)));
    }

    @Override
    public boolean isServerList() {
        // True here, unlike the base class, so callers ask the server for folder pages through
        // requestItems.
        return true;
    }

    /**
     * The whole page is asked for (no time of a newer state), and with refresh it takes the place
     * of the folder's stored mails.
     */
    @Override
    protected Command<?, ?> createRequestCommand(@NonNull MailboxContext mailboxContext, @NonNull Long folderId,
                                                 int offset, int limit, boolean refresh) {
        final LoadMailsParams<Long> params = new LoadMailsParams<>(mailboxContext, getDataManager(), folderId,
                offset, limit, 0L, refresh, isThreaded(MailboxContextUtil.getLogin(mailboxContext), folderId), false);
        final SyncCommandBuilder builder = SyncCommandBuilder.from(getContext());
        return legacySync ? builder.buildLegacyLoadMails(params) : builder.buildLoadMails(params);
    }

    private boolean isThreaded(String login, long folderId) {
        // Both conditions must hold. With threads on for the account but a folder for which
        // isThreadEnabled is false, the list holds plain mails.
        return getDataManager().isThreadPreferenceEnabledForLogin(login) && MailBoxFolder.isThreadEnabled(folderId);
    }
}
