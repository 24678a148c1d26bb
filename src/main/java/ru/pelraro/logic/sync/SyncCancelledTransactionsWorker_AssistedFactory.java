package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates SyncCancelledTransactionsWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface SyncCancelledTransactionsWorker_AssistedFactory extends WorkerAssistedFactory<SyncCancelledTransactionsWorker> {
}
