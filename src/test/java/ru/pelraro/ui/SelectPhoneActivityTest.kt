/*
 * Tests the phone picker against FakeContactsProvider: with the contacts permission granted, it
 * must list only contacts that have a phone row, and picking one must finish the activity with
 * RESULT_OK and the contact's first phone number in extra_phone.
 */
package ru.pelraro.ui

import android.Manifest
import android.app.Activity
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.widget.ListView
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.testing.FakeContactsProvider
import ru.pelraro.testing.FakeContactsProvider.DataRow
import ru.pelraro.testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class SelectPhoneActivityTest {

    @Test
    fun theContactPickedFromThoseWithAPhoneIsReturnedWithItsFirstPhone() {
        // The permission is granted before the activity is built, so its contacts query is
        // allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // install clears the rows earlier tests left and registers the provider, so the rows are
        // added after it.
        FakeContactsProvider.install()
        // Anna has only an e-mail row, while Boris has two phone rows, so the list must show Boris
        // once and return the first of his two numbers.
        FakeContactsProvider.data += listOf(
            DataRow(1, "Anna", Email.CONTENT_ITEM_TYPE, "anna@example.org"),
            DataRow(2, "Boris", Phone.CONTENT_ITEM_TYPE, "+7 900 111-22-33"),
            DataRow(2, "Boris", Phone.CONTENT_ITEM_TYPE, "+7 900 444-55-66"))

        val activity = Robolectric.buildActivity(SelectPhoneActivity::class.java).setup().get()
        val list = activity.findViewById<ListView>(R.id.address_book_list)
        // The adapter is filled by work posted to the main looper, which awaitMain runs until a
        // row appears.
        awaitMain { list.adapter.count > 0 }
        assertEquals("only the contact with a phone", listOf("Boris"), (0 until list.adapter.count).map { list.adapter.getItem(it).toString() })
        // The view may be null here; the list passes position 0 to its item listener.
        list.performItemClick(null, 0, 0)

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("+7 900 111-22-33", shadowOf(activity).resultIntent.getStringExtra("extra_phone"))
    }
}
