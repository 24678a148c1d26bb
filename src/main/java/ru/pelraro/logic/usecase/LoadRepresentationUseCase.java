package ru.pelraro.logic.usecase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.repository.strategy.cache.SelectFolderRepresentationsCmd;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Loads the threads of a folder of an account as the folder shows them, from the app database,
 * and again whenever the app's mail content changes. Its listener is told on the main thread.
 */
@LogConfig(logTag = "LoadRepresentationUseCase")
public class LoadRepresentationUseCase {
    private static final Log LOG = Log.getLog(LoadRepresentationUseCase.class);

    public interface Listener {
        void onRepresentationsLoaded(@NonNull List<MailThreadRepresentation> representations);
    }

    private final CommonDataManager dataManager;
    private final ObservableContent contentObservable;
    private final UseCaseAccessor accessor;
    private final long folderId;
    private final String accountName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ContentObserver contentObserver = new ContentObserver() {
        @Override
        public void onContentChanged() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        read();
                    }
                }
            });
        }
    };
    @Nullable
    private Listener listener;

    public LoadRepresentationUseCase(CommonDataManager dataManager, ObservableContent contentObservable,
                                     UseCaseAccessor accessor, long folderId, String accountName) {
        this.dataManager = dataManager;
        this.contentObservable = contentObservable;
        this.accessor = accessor;
        this.folderId = folderId;
        this.accountName = accountName;
    }

    public void load(@NonNull Listener listener) {
        this.listener = listener;
        contentObservable.observe(contentObserver);
        read();
    }

    public void release() {
        listener = null;
        contentObservable.release(contentObserver);
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void read() {
        dataManager.executeCommand(new SelectFolderRepresentationsCmd(dataManager.getApplicationContext(),
                new SelectFolderRepresentationsCmd.Params(accountName, folderId)), new OnCommandCompleted() {
            @SuppressWarnings("unchecked")
            @Override
            public void onCommandCompleted(Command<?, ?> command) {
                final Object result = command.getResult();
                if (!DatabaseCommandBase.statusOK(result)) {
                    LOG.w("Unable to read the threads of folder " + folderId + ": " + result);
                    return;
                }
                final Listener current = listener;
                if (current != null) {
                    current.onRepresentationsLoaded(
                            ((AsyncDbHandler.CommonResponse<MailThreadRepresentation, Integer>) result).getItemList());
                }
            }
        });
    }
}
