/*
 * Checks how SimCardData derives its values from a SimCardItem. mcc and mnc are joined with a
 * hyphen, and so are the carrier group and key. The number goes through Utils.I and the ICCID
 * through it twice. markNoPermission clears both the permission and the registered flag. Missing
 * or blank fields give null.
 */
package ru.pelraro.verify

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.pelraro.verify.core.accounts.SimCardData
import ru.pelraro.verify.core.accounts.SimCardItem
import ru.pelraro.verify.core.utils.Utils

class SimCardDataTest {

    @Test
    fun simDataIsReadFromTheItem() {
        val data = SimCardData(
            SimCardItem(
                phoneNumber = "+79001234567", registered = true, mcc = "250", mnc = "01", number = "79001234567",
                iccid = "8970101", carrierGroup = "mts", carrierKey = "7", dataDefault = true, active = false,
            )
        )

        // 250 and 01 give 250-01; mts and 7 give mts-7 below.
        assertEquals("250-01", data.mCCMNC)
        assertEquals("mts-7", data.carrierKey)
        assertTrue(data.registered)
        assertEquals(Utils.I("79001234567"), data.number)
        // The ICCID is passed through Utils.I twice, the number only once.
        assertEquals(Utils.I(Utils.I("8970101")), data.decodedIccid)
        // For this input the stored number is 64 characters long.
        assertEquals(64, data.number!!.length)

        data.markNoPermission()
        assertFalse(data.hasPhonePermission())
        assertFalse(data.registered)
    }

    @Test
    fun missingFieldsGiveNull() {
        // Only mcc is set, so with no mnc the pair is null, and a number of one space counts as
        // missing.
        val data = SimCardData(SimCardItem(mcc = "250", number = " "))
        assertNull(data.mCCMNC)
        assertNull(data.number)
        assertNull(data.decodedNumber)
        assertFalse(data.registered)
    }
}
