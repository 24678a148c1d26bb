package ru.pelraro.util.analytics.storage;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates StorageAnalyticWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface StorageAnalyticWorker_AssistedFactory extends WorkerAssistedFactory<StorageAnalyticWorker> {
}
