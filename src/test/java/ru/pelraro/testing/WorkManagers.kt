/*
 * Initialises WorkManager once per test process, using the Configuration.Provider settings of the
 * application.
 */
package ru.pelraro.testing

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

/**
 * WorkManager for the work that the app queues, with the app's own configuration (the component's
 * worker factory). WorkManager keeps its instance in statics, which the applications Robolectric
 * makes in one test process share, so it is initialised once per process.
 */
fun startWorkManager(context: Context) {
    // WorkManager.initialize throws if an instance already exists, so later tests reuse the first
    // instance, together with the context it was initialised with.
    if (WorkManagerImpl.getInstance() == null) {
        WorkManager.initialize(context, (context.applicationContext as Configuration.Provider).workManagerConfiguration)
    }
}
