/*
 * Creates the data manager for the account CommonDataManager reports as current. It subscribes the
 * manager to app visibility changes, hands it to InitializedDataManager and returns it as the
 * CommonDataManager service. Registering the push-filter observer is left to a task posted on the
 * main looper, which looks up the data manager and the sync command builder only when it runs.
 */
package ru.pelraro.setup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ru.pelraro.MailApplication;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl;
import ru.pelraro.logic.content.impl.InitializedDataManager;
import ru.pelraro.logic.pushfilters.PushFilterObserver;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.utils.Locator;

class SetUpDataManager extends SetUpServiceLazy<CommonDataManager> {
    @Override
    public CommonDataManager createService(MailApplication application) {
        DefaultDataManagerImpl dataManager = new DefaultDataManagerImpl(application, CommonDataManager.getCurrentAccountLogin(application));
        application.getLifecycleHandler().addAppVisibilityListener(dataManager);
        // Posting means the observer is registered on a later main-looper turn, after
        // createService has returned its manager.
        new Handler(Looper.getMainLooper()).post(new InitSyncCmdBuilderTask(application));
        InitializedDataManager.from(application).setDataManager(dataManager);
        return dataManager;
    }

    private static class InitSyncCmdBuilderTask implements Runnable {
        private final Context mContext;

        public InitSyncCmdBuilderTask(Context context) {
            mContext = context;
        }

        @Override
        public void run() {
            DefaultSyncCommandBuilder syncCmdBuilder = (DefaultSyncCommandBuilder) Locator.from(mContext).locate(SyncCommandBuilder.class);
            CommonDataManager.getInstance(mContext).registerObserver(new PushFilterObserver(syncCmdBuilder));
        }
    }

    protected SetUpDataManager() {
        super(CommonDataManager.class);
    }
}
