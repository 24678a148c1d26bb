/*
 * Serves prepared contact data to ContentResolver queries under Robolectric. Three companion
 * collections hold the rows. query matches the URI path against three shapes and builds a
 * MatrixCursor in the caller's projection, while every write is ignored. Tests call install, which
 * empties the collections and registers the provider under the contacts authority, and then fill
 * the collections before the code under test queries.
 */
package ru.pelraro.testing

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import org.robolectric.Robolectric

/**
 * The phone's contacts provider for tests: e-mail rows (address to contact id), contact photos,
 * and the data rows of contacts (a contact's name with one phone number or e-mail address each).
 */
class FakeContactsProvider : ContentProvider() {

    override fun onCreate() = true

    /**
     * A URI path that matches none of the shapes below yields a null cursor.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor? {
        val segments = uri.pathSegments
        return when {
            segments == listOf("data", "emails") -> MatrixCursor(projection).apply {
                emails.filter { selection == null || it.key == args!![0] }.forEach { (email, id) ->
                    addRow(projection!!.map { if (it == ContactsContract.CommonDataKinds.Email.ADDRESS) email else id })
                }
            }
            segments == listOf("data") -> MatrixCursor(projection).apply {
                // The selection arguments are read as the wanted MIME types and the selection text
                // is ignored, so null args return every row. Any column other than contact id,
                // display name and MIME type gets the row's value, that is the phone number or
                // e-mail address.
                data.filter { args == null || it.mimeType in args }.forEach { row ->
                    addRow(projection!!.map {
                        when (it) {
                            ContactsContract.Data.CONTACT_ID -> row.contactId
                            ContactsContract.Data.DISPLAY_NAME -> row.name
                            ContactsContract.Data.MIMETYPE -> row.mimeType
                            else -> row.value
                        }
                    })
                }
            }
            // Matches contacts/<id>/photo. A non-numeric id makes toLong throw, and an id with no
            // photo gives an empty cursor. The photo bytes go in as the single value whatever the
            // projection names.
            segments.size == 3 && segments[0] == "contacts" && segments[2] == "photo" -> MatrixCursor(projection).apply {
                photos[segments[1].toLong()]?.let { addRow(arrayOf<Any>(it)) }
            }
            else -> null
        }
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    /** A data row: the contact, its name, the kind of the value (phone, e-mail) and the value. */
    class DataRow(val contactId: Long, val name: String, val mimeType: String, val value: String)

    companion object {
        /**
         * A LinkedHashMap keeps insertion order, so e-mail rows come back in the order the test
         * added them.
         */
        val emails = LinkedHashMap<String, Long>()
        val photos = HashMap<Long, ByteArray>()
        val data = ArrayList<DataRow>()

        /**
         * The collections live in the companion and so outlive a single test; calling install
         * first clears rows left by earlier tests, so rows must be added after it.
         */
        fun install() {
            emails.clear()
            photos.clear()
            data.clear()
            Robolectric.setupContentProvider(FakeContactsProvider::class.java, ContactsContract.AUTHORITY)
        }
    }
}
