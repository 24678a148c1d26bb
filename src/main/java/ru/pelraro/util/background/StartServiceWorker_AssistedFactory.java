package ru.pelraro.util.background;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates StartServiceWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface StartServiceWorker_AssistedFactory extends WorkerAssistedFactory<StartServiceWorker> {
}
