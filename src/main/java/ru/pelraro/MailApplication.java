package ru.pelraro;

import android.app.Application;

import ru.pelraro.util.push.PushComponent;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * The mail application. It follows its activities from the start and offers their lifecycle
 * handler; its services are registered in the {@link Locator} by the set-ups of
 * {@code ru.pelraro.setup.SetUpFactory}.
 */
public class MailApplication extends Application {

    private final StackedActivityLifecycleHandler lifecycleHandler = new StackedActivityLifecycleHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(lifecycleHandler);
    }

    public ActivityLifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }

    /**
     * The push part, as its set-up registered it in the {@link Locator}.
     */
    public PushComponent getPushComponent() {
        return Locator.from(this).locate(PushComponent.class);
    }
}
