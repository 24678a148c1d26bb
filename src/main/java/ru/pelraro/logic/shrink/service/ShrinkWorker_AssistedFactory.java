package ru.pelraro.logic.shrink.service;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates ShrinkWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface ShrinkWorker_AssistedFactory extends WorkerAssistedFactory<ShrinkWorker> {
}
