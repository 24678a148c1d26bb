package com.vk.lifecycle

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.annotation.VisibleForTesting
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Информирование об изменении жизненного цикла приложения.
 */
object AppLifecycleDispatcher {

    private val logTag: String = AppLifecycleDispatcher.javaClass.simpleName
    /**
     * Delayed background checks run on the main looper, the same thread as lifecycle callbacks, so
     * the counters are only touched from that thread.
     */
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private var activeActivityCount: Int = 0
    private var resumedActivityCount: Int = 0

    /**
     * Запущено ли приложение на переднем плане.
     */
    @Volatile
    private var isForeground: Boolean = false

    @Volatile
    private var foregroundUnsafe: Boolean = false

    @Volatile
    private var initialized: Boolean = false

    @Volatile
    private var startedInBackground: Boolean = false

    /**
     * Указывает на последнюю Activity, которая была активна.
     */
    private var lastActivityRef: WeakReference<Activity?> = WeakReference(null)

    /**
     * Список подписчиков на уведомления.
     */
    private val observers = CopyOnWriteArrayList<Observer>()

    /**
     * Добавление подписчика на уведомления об изменении жизненного цикла.
     *
     * @param observer подписчик для добавления.
     */
    fun addObserver(observer: Observer) {
        // A second add of the same observer is ignored with a warning, so it never gets each event
        // twice.
        if (observers.contains(observer)) {
            Log.w(logTag, "observer is already added!")
            return
        }
        observers.add(observer)
        // A late subscriber is caught up on the current state right away. Foreground replays need
        // the last activity to still be reachable through the weak reference.
        val lastActivity = lastActivityRef.get()
        if (isForeground && lastActivity != null) {
            observer.onAppForeground(lastActivity)
        }
        if (!isForeground && startedInBackground) {
            observer.onAppStartBackground()
        }
        if (foregroundUnsafe && lastActivity != null) {
            observer.onAppForegroundUnsafe(lastActivity)
        }
    }

