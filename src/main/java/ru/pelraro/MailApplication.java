package ru.pelraro;

import android.app.Application;

import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.push.PushComponent;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppErrorReporter;
import ru.pelraro.util.sound.SoundService;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.analytics.SessionTracker;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * The mail application. It follows its activities from the start, and offers the lifecycle
 * handler both directly and through the {@link Locator}, where it also registers the sound
 * service, the error reporter and the directory repository.
 */
public class MailApplication extends Application {

    private final StackedActivityLifecycleHandler lifecycleHandler = new StackedActivityLifecycleHandler();

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(lifecycleHandler);
        Locator locator = Locator.from(this);
        locator.register(ActivityLifecycleHandler.class, lifecycleHandler);
        locator.registerLazy(SoundService.class, SoundService::new);
        locator.registerLazy(AbstractErrorReporter.class, () -> new AppErrorReporter(this,
                SessionTracker.getInstance(this), locator.locate(SoundService.class)));
        locator.registerLazy(DirectoryRepository.class, () -> new DirectoryRepository(this));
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
