/*
 * Checks IsAgeBelow14UseCase against a fixed today of 10 March 2026. A child born 11 March 2012 is
 * still below 14. One born 10 March 2012 turns 14 that day and is not. A birthday after today also
 * counts as not below 14.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import java.util.Calendar
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IsAgeBelow14UseCaseTest {
    private val useCase = IsAgeBelow14UseCase()
    private val now = day(2026, Calendar.MARCH, 10)

    /**
     * clear() drops the current time of day, so built dates differ only by year, month and day.
     * Calendar months are zero-based, hence the named month constants.
     */
    private fun day(year: Int, month: Int, day: Int) = Calendar.getInstance().apply {
        clear()
        set(year, month, day)
    }

    @Test
    fun aChildIsBelow14UntilTheDayOfTheFourteenthBirthday() {
        assertTrue(useCase.isAgeBelow14(now, day(2012, Calendar.MARCH, 11)))
        assertFalse(useCase.isAgeBelow14(now, day(2012, Calendar.MARCH, 10)))
    }

    @Test
    fun aBirthdayStillToComeHasNoAgeAndIsNotBelow14() {
        assertFalse(useCase.isAgeBelow14(now, day(2026, Calendar.MARCH, 11)))
    }
}
