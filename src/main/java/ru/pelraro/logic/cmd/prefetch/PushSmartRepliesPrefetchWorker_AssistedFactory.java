package ru.pelraro.logic.cmd.prefetch;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates PushSmartRepliesPrefetchWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface PushSmartRepliesPrefetchWorker_AssistedFactory extends WorkerAssistedFactory<PushSmartRepliesPrefetchWorker> {
}
