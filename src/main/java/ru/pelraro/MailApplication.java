package ru.pelraro;

import android.app.Application;

import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * The mail application. It follows its activities from the start, and offers the lifecycle
 * handler both directly and through the {@link Locator}.
 */
public class MailApplication extends Application {

    private final StackedActivityLifecycleHandler lifecycleHandler = new StackedActivityLifecycleHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(lifecycleHandler);
        Locator.from(this).register(ActivityLifecycleHandler.class, lifecycleHandler);
    }

    public ActivityLifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }
}
