/*
 * Sets up LoadItemsUseCase for a search the server runs, passing each caller argument through
 * unchanged and in its order, and fixing one flag.
 */
package ru.pelraro.logic.usecase;

import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.repository.MailEntityRepository;

/**
 * Loads the results of a search that the server makes: with server operations allowed, the server
 * is asked for the results page by page, and they are shown from the app database as they land
 * there. All results are shown, read or not.
 */
public class SearchMessagesUseCase extends LoadItemsUseCase<MailboxSearch> {

    public SearchMessagesUseCase(UseCaseAccessor accessor, ObservableContent contentObservable, int pageSize,
                                 MailboxSearch search, boolean advanceLoad, MailEntityRepository<MailboxSearch> repository,
                                 boolean serverOps, ImapActivationStateProvider imapActivationStateProvider) {
        // The false after serverOps is fixed here, so no caller of this class can turn that option
        // on; every other argument reaches the parent exactly as given.
        super(accessor, contentObservable, pageSize, search, advanceLoad, repository, serverOps, false,
                imapActivationStateProvider);
    }
}
