/*
 * Runs CheckEmailInAddressBook against a fake contacts provider that knows one address, under a
 * granted or denied READ_CONTACTS permission. Each check executes the command on the default
 * executor selector, waits for its result and reduces it to a (permissionDenied, found) pair. The
 * provider is installed again before every test, so neither test sees the other's data.
 */
package ru.pelraro.logic.addressbook

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.mailbox.cmd.ExecutorSelectors
import ru.pelraro.testing.FakeContactsProvider

@RunWith(RobolectricTestRunner::class)
class CheckEmailInAddressBookTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun contacts() {
        FakeContactsProvider.install()
        // The provider now holds exactly one address; any other string is unknown to it.
        FakeContactsProvider.emails["ann@example.org"] = 7
    }

    /**
     * getOrThrow blocks until the command finishes, so the pair reflects a completed lookup.
     */
    private fun check(email: String) = CheckEmailInAddressBook(app, email).execute(ExecutorSelectors.defaultSelector()).getOrThrow()
        .let { it.permissionDenied to it.found }

    @Test
    fun emailIsFoundOnlyByExactMatch() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)

        assertEquals(false to true, check("ann@example.org"))
        // Only the case of the first letter differs, and it is not found, so the lookup is
        // case-sensitive.
        assertEquals(false to false, check("Ann@example.org"))
    }

    @Test
    fun withoutTheContactsPermissionTheAnswerIsDenied() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_CONTACTS)

        // With the permission denied, the result carries the denial and found stays false, even
        // for the one known address.
        assertEquals(true to false, check("ann@example.org"))
    }
}
