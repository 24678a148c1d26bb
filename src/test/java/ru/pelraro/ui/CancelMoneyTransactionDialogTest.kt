/*
 * Tests the dialog that cancels a money transfer, with the app started on MailServerStandIn. setUp
 * seeds and signs in an account and starts WorkManager. The test then stores a transfer through
 * the data manager and shows the dialog in a Hilt host that records the dialog's results. After
 * confirming the dialog, it checks the stored state, the result handed back, the queued sync work
 * and the analytics lines that were logged.
 */
package ru.pelraro.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import ru.pelraro.MailApplication
import ru.pelraro.data.entities.AttachMoney
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.testing.HiltHostActivity
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startApp
import ru.pelraro.testing.startWorkManager
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.fragments.AttachMoneyViewModel
import standin.mailserver.MailServerStandIn

@RunWith(RobolectricTestRunner::class)
class CancelMoneyTransactionDialogTest {
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * A new server is started in setUp and closed in tearDown, one per test.
     */
    private lateinit var server: MailServerStandIn

    /** A screen that takes the dialog's answer, as the read screen does. */
    class Host : HiltHostActivity(), ResultReceiverDialog.DialogResultReceiver {
        /**
         * The result code and intent of each onDialogResult call, in the order they arrive; the
         * request code is not kept.
         */
        val results = ArrayList<Pair<Int, Intent>>()
        override fun onDialogResult(requestCode: RequestCode?, resultCode: Int, data: Intent) {
            results.add(resultCode to data)
        }
    }

    @Before
    fun setUp() {
        server = MailServerStandIn.start()
        server.load(JSONObject("""{"accounts": [{"login": "alice@example.org", "password": "alice-pw"}]}"""))
        server.pointAppAt(app)
        server.addAppAccount(app, "alice@example.org")
        // WorkManager is started before the app runs, so work the app queues lands in an instance
        // the test can query.
        startWorkManager(app)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun confirmingMarksTheTransferToBeCancelledQueuesTheCancelAndAnswersWithTheTransaction() {
        // startApp reruns the set-ups now that alice's account exists, so the data manager works
        // for that account.
        val dataManager = startApp(app)
        val transfers = SqliteHelper.from(app).getDao(AttachMoney::class.java)
        dataManager.attachMoneyToMessage(AttachMoney(), "alice@example.org")
        // Waits until the transfers table holds exactly this one row before reading it.
        awaitMain { transfers.countOf() == 1L }
        // The transaction id is derived through AttachMoneyViewModel from the single stored row,
        // and the dialog is given that same id.
        val transaction = AttachMoneyViewModel(transfers.queryForAll().single()).id

        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = CancelMoneyTransactionDialog.newInstance(transaction, "SENT")
        dialog.setRequestCode(RequestCode.CANCEL_TRANSACTION)
        dialog.show(host.supportFragmentManager, "cancel_money")
        awaitMain { dialog.dialog?.isShowing == true }
        (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Pressing the positive button must bring the stored transfer to TO_CANCEL.
        awaitMain { transfers.queryForAll().single().state == AttachMoney.State.TO_CANCEL }

        // Exactly one dialog result is expected: RESULT_OK with the transaction id in extra_tr_id.
        assertEquals(Activity.RESULT_OK, host.results.single().first)
        assertEquals(transaction, host.results.single().second.getStringExtra("extra_tr_id"))
        // The cancellation sync is queued as unique work under this name, and ENQUEUED means it
        // was queued and has not yet run.
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncCancelledTransactionWorkerUniqueId").get()
        assertEquals(WorkInfo.State.ENQUEUED, sync.single().state)
        // ShadowLog holds the lines logged under the MailAppAnalytics tag; only those starting
        // with MoneyTransfer are compared, in the order they were logged.
        assertEquals(listOf("MoneyTransfer_Compose {action=DeletionAttempt, message_type=SENT}",
            "MoneyTransfer_Compose {action=DeletionConfirmed, message_type=SENT}"),
            ShadowLog.getLogsForTag("MailAppAnalytics").map { it.msg }.filter { it.startsWith("MoneyTransfer") })
    }
}
