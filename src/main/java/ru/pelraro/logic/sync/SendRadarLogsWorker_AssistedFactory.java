package ru.pelraro.logic.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates SendRadarLogsWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface SendRadarLogsWorker_AssistedFactory extends WorkerAssistedFactory<SendRadarLogsWorker> {
}
