package ru.pelraro.util.push;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates PushTokenCheckWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface PushTokenCheckWorker_AssistedFactory extends WorkerAssistedFactory<PushTokenCheckWorker> {
}
