/*
 * Injects the receiver's fields on its first broadcast and never again for that instance. A
 * double-checked lock makes two concurrent broadcasts run the injection only once. Subclasses must
 * call super.onReceive before they use any injected field.
 */
package ru.pelraro.util.push.notification.snooze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the snooze receiver that injects its dependencies on the first broadcast, before the
 * receiver handles it.
 */
public abstract class Hilt_SnoozeBroadcastReceiver extends BroadcastReceiver {
    /**
     * Volatile so the check outside the lock sees a true written by another thread.
     */
    private volatile boolean injected = false;
    private final Object injectedLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // After this returns, the subclass's injected fields are set.
        inject(context);
    }

    protected void inject(Context context) {
        // Fast path that skips the lock once injection is done.
        if (!injected) {
            synchronized (injectedLock) {
                // Checked again under the lock because another thread may have injected while this
                // one waited.
                if (!injected) {
                    ((SnoozeBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectSnoozeBroadcastReceiver(UnsafeCasts.<SnoozeBroadcastReceiver>unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
}
