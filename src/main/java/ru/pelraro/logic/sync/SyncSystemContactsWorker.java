package ru.pelraro.logic.sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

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
public class SyncSystemContactsWorker extends Worker {

    public SyncSystemContactsWorker(@NonNull Context context, @NonNull WorkerParameters parameters,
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
