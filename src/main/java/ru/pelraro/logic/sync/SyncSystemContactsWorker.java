package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that would sync the device's contacts with the account's address book through
 * the contacts side of the data manager. That side has no contacts sync in this program (the mail
 * server has no address book), so the work always ends in failure and changes nothing. The Hilt
 * worker factory creates it.
 */
@HiltWorker
public class SyncSystemContactsWorker extends Worker {

    @AssistedInject
    public SyncSystemContactsWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                    Provider<ContactDataManager> contactDataManager, Provider<MailAppAnalytics> analytics,
                                    SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.failure();
    }
}
