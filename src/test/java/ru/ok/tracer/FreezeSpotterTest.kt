/*
 * Drives FreezeSpotter with the main looper's clock and checks what it records in TracerEvents.
 * After start, a second of normal looper work gives no freeze and a gap of 16. A six-second clock
 * advance with nothing run records freezeMs once. A later check leaves freezeMs unchanged while
 * maxFrameGapMs keeps growing.
 */
package ru.ok.tracer

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import ru.ok.tracer.utils.TracerEvents

@RunWith(RobolectricTestRunner::class)
class FreezeSpotterTest {

    @Test
    fun aLongMainThreadStallIsReportedOnceThenOnlyMeasured() {
        FreezeSpotter.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        FreezeSpotter.checkFreeze()
        assertNull(TracerEvents.freezeMs)
        assertEquals(16, TracerEvents.maxFrameGapMs)

        // time passes while the main looper runs nothing: a stall
        ShadowSystemClock.advanceBy(Duration.ofSeconds(6))
        FreezeSpotter.checkFreeze()
        val freeze = TracerEvents.freezeMs!!
        assertTrue(freeze >= 6_000)

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // freezeMs keeps its first value, but the gap is now one second longer than the freeze.
        FreezeSpotter.checkFreeze()
        assertEquals(freeze, TracerEvents.freezeMs)
        assertEquals(freeze + 1_000, TracerEvents.maxFrameGapMs)
    }
}
