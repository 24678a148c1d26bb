/*
 * Runs a helper change as a server command through the request arbiter and handles the result on
 * the main thread. An accepted change is first saved to preferences under the login and index,
 * then announced to the listeners registered for that index, and only then reported to the caller.
 * The listener map is guarded by the instance lock, and notification works on a snapshot taken
 * under that lock.
 */
package ru.pelraro.logic.helpers;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
    /**
     * Maps a helper index to its listeners. A list is created on the first registration and never
     * removed, and a listener added twice is called twice.
     */
    private final Map<Integer, List<HelperUpdateListener>> updateListeners = new HashMap<>();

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
    public void update(final MailboxContext mailboxContext, final HelperUpdateTransaction transaction, final UpdateOperationListener listener) {
        // The login is read once, up front; it keys both the server request and the local save.
        final String login = mailboxContext.getProfile().getLogin();
        final Command<?, CommandStatus<?>> command = serverStorage.createUpdateCommand(login, transaction);
        // Observing on the main thread puts the save, the notifications and the caller's listener
        // on that thread, in that order.
        command.execute(arbiter).observe(Schedulers.mainThread(), new CompleteObserver<CommandStatus<?>>() {
            @Override
            public void onComplete() {
                final CommandStatus<?> status = command.getResult();
                // A cancelled command and a status that is not OK both end in onError, and in
                // either case nothing is saved or announced.
                if (!command.isCancelled() && NetworkCommand.statusOK(status)) {
                    // The saved state is what the server reports back, not what the transaction
                    // asked for.
                    final boolean enabled = (Boolean) status.getData();
                    localStorage.save(login, transaction.getHelperIndex(), enabled);
                    notifyHelperUpdated(mailboxContext, transaction.getHelperIndex(), new Helper(enabled));
                    listener.onSuccess();
                } else {
                    listener.onError();
                }
            }
        });
    }

    @Override
    public synchronized void addHelperUpdateListener(int helperIndex, HelperUpdateListener listener) {
        List<HelperUpdateListener> listeners = updateListeners.get(helperIndex);
        if (listeners == null) {
            listeners = new ArrayList<>();
            updateListeners.put(helperIndex, listeners);
        }
        listeners.add(listener);
    }

    private void notifyHelperUpdated(MailboxContext mailboxContext, int helperIndex, Helper helper) {
        final List<HelperUpdateListener> listeners;
        // The list is copied under the lock and the listeners are called outside it. A listener
        // can therefore register another listener during the callback without a
        // ConcurrentModificationException, and the lock is not held while callbacks run.
        synchronized (this) {
            final List<HelperUpdateListener> registered = updateListeners.get(helperIndex);
            listeners = registered == null ? new ArrayList<HelperUpdateListener>() : new ArrayList<>(registered);
        }
        for (HelperUpdateListener listener : listeners) {
            listener.onHelperUpdated(mailboxContext, helper);
        }
    }
}
