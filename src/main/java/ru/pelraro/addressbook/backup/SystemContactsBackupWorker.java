/*
 * Adds no logic of its own. It gives the system-contacts sync work a second class name, under
 * which the Hilt worker factory finds this worker's assisted factory. All behaviour comes from
 * SyncSystemContactsWorker.
 */
package ru.pelraro.addressbook.backup;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorker;
import androidx.work.WorkerParameters;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javax.inject.Provider;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.sync.SyncSystemContactsWorker;
import ru.pelraro.utils.SafetyDependenciesProvider;

/**
 * Background work that would back the device's contacts up to the account through the contacts
 * side of the data manager. That side has no backup in this program (the mail server keeps no
 * contacts), so, as {@link SyncSystemContactsWorker}, the work always ends in failure and sends
 * nothing. The Hilt worker factory creates it.
 */
@HiltWorker
public class SystemContactsBackupWorker extends SyncSystemContactsWorker {

    /**
     * Context and WorkerParameters come from WorkManager through the assisted factory, and the
     * rest comes from the Hilt graph. The providers are passed on without get(), so nothing is
     * built here; the parent decides when the data manager and analytics are created.
     */
    @AssistedInject
    public SystemContactsBackupWorker(@Assisted @NonNull Context context, @Assisted @NonNull WorkerParameters parameters,
                                      Provider<ContactDataManager> contactDataManager, Provider<MailAppAnalytics> analytics,
                                      SafetyDependenciesProvider safetyDependencies) {
        super(context, parameters, contactDataManager, analytics, safetyDependencies);
    }
}
