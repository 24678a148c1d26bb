package ru.pelraro.util.push.notification.snooze;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

/**
 * Creates SnoozeNotificationWorker with the context and parameters WorkManager gives; the Hilt worker factory finds it
 * under the worker's class name.
 */
@AssistedFactory
public interface SnoozeNotificationWorker_AssistedFactory extends WorkerAssistedFactory<SnoozeNotificationWorker> {
}
