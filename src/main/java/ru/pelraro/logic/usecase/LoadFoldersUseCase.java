package ru.pelraro.logic.usecase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Loads the folders of an account (the one named for synchronization, else the active one) from
 * the app database, and again whenever the app's mail content changes; with a server refresh, the
 * server is asked for them first, and they land in the database. Its listener is told on the main
 * thread.
 */
@LogConfig(logTag = "LoadFoldersUseCase")
public class LoadFoldersUseCase {
    private static final Log LOG = Log.getLog(LoadFoldersUseCase.class);

    public interface Listener {
        void onFoldersLoaded(@NonNull List<MailBoxFolder> folders);

        /**
         * How the server refresh ended; told only when one was asked for.
         */
        void onRefreshResult(@NonNull RefreshResult result);
    }

    private final CommonDataManager dataManager;
    private final ObservableContent contentObservable;
    private final UseCaseAccessor accessor;
    private final boolean serverRefresh;
    @Nullable
    private final String accountForSynchronization;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ContentObserver contentObserver = new ContentObserver() {
        @Override
        public void onContentChanged() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        readFolders();
                    }
                }
            });
        }
    };
    @Nullable
    private Listener listener;

    public LoadFoldersUseCase(CommonDataManager dataManager, ObservableContent contentObservable, UseCaseAccessor accessor,
                              boolean serverRefresh, @Nullable String accountForSynchronization) {
        this.dataManager = dataManager;
        this.contentObservable = contentObservable;
        this.accessor = accessor;
        this.serverRefresh = serverRefresh;
        this.accountForSynchronization = accountForSynchronization;
    }

    public void load(@NonNull Listener listener) {
        this.listener = listener;
        contentObservable.observe(contentObserver);
        readFolders();
        if (serverRefresh) {
            refreshFromServer();
        }
    }

    public void release() {
        listener = null;
        contentObservable.release(contentObserver);
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Nullable
    private String getLogin() {
        return accountForSynchronization != null ? accountForSynchronization
                : MailboxContextUtil.getLogin(dataManager.getActiveContext());
    }

    private void readFolders() {
        final String login = getLogin();
        if (login == null) {
            LOG.w("No account to read the folders of");
            return;
        }
        dataManager.executeCommand(new LoadFolders(dataManager.getApplicationContext(), login), new OnCommandCompleted() {
            @SuppressWarnings("unchecked")
            @Override
            public void onCommandCompleted(Command<?, ?> command) {
                final Object result = command.getResult();
                if (!DatabaseCommandBase.statusOK(result)) {
                    LOG.w("Unable to read the folders of " + login + ": " + result);
                    return;
                }
                final Listener current = listener;
                if (current != null) {
                    current.onFoldersLoaded(((AsyncDbHandler.CommonResponse<MailBoxFolder, Integer>) result).getItemList());
                }
            }
        });
    }

    /**
     * An account that is not authorized is reported to the accessor's holder and not asked for.
     */
    private void refreshFromServer() {
        final String login = getLogin();
        if (login == null) {
            return;
        }
        final MailboxContext mailboxContext;
        try {
            mailboxContext = dataManager.getMailboxContext(login);
        } catch (AccessibilityException e) {
            LOG.w("Unable to refresh the folders of " + login, e);
            accessor.getCallBackHolder().onAuthAccessDenied(dataManager.findProfileByEmail(login));
            return;
        }
        dataManager.executeCommand(new FoldersLoader(dataManager.getApplicationContext(), mailboxContext), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command<?, ?> command) {
                final Listener current = listener;
                if (current == null) {
                    return;
                }
                final RefreshResult result = RefreshResult.of(command.getResult());
                if (result == RefreshResult.ERROR) {
                    accessor.getCallBackHolder().onAuthAccessDenied(mailboxContext.getProfile());
                }
                current.onRefreshResult(result);
                readFolders();
            }
        });
    }
}
