/*
 * Hilt's injection runs inside super.onCreate(), so appStartupManager is set before the lifecycle
 * handler or any set-up runs. The getters pull app-wide objects from three sources: the injected
 * lazy start-up manager, a Locator lookup and CommonDataManager.getInstance. The worker factory
 * comes from the application component through an entry point that SingletonC implements.
 */
package ru.pelraro;

import androidx.annotation.NonNull;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import dagger.Lazy;
import dagger.hilt.EntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.InstallIn;
import dagger.hilt.android.HiltAndroidApp;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Inject;

import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.setup.AppStartupManager;
import ru.pelraro.setup.SetUp;
import ru.pelraro.setup.SetUpFactory;
import ru.pelraro.util.push.PushComponent;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

/**
 * The mail application, a Hilt application: its component (built by {@link Hilt_MailApplication})
 * injects it and the screens. At its creation it follows its activities, then runs the set-ups of
 * {@link SetUpFactory#createSetUps()} in their order, which register its services in the
 * {@link Locator}; one of them runs the start-up actions of {@link #getAppStartupManager()}.
 * WorkManager builds the app's workers through the component's worker factory.
 */
@HiltAndroidApp
public class MailApplication extends Hilt_MailApplication implements Configuration.Provider {

    /**
     * Created with the instance and never replaced, so getLifecycleHandler returns the same
     * handler that onCreate registers, typed there only as ActivityLifecycleHandler.
     */
    private final StackedActivityLifecycleHandler lifecycleHandler = new StackedActivityLifecycleHandler();

    /**
     * Built on first use: its actions read services that the set-ups register.
     */
    @Inject
    Lazy<AppStartupManager> appStartupManager;

    @Override
    public void onCreate() {
        // Must come first: it fills the @Inject fields before anything below can read them.
        super.onCreate();
        registerActivityLifecycleCallbacks(lifecycleHandler);
        // Set-ups run one after another on this thread; one that throws stops the rest and fails
        // onCreate.
        for (SetUp setUp : new SetUpFactory().createSetUps()) {
            setUp.setUp(this);
        }
    }

    public ActivityLifecycleHandler getLifecycleHandler() {
        return lifecycleHandler;
    }

    /**
     * The actions run once at the app's start, as the component builds them.
     */
    public AppStartupManager getAppStartupManager() {
        // get() builds the AppStartupManager on the first call and returns that same instance
        // afterwards. Calling this before onCreate's injection finds the field null and throws
        // NullPointerException.
        return appStartupManager.get();
    }

    /**
     * The push part, as its set-up registered it in the {@link Locator}.
     */
    public PushComponent getPushComponent() {
        return Locator.from(this).locate(PushComponent.class);
    }

    /**
     * The data manager, as its set-up registered it in the {@link Locator}.
     */
    public DataManager getDataManager() {
        // Comes from CommonDataManager.getInstance with this application, not from the Locator
        // lookup that getPushComponent uses.
        return CommonDataManager.getInstance(this);
    }

    /**
     * WorkManager (initialised on its first use) creates the app's workers with the component's
     * factory, which hands each worker what it needs.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        // Builds a new Configuration on each call. EntryPoints.get reads generatedComponent() and
        // casts it to WorkerFactoryEntryPoint, a cast that holds because SingletonC implements
        // that interface.
        return new Configuration.Builder()
                .setWorkerFactory(EntryPoints.get(this, WorkerFactoryEntryPoint.class).hiltWorkerFactory())
                .build();
    }

    /**
     * The component's worker factory.
     */
    @EntryPoint
    @InstallIn(SingletonComponent.class)
    public interface WorkerFactoryEntryPoint {
        HiltWorkerFactory hiltWorkerFactory();
    }
}
