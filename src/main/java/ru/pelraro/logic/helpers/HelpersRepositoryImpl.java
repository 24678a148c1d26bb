package ru.pelraro.logic.helpers;

import android.content.Context;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.utils.Locator;

/**
 * Sends helper changes to the server and keeps the ones it takes in the local store.
 */
public class HelpersRepositoryImpl implements HelpersRepository {
    private final RequestArbiter arbiter;
    private final LocalHelpersStorageImpl localStorage;
    private final ServerHelpersStorage serverStorage;

    public HelpersRepositoryImpl(RequestArbiter arbiter, LocalHelpersStorageImpl localStorage, ServerHelpersStorage serverStorage) {
        this.arbiter = arbiter;
        this.localStorage = localStorage;
        this.serverStorage = serverStorage;
    }

    /**
     * The repository registered in the app's locator.
     */
    public static HelpersRepository getInstance(Context context) {
        return Locator.locate(context, HelpersRepository.class);
    }

    @Override
    public void update(MailboxContext mailboxContext, final HelperUpdateTransaction transaction, final UpdateOperationListener listener) {
        final String login = mailboxContext.getProfile().getLogin();
        final Command<?, CommandStatus<?>> command = serverStorage.createUpdateCommand(login, transaction);
        command.execute(arbiter).observe(Schedulers.mainThread(), new CompleteObserver<CommandStatus<?>>() {
            @Override
            public void onComplete() {
                final CommandStatus<?> status = command.getResult();
                if (!command.isCancelled() && NetworkCommand.statusOK(status)) {
                    localStorage.save(login, transaction.getHelperIndex(), (Boolean) status.getData());
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }
        });
    }
}
