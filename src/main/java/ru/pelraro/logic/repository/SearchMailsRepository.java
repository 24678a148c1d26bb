/*
 * Builds the two commands for a search. The first is a database select of the account's mails,
 * narrowed to the search's sender when it has one. The second is a SearchMailsCmd that asks the
 * server for a page and stores what it finds.
 */
package ru.pelraro.logic.repository;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.strategy.cache.SelectAccountMailsCmd;
import ru.pelraro.logic.search.SearchMailsCmd;
import ru.pelraro.mailbox.cmd.Command;

/**
 * The results of a search in the mailbox: read from the app database, and asked a page at a time
 * from the server, which searches the whole mailbox. A search for a sender finds that sender's mails;
 * one that names none, every mail of the account.
 */
public class SearchMailsRepository extends MailEntityRepository<MailboxSearch> {

    public SearchMailsRepository(Context context, CommonDataManager dataManager) {
        super(context, dataManager);
    }

    @Override
    protected DatabaseCommandBase<?, ?, ?> createSelectCommand(@NonNull String login, @NonNull MailboxSearch search,
                                                            int limit, boolean unread) {
        // The unread flag is not used, and the select is not limited to the mails the server
        // returned. With a sender "x" it reads the first limit mails of the account whose sender
        // column equals "x", in stored order.
        return new SelectAccountMailsCmd(getContext(), new SelectAccountMailsCmd.Params(login, search.getFrom(), limit));
    }

    @Override
    public boolean isServerList() {
        // True here, so the search's list asks the server for its pages.
        return true;
    }

    /**
     * The mails found are added to the stored ones: they are the account's mails, which a refresh
     * of the search does not take away.
     */
    @Override
    protected Command<?, ?> createRequestCommand(@NonNull MailboxContext mailboxContext, @NonNull MailboxSearch search,
                                                 int offset, int limit, boolean refresh) {
        return new SearchMailsCmd(getContext(), mailboxContext, search.getFrom(), offset, limit);
    }
}
