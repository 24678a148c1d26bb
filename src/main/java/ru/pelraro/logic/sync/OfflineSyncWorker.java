/*
 * Turns WorkManager input into the extras OfflineSyncCommand reads and passes them to the data
 * manager's syncOffline. Both the writing side and the reading side use the command's key
 * constants.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.hilt.work.HiltWorker;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.march.internal.work.WorkResults;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that runs the offline sync of an account ({@link OfflineSyncCommand}, run by the
 * data manager): its input names the account and the folder, each optional
 * ({@link #createInputData}). The Hilt worker factory creates it.
 */
@HiltWorker
public class OfflineSyncWorker extends Worker {
    private final Provider<DataManager> dataManager;

    @AssistedInject
    public OfflineSyncWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                             Provider<DataManager> dataManager, Provider<MailAppAnalytics> analytics,
                             SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
        // Only the provider is kept; get() is called in doWork, so the DataManager is looked up
        // when the work runs.
        this.dataManager = dataManager;
    }

    /**
     * The input of the sync of the account's folder; null for the active account, the inbox.
     */
    @NonNull
    public static Data createInputData(@Nullable String login, @Nullable Long folderId) {
        // A null login is stored as is; the command treats it like an empty one and syncs the
        // default account.
        final Data.Builder data = new Data.Builder().putString(OfflineSyncCommand.EXTRA_ACCOUNT, login);
        // A null folder leaves the key out, e.g. createInputData(null, null) gives input that
        // syncs folder INBOX_FOLDER_ID of the default account.
        if (folderId != null) {
            data.putLong(OfflineSyncCommand.EXTRA_FOLDER, folderId);
        }
        return data.build();
    }

    @NonNull
    @Override
    public Result doWork() {
        final Bundle extras = new Bundle();
        extras.putString(OfflineSyncCommand.EXTRA_ACCOUNT, getInputData().getString(OfflineSyncCommand.EXTRA_ACCOUNT));
        // The folder goes into the extras only when the input holds a long under its key, so an
        // absent folder stays absent and the command picks its own default.
        if (getInputData().hasKeyWithValueOfType(OfflineSyncCommand.EXTRA_FOLDER, Long.class)) {
            extras.putLong(OfflineSyncCommand.EXTRA_FOLDER, getInputData().getLong(OfflineSyncCommand.EXTRA_FOLDER, 0L));
        }
        return WorkResults.await(dataManager.get().syncOffline(extras));
    }
}
