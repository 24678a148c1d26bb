package ru.pelraro.util.push.remote_exec;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates RemoteExecutionWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface RemoteExecutionWorker_AssistedFactory extends WorkerAssistedFactory<RemoteExecutionWorker> {
}
