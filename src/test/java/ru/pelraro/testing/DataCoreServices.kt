/*
 * Repeats the app's start inside a test, on the state the test has prepared. Process-wide statics
 * left by an earlier application are reset first, then every set-up from SetUpFactory runs on the
 * given application in list order. By default the call then blocks on the main looper until the
 * data manager reports it is initialised; startDataManager and startApp are how tests reach that
 * data manager.
 */
package ru.pelraro.testing

import com.vk.lifecycle.AppLifecycleDispatcher
import ru.pelraro.MailApplication
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.content.impl.DefaultDataManagerImpl
import ru.pelraro.setup.SetUpFactory

/**
 * The app's start once more, on what a test prepared: the application has run the set-ups of
 * [SetUpFactory.createSetUps] at its creation, before the test could put there what the app finds
 * at its start (signed-in accounts in the AccountManager, the mail server stand-in at
 * "new_mail_api"); the set-ups are run again in order, as a new start of the process runs them, so
 * that the data manager is created for the account current then.
 */
object DataCoreServices {
    /**
     * With awaitStart false the call returns straight after the set-ups, and the caller must wait
     * for the data manager itself, for example through startDataManager.
     */
    fun register(app: MailApplication, awaitStart: Boolean = true) {
        // The reset must come before the set-ups, so the app metrics set-up finds the dispatcher
        // not yet started and starts it for this application.
        resetProcessState()
        SetUpFactory().createSetUps().forEach { it.setUp(app) }
        // its data manager's start ends within the test, not on the main thread of the next one
        if (awaitStart) {
            startDataManager(app)
        }
    }

    /**
     * Robolectric makes a new application for each test in one JVM, where the app has one per
     * process: the process-wide state that the set-ups start once per process is put back as a new
     * process has it, so that it follows this test's application. The activity lifecycle
     * dispatcher (started by the app metrics set-up) keeps its observers, counts and flags in
     * statics; its test hook resets all but whether it was started and the foreground flag it
     * sets without waiting.
     */
    private fun resetProcessState() {
        AppLifecycleDispatcher.resetState()
        for (flag in listOf("initialized", "foregroundUnsafe", "startedInBackground")) {
            // setBoolean with a null receiver writes static fields through reflection; if one of
            // these three names is not declared on the class, getDeclaredField throws and every
            // test that registers fails.
            AppLifecycleDispatcher::class.java.getDeclaredField(flag).apply { isAccessible = true }.setBoolean(null, false)
        }
    }
}

/** The app's data manager, once it has initialised (the services registered before). */
fun startDataManager(app: MailApplication): DefaultDataManagerImpl {
    // The cast throws ClassCastException if the app builds a data manager of another class.
    val dataManager = CommonDataManager.getInstance(app) as DefaultDataManagerImpl
    awaitMain { dataManager.isInitialized }
    return dataManager
}

/** Runs the app's set-ups on what the test prepared, then starts the data manager. */
fun startApp(app: MailApplication): DefaultDataManagerImpl {
    DataCoreServices.register(app)
    // register has already awaited initialisation, so the instance looked up here is started.
    return CommonDataManager.getInstance(app) as DefaultDataManagerImpl
}
