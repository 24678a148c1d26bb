/*
 * Lazily builds one Hilt service component per service instance and uses it to inject
 * MailMessagingService's fields. onCreate calls inject before the platform onCreate, so injected
 * fields are set before HmsMessageService starts its own setup. The injected flag makes every
 * later inject call a no-op. componentManager, generatedComponent and inject all reach the
 * component through getComponentManager, which creates the manager on first use under a lock.
 */
package ru.pelraro.util.push.huawei;

import androidx.annotation.CallSuper;

import com.huawei.hms.push.HmsMessageService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_MailMessagingService extends HmsMessageService implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager once
     * another thread has published it.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    /**
     * Keeps inject to at most one run per instance; the flag itself is not synchronized.
     */
    private boolean injected;

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((MailMessagingService_GeneratedInjector) generatedComponent()).injectMailMessagingService((MailMessagingService) UnsafeCasts.unsafeCast(this));
        }
    }

    Hilt_MailMessagingService() {
        componentManagerLock = new Object();
        injected = false;
    }

    @CallSuper
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ServiceComponentManager getComponentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
