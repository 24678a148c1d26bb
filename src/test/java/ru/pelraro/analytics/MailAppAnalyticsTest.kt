/*
 * Checks two logging paths that write to the Android log. MailAppDependencies.analytics records
 * each call as one line under the analytics tag: the event name, then its parameters in braces.
 * The instance it returns is the same one the dependency module's factory provides. Log.getLog
 * takes its tag and lowest level from the class's LogConfig annotation.
 */
package ru.pelraro.analytics

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.dependencies.AppModule_ProvideMailAppAnalyticsFactory
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig

@RunWith(RobolectricTestRunner::class)
class MailAppAnalyticsTest {

    /**
     * Log.getLog reads this tag and level; with level W, debug lines are dropped.
     */
    @LogConfig(logTag = "QuietClass", logLevel = Level.W)
    private class QuietClass

    @Test
    fun eachCallIsRecordedAsOneNamedEventWithItsParameters() {
        val context = RuntimeEnvironment.getApplication()
        val analytics = MailAppDependencies.analytics(context)

        analytics.sendAnalyticOnNotNowAppUpdate("version_rule", 2)
        analytics.sendUserAppReport()

        // assertSame: the factory hands back the very same instance, not a second one.
        assertSame(analytics, AppModule_ProvideMailAppAnalyticsFactory.provideMailAppAnalytics(context))
        assertEquals(
            listOf("App_Update_Not_Now {rule=version_rule, dialog_count=2}", "User_App_Report {}"),
            ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("App_Update") || it.startsWith("User_App") }
        )
    }

    @Test
    fun logWritesUnderItsClassTagFromItsLevelUp() {
        val log = ru.pelraro.util.log.Log.getLog(QuietClass::class.java)

        log.d("dropped")
        log.w("kept")
        log.e("failed", IllegalStateException("cause"))

        val items = ShadowLog.getLogsForTag("QuietClass")
        // The d line is missing, so only the W and E lines were written.
        assertEquals(listOf(Log.WARN, Log.ERROR), items.map { it.type })
        assertEquals("kept", items[0].msg)
        // An error line holds the message, a line break and then the throwable's stack trace.
        assertEquals(true, items[1].msg.startsWith("failed\njava.lang.IllegalStateException: cause"))
    }
}