    /**
     * Запуск прослушивания состояний Activity.
     *
     * @param app экземпляр приложения.
     */
    fun init(app: Application) {
        // Repeated calls are no-ops once setup has finished, so callbacks are registered only once
        // per process.
        if (initialized) {
            return
        }
        app.registerComponentCallbacks(object : ComponentCallbacks {
            override fun onConfigurationChanged(newConfig: Configuration) {
                for (observer in observers) {
                    observer.onConfigurationChanged(newConfig)
                }
            }

            override fun onLowMemory() {
                for (observer in observers) {
                    observer.onLowMemory()
                }
            }
        })
        app.registerActivityLifecycleCallbacks(object : ActivityLifecycleListenerAdapter() {

            private fun notifyAppLaunched(savedInstanceState: Bundle?) {
                // A non-null bundle means the first activity was recreated from saved state rather
                // than started fresh.
                val wasRestored = savedInstanceState != null
                Log.d(logTag, "onAppLaunched restored $wasRestored!")
                for (observer in observers) {
                    observer.onAppLaunched(wasRestored)
                }
            }

            private fun notifyAppBackground() {
                // The count is read when the delayed check runs, not when the pause happened. If
                // another activity resumed within the second, nothing fires. Each pause posts its
                // own check, and none are cancelled.
                val wasForeground = isForeground
                isForeground = resumedActivityCount > 0
                if (wasForeground && !isForeground) {
                    Log.d(logTag, "onAppBackground!")
                    for (observer in observers) {
                        observer.onAppBackground()
                    }
                }
            }

            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                // onAppLaunched fires when the count goes from 0 to 1. This also happens again
                // after every activity was destroyed.
                val wasInactive = activeActivityCount == 0
                activeActivityCount++
                startedInBackground = false
                // An activity now exists, so the process no longer counts as started in the
                // background.
                setActivity(activity)
                for (observer in observers) {
                    observer.onActivityCreated(activity)
                }
                if (wasInactive) {
                    // Posted so it runs after the current lifecycle callback returns, which puts
                    // it after onActivityCreated as the Observer contract states.
                    handler.post { notifyAppLaunched(savedInstanceState) }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                for (observer in observers) {
                    observer.onActivityDestroyed(activity)
                }
                // Observers get onActivityDestroyed before the count drops.
                // onAllActivitiesDestroyed follows once it reaches 0.
                activeActivityCount--
                if (activeActivityCount == 0) {
                    for (observer in observers) {
                        observer.onAllActivitiesDestroyed()
                    }
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Decremented first so the "unsafe" background check below sees the count without
                // this activity. It fires immediately, without the one-second grace period.
                resumedActivityCount--
                for (observer in observers) {
                    observer.onActivityPaused(activity)
                }
                foregroundUnsafe = resumedActivityCount > 0
                if (!foregroundUnsafe) {
                    Log.d(logTag, "onAppBackgroundUnsafe!")
                    for (observer in observers) {
                        observer.onAppBackgroundUnsafe()
                    }
                }
                // Решение о переходе в background принимается с задержкой
                handler.postDelayed({ notifyAppBackground() }, 1_000L)
            }

            // The platform calls this only on API 29 and above. A count of 1 means the last living
            // activity is going away, so onAppFinishing comes before its onActivityDestroyed.
            override fun onActivityPreDestroyed(activity: Activity) {
                super.onActivityPreDestroyed(activity)
                if (activeActivityCount == 1) {
                    for (observer in observers) {
                        observer.onAppFinishing()
                    }
                }
            }

            override fun onActivityResumed(activity: Activity) {
                // Both flags are captured before the increment so only a 0-to-1 transition fires
                // the app-level events. Example: if the app resumes half a second after its last
                // pause, isForeground is still true. Then only onAppForegroundUnsafe fires.
                val wasBackground = !isForeground
                val wasBackgroundUnsafe = !foregroundUnsafe
                resumedActivityCount++
                isForeground = resumedActivityCount > 0
                foregroundUnsafe = resumedActivityCount > 0
                setActivity(activity)
                for (observer in observers) {
                    observer.onActivityResumed(activity)
                }
                // The "unsafe" event is always dispatched before onAppForeground.
                if (wasBackgroundUnsafe) {
                    Log.d(logTag, "onAppForegroundUnsafe!")
                    for (observer in observers) {
                        observer.onAppForegroundUnsafe(activity)
                    }
                }
                if (wasBackground) {
                    Log.d(logTag, "onAppForeground!")
                    for (observer in observers) {
                        observer.onAppForeground(activity)
                    }
                }
            }

        })
        initialized = true
    }

    /**
     * Приложение запущено в фоновом режиме, не поднимается Activity, только сервис
     */
    fun onBackgroundServiceStarted() {
        // Only applies while no activity exists. Once one is created, startedInBackground is
        // cleared again.
        if (activeActivityCount == 0) {
            startedInBackground = true
            observers.forEach(Observer::onAppStartBackground)
        }
    }

    @VisibleForTesting
    internal fun resetState() {
        observers.clear()
        resumedActivityCount = 0
        activeActivityCount = 0
        isForeground = false
    }

    /**
     * @return находится ли приложение в фоне.
     */
    fun isBackground(): Boolean = !isForeground

    /**
     * Последняя активная Activity.
     */
    fun lastActivity(): Activity? = lastActivityRef.get()

    /**
     * Удаление подписчика на уведомления об изменении жизненного цикла.
     *
     * @param observer подписчик для удаления.
     */
    fun removeObserver(observer: Observer) {
        observers.remove(observer)
    }

    @VisibleForTesting
    fun setActivity(activity: Activity) {
        // Held weakly so the dispatcher does not keep a destroyed activity in memory.
        lastActivityRef = WeakReference(activity)
    }

    abstract class Observer {

        /**
         * Приложение запущено при помощи Activity. Вызывается после onActivityCreated при
         * создании первого Activity.
         *
         * @param isRestored изначально ли создана Activity, или она восстановлена из сохранённого
         * состояния.
         */
        open fun onAppLaunched(isRestored: Boolean) {}

        /**
         * Вызывается при старте фонового сервиса. При этом не создаётся ни одно Activity.
         */
        open fun onAppStartBackground() {}

        /**
         * Какое-нибудь Activity приложения было уничтожено.
         *
         * @param activity уничтоженное Activity.
         */
        open fun onActivityDestroyed(activity: Activity) {}

        /**
         * Все Activity приложения уничтожены.
         */
        open fun onAllActivitiesDestroyed() {}

        /**
         * Какое-нибудь Activity приложения было создано.
         *
         * @param activity созданное Activity.
         */
        open fun onActivityCreated(activity: Activity) {}

        /**
         * Какое-нибудь Activity приложения поставлено на паузу.
         *
         * @param activity Activity, поставленное на паузу.
         */
        open fun onActivityPaused(activity: Activity) {}

        /**
         * Приложение ушло в background: вызывается сразу, как только не осталось ни одного
         * Activity в состоянии resumed.
         */
        open fun onAppBackgroundUnsafe() {}

        /**
         * Приложение ушло в background: ни одно Activity не вернулось в состояние resumed
         * в течение секунды после паузы.
         */
        open fun onAppBackground() {}

        /**
         * Какое-нибудь Activity приложения перешло в состояние resumed.
         *
         * @param activity Activity, перешедшее в состояние resumed.
         */
        open fun onActivityResumed(activity: Activity) {}

        /**
         * Приложение зашло в foreground.
         *
         * @param activity последнее Activity, которое зашло в foreground.
         */
        open fun onAppForeground(activity: Activity) {}

        /**
         * Приложение перешло в foreground: первое Activity перешло в состояние resumed
         * после onAppBackgroundUnsafe.
         *
         * @param activity последнее Activity, которое зашло в foreground.
         */
        open fun onAppForegroundUnsafe(activity: Activity) {}

        /**
         * Уведомление о завершени работы приложения в целом
         */
        open fun onAppFinishing() {}

        /**
         * Уведомление об изменении конфигурации.
         *
         * @param newConfig новая конфигурация.
         */
        open fun onConfigurationChanged(newConfig: Configuration) {}

        /**
         * Уведомление о том, что в памяти девайса заканчивается место. В этом случае нужно
         * высвободить ненужные дорогостоящие ресурсы.
         *
         * @see ComponentCallbacks.onLowMemory
         */
        open fun onLowMemory() {}
    }

    /**
     * При переходе из фона на передний план не учитывается переключение между Activity.
     */
    abstract class ForegroundObserver : Observer() {

        /**
         * Subclasses must implement the foreground transition. All other callbacks stay optional.
         */
        abstract override fun onAppForeground(activity: Activity)
    }

    /**
     * Подписчик, обязанный обрабатывать и переход в background, и переход в foreground.
     */
    abstract class BackgroundForegroundObserver : Observer() {

        /**
         * Both transitions are abstract so a subclass cannot handle one and silently miss the
         * other.
         */
        abstract override fun onAppBackground()

        abstract override fun onAppForeground(activity: Activity)
    }
}
