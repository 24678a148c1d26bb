package ru.pelraro.logic.usecase;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Counts the unread mails of the active account outside the folder it shows (trash, spam, all
 * mail and archive left out), and counts again whenever the app's mail content changes. Its
 * listener is told on the main thread, each time the count changes.
 */
@LogConfig(logTag = "CalculateCounterUseCase")
public class CalculateCounterUseCase {
    private static final Log LOG = Log.getLog(CalculateCounterUseCase.class);

    public interface Listener {
        void onCounterChanged(int unreadCount);
    }

    private final CommonDataManager dataManager;
    private final ObservableContent contentObservable;
    private final UseCaseAccessor accessor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ContentObserver contentObserver = new ContentObserver() {
        @Override
        public void onContentChanged() {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    calculate();
                }
            });
        }
    };
    @Nullable
    private Listener listener;
    private int counter = -1;

    public CalculateCounterUseCase(CommonDataManager dataManager, ObservableContent contentObservable,
                                   UseCaseAccessor accessor) {
        this.dataManager = dataManager;
        this.contentObservable = contentObservable;
        this.accessor = accessor;
    }

    /**
     * Counts now and on every content change, until {@link #release()}.
     */
    public void start(Listener listener) {
        this.listener = listener;
        counter = -1;
        contentObservable.observe(contentObserver);
        calculate();
    }

    public void release() {
        listener = null;
        contentObservable.release(contentObserver);
        mainHandler.removeCallbacksAndMessages(null);
    }

    private void calculate() {
        final Listener current = listener;
        if (current == null) {
            return;
        }
        try {
            final int count = dataManager.getUnreadCount(accessor.getCallBackHolder(), dataManager.getFolderId());
            if (count != counter) {
                counter = count;
                current.onCounterChanged(count);
            }
        } catch (DataManagerAccess.DataManagerNotReadyException | AuthAccess.AuthAccessException e) {
            LOG.w("Unable to count the unread mails", e);
        }
    }
}
