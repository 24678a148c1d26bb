/*
 * Shows the image-attach action dialog from a host activity, checks its four entries in order, and
 * picks one. The pick arrives as a fragment result under "attach_result_key", with the action's
 * code under "option_key".
 */
package ru.pelraro.ui.dialogs

import android.app.AlertDialog
import com.my.mail.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.MailApplication
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.awaitMain

@RunWith(RobolectricTestRunner::class)
class ImageAttachOperationDialogTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication

    @Test
    fun theActionPickedIsPostedWithItsCodeToTheScreenThatShowedTheList() {
        val host = Robolectric.buildActivity(HiltHostActivity::class.java).setup().get()
        val codes = ArrayList<Int>()
        // Registered before the dialog shows, with the host as lifecycle owner, so the result is
        // delivered while the host is started.
        host.supportFragmentManager.setFragmentResultListener("attach_result_key", host) { _, result ->
            codes.add(result.getInt("option_key"))
        }
        val dialog = ImageAttachOperationDialog.newInstance(true)
        dialog.show(host.supportFragmentManager, "attach_actions")
        awaitMain { dialog.dialog?.isShowing == true }
        // The entries are read from the platform AlertDialog's list view, whose adapter yields the
        // shown strings.
        val list = (dialog.dialog as AlertDialog).listView

        assertEquals(listOf(R.string.action_image_save, R.string.action_image_save_as, R.string.action_image_share,
            R.string.action_image_open).map { app.getString(it) }, (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // Position 2 is the third entry, share, and the listener must receive 7892 for it.
        shadowOf(list).performItemClick(2)
        awaitMain { codes.isNotEmpty() }
        assertEquals(listOf(7892), codes)
    }
}
