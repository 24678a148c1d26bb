package ru.pelraro.addressbook.backup;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates SystemContactsBackupWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface SystemContactsBackupWorker_AssistedFactory extends WorkerAssistedFactory<SystemContactsBackupWorker> {
}
