package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates OfflineSyncWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface OfflineSyncWorker_AssistedFactory extends WorkerAssistedFactory<OfflineSyncWorker> {
}
