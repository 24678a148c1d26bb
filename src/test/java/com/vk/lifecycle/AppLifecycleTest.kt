package com.vk.lifecycle

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import com.vk.lifecycle.fragment.FragmentLifecycle
import com.vk.lifecycle.fragment.FragmentLifecycleListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.MailApplication
import ru.pelraro.testing.DataCoreServices
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLifecycleTest {

    private fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun dispatcherTellsForegroundAndBackgroundAsActivitiesResumeAndPause() {
        val events = ArrayList<String>()
        // the app's set-ups start the dispatcher on the application
        DataCoreServices.register(RuntimeEnvironment.getApplication() as MailApplication)
        AppLifecycleDispatcher.addObserver(object : AppLifecycleDispatcher.Observer() {
            override fun onAppLaunched(isRestored: Boolean) { events += "launched $isRestored" }
            override fun onAppForeground(activity: Activity) { events += "foreground" }
            override fun onAppForegroundUnsafe(activity: Activity) { events += "foregroundUnsafe" }
            override fun onAppBackgroundUnsafe() { events += "backgroundUnsafe" }
            override fun onAppBackground() { events += "background" }
        })
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        idle()
        assertEquals(listOf("foregroundUnsafe", "foreground", "launched false"), events)
        assertFalse(AppLifecycleDispatcher.isBackground())

        events.clear()
        controller.pause()
        assertEquals(listOf("backgroundUnsafe"), events)
        idle(1)
        assertEquals(listOf("backgroundUnsafe", "background"), events)
        assertTrue(AppLifecycleDispatcher.isBackground())
        assertEquals(controller.get(), AppLifecycleDispatcher.lastActivity())
    }

    @Test
    fun anActivityRestartedWithinASecondStaysVisible() {
        val detector = VisibleActivityDetector(RuntimeEnvironment.getApplication())
        val changes = ArrayList<Boolean>()
        detector.addVisibilityListener { changes += it }
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        controller.pause().stop()
        controller.restart().start().resume()
        idle(2)
        assertTrue(detector.hasVisible())
        assertEquals(listOf(true), changes)

        controller.pause().stop()
        idle(2)
        assertFalse(detector.hasVisible())
        assertEquals(listOf(true, false), changes)
    }

    @Test
    fun fragmentLifecycleReachesEveryListenerUntilDetach() {
        val calls = ArrayList<String>()
        fun listener(name: String) = object : FragmentLifecycleListener {
            override fun onAttach() { calls += "$name attach" }
            override fun onConfigurationChanged(newConfig: Configuration) {}
            override fun onCreate(savedInstanceState: Bundle?) {}
            override fun onDestroy() {}
            override fun onDestroyView() {}
            override fun onDetach() { calls += "$name detach" }
            override fun onPause() {}
            override fun onResume() {}
            override fun onStop() {}
        }
        val lifecycle = FragmentLifecycle()
        lifecycle.addListener(listener("a"))
        lifecycle.addListener(listener("b"))
        lifecycle.onAttach()
        lifecycle.onDetach()
        lifecycle.onAttach()
        assertEquals(setOf("a attach", "b attach", "a detach", "b detach"), calls.toSet())
        assertEquals(4, calls.size)
    }
}
