/*
 * Robolectric tests that start the app against a local mail server and drive the app's
 * DefaultDataManagerImpl through accounts, folders, message content, filters, sending, auth type,
 * payments, fees and smart-reply prefetch. For each test, setUp starts a fresh server, loads two
 * accounts with folders, one message and one filter, and points the app at it; tearDown closes the
 * server. A test signs accounts in through start, then calls the data manager. Because answers
 * arrive asynchronously, it waits with awaitMain until a listener has answered. It then checks
 * both the listener answers and the state the server recorded.
 */
package ru.pelraro.logic.content.impl

import android.accounts.Account
import android.accounts.AccountManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit
import ru.pelraro.MailApplication
import ru.pelraro.auth.AccountManagerWrapper
import ru.pelraro.auth.Authenticator
import ru.pelraro.auth.util.CurrentAccountUtils
import ru.pelraro.data.cmd.database.SelectMailContent
import ru.pelraro.data.cmd.server.RequestInitiator
import ru.pelraro.data.entities.MailMessage
import ru.pelraro.data.entities.MailMessageContent
import ru.pelraro.data.entities.SendMessagePersistParamsImpl
import ru.pelraro.data.sqlitehelper.SqliteHelper
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.RequestError
import ru.pelraro.testing.addAppAccount
import ru.pelraro.testing.awaitMain
import ru.pelraro.testing.pointAppAt
import ru.pelraro.testing.startApp
import ru.pelraro.ui.fragments.mailbox.FilterParameters
import standin.mailserver.MailServerStandIn

/**
 * The data manager as the app creates it, against the mail server stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class DefaultDataManagerImplTest {
    /**
     * The Robolectric application, cast to MailApplication; the same instance is given to the
     * server helpers and to startApp.
     */
    private val app = RuntimeEnvironment.getApplication() as MailApplication
    /**
     * One holder with null arguments, reused for every call that needs an AccessCallBackHolder.
     */
    private val holder = AccessCallBackHolder(null, null)
    private lateinit var server: MailServerStandIn

    @Before
    fun setUp() {
        server = MailServerStandIn.start()
        // The alice account has three folders, one inbox message with one attachment, and one
        // filter into Shops. The bob account has only an inbox.
        server.load(JSONObject("""{"accounts": [
            {"login": "alice@example.org", "password": "alice-pw", "phone": "+7 900 000-00-01",
             "folders": [{"id": 0, "name": "Inbox"}, {"id": 500000, "name": "Sent"}, {"id": 500001, "name": "Shops"}],
             "messages": [{"id": "1", "folder": 0, "from": "bob@example.org", "subject": "Lunch", "body": "At noon?",
                           "attachments": [{"name": "menu.txt", "content_type": "text/plain", "content": "Soup"}]}],
             "filters": [{"id": "f1", "senders": ["shop@example.org"], "folder": 500001}]},
            {"login": "bob@example.org", "password": "bob-pw", "folders": [{"id": 0, "name": "Inbox"}]}]}"""))
        // Runs in setUp, so the app is pointed at this server before any test starts it.
        server.pointAppAt(app)
    }

    @After
    fun tearDown() {
        // Because the server is started and closed per test, each test sees only the data loaded
        // in setUp.
        server.close()
    }

    /** Signs the accounts in as the sign-in leaves them, then starts the app and its data manager. */
    private fun start(vararg logins: String): DefaultDataManagerImpl {
        // Accounts are added before startApp so the data manager finds them when it starts. With
        // no logins, only the accounts a test added beforehand exist.
        logins.forEach { server.addAppAccount(app, it) }
        return startApp(app)
    }

    /**
     * Wraps a listener as a DataManager.Callback that calls it directly; listener!! fails at once
     * if the listener is null.
     */
    private fun <L> callback(listener: L) = DataManager.Callback<L> { it.call(listener!!) }

    @Test
    fun accountsAreListedSwitchedAndLoggedOutTellingWhenTheLastOneWent() {
        val dataManager = start("alice@example.org", "bob@example.org")
        // Sorted, so the test does not depend on the order in which the profiles are listed.
        assertEquals(listOf("alice@example.org", "bob@example.org"), dataManager.mailboxProfiles.map { it.login }.sorted())
        val bob = dataManager.findProfileByEmail("bob@example.org")

        dataManager.setActiveProfile(bob)
        assertEquals("bob@example.org", dataManager.activeContext.profile!!.login)
        // Switching the active profile also changes the login CommonDataManager reports as the
        // current account.
        assertEquals("bob@example.org", CommonDataManager.getCurrentAccountLogin(app))

        val logouts = mutableListOf<Pair<String, Boolean>>()
        val listener = DataManager.LogoutLastAccountListener { profile, isLast -> logouts.add(profile.login to isLast) }
        // Logging out bob leaves alice, so isLast is false and the active profile falls back to
        // alice.
        dataManager.logoutProfile(bob, listener)
        awaitMain { logouts.size == 1 }
        assertEquals("alice@example.org", dataManager.activeContext.profile!!.login)
        dataManager.logoutProfile(dataManager.findProfileByEmail("alice@example.org"), listener)
        awaitMain { logouts.size == 2 }
        // Bob's logout was not the last one; alice's was.
        assertEquals(listOf("bob@example.org" to false, "alice@example.org" to true), logouts)
    }

    @Test
    fun anAccountThatAnInterruptedLogoutLeftDeletingIsLoggedOutWhenTheDataManagerStarts() {
        server.addAppAccount(app, "alice@example.org")
        server.addAppAccount(app, "bob@example.org")
        // Bob is marked as being deleted and is also the current account, set up before any data
        // manager exists.
        Authenticator.markAccountDeleting(AccountManagerWrapper(app), Account("bob@example.org", "com.my.mail"))
        CurrentAccountUtils.setCurrentAccount(app, "bob@example.org")

        // No new sign-ins; both accounts are already on the device from the lines above.
        val dataManager = start()

        // Bob is removed from the system AccountManager as well as from the profiles, and alice
        // becomes the active account.
        assertEquals(listOf("alice@example.org"), AccountManager.get(app).getAccountsByType("com.my.mail").map { it.name })
        assertEquals(listOf("alice@example.org"), dataManager.profilesList.map { it.login })
        assertEquals("alice@example.org", dataManager.activeContext.profile!!.login)
    }

    @Test
    fun aPasswordChangeGivesTheNewSessionAndAWrongOldPasswordTheServersError() {
        val dataManager = start("alice@example.org")
        var changed: String? = null
        var error: RequestError? = null
        val listener = object : DataManager.AccountActionListener {
            override fun onAccountError(e: RequestError) { error = e }
            override fun onAccountChanged(token: String, phone: String, expiration: Int) { changed = token }
        }

        // With a wrong old password, the server's error code reaches onAccountError and the stored
        // password stays unchanged.
        dataManager.updateAccountCredentials(holder, "alice@example.org", "wrong", "new-pw", callback(listener))
        awaitMain { error != null }
        assertEquals("invalid_password", error!!.error)
        assertEquals("alice-pw", server.account("alice@example.org").password)

        dataManager.updateAccountCredentials(holder, "alice@example.org", "alice-pw", "new-pw", callback(listener))
        awaitMain { changed != null }
        assertEquals("new-pw", server.account("alice@example.org").password)
        // After the change, the server holds exactly one session for the account: the token passed
        // to onAccountChanged.
        assertEquals(setOf(changed), server.account("alice@example.org").sessions)
    }

    @Test
    fun foldersAndAMessagesContentAreLoadedFromTheServer() {
        val dataManager = start("alice@example.org")
        dataManager.getFolders(holder)
        // The first getFolders starts a load. The wait ends once the cache holds all three server
        // folders, and a second call then returns the three names in order.
        awaitMain { dataManager.mailCache.foldersCache.all.size == 3 }
        assertEquals(listOf("Inbox", "Sent", "Shops"), dataManager.getFolders(holder).map { it.name })

        var content: MailMessageContent? = null
        dataManager.loadMailMessageContent(holder, "1", callback(object : DataManager.GetMailMessageContentListener {
            override fun onContentLoaded(result: MailMessageContent) { content = result }
            override fun onError() = throw AssertionError("no content")
        }), RequestInitiator.MANUAL, SelectMailContent.ContentType.HTML)
        awaitMain { content != null }
        assertEquals("bob@example.org", content!!.from)
        assertEquals("Lunch", content!!.subject)
        assertEquals("At noon?", content!!.formattedBodyHtml)
        assertEquals(1, content!!.attachCount)
        // The attachment URI points at the server's attach path, built from message id 1 and
        // position 0 for the first attachment.
        assertEquals(listOf("menu.txt" to "${server.baseUrl}/attach/1/0"), content!!.attachList.map { it.fullName to it.uri })
    }

    @Test
    fun aFilterIsAddedAndTheSameOneOrOneTooManyIsRefused() {
        val dataManager = start("alice@example.org")
        // As in the folders test, all three folders are loaded before any filter is created.
        dataManager.getFolders(holder)
        awaitMain { dataManager.mailCache.foldersCache.all.size == 3 }
        val answers = mutableListOf<String>()
        val listener = object : DataManager.CreateFilterListener {
            override fun onFilterCreated(ids: List<String>) { answers.add("created ${ids.size}") }
            override fun onFilterCreatedId(id: String) {}
            override fun onFilterCreatedName(name: String) {}
            override fun onFiltersLimitReached(error: String) { answers.add("limit") }
            override fun onFilterAlreadyExists(error: String) { answers.add("exists") }
            override fun onError(error: String) { answers.add("error") }
        }
        val news = FilterParameters(listOf("news@example.org"), 500001)

        dataManager.createFilter("alice@example.org", holder, news, callback(listener))
        awaitMain { answers.size == 1 }
        dataManager.createFilter("alice@example.org", holder, news, callback(listener))
        awaitMain { answers.size == 2 }
        // Lowered after two filters exist, so the next, different filter is over the limit.
        server.account("alice@example.org").filtersLimit = 2
        dataManager.createFilter("alice@example.org", holder, FilterParameters(listOf("ads@example.org"), 500001), callback(listener))
        awaitMain { answers.size == 3 }

        // The first answer is "created 2": the id list holds the filter loaded in setUp plus the
        // new one. The same parameters again give "exists", and a third filter over the limit
        // gives "limit", so the server keeps 2 filters.
        assertEquals(listOf("created 2", "exists", "limit"), answers)
        assertEquals(2, server.account("alice@example.org").filters.size)
    }

    @Test
    fun aSentMessageIsStoredForSendingAndListed() {
        val dataManager = start("alice@example.org")
        var sent: SendMessagePersistParamsImpl? = null
        // Only the account is set on the send parameters.
        dataManager.sendMessage(SendMessagePersistParamsImpl("alice@example.org"), callback(object : DataManager.SendMessageListener {
            override fun onMessageSent(params: SendMessagePersistParamsImpl) { sent = params }
            override fun onError() = throw AssertionError("not stored")
        }))
        awaitMain { sent != null }

        var listed: SendMessagePersistParamsImpl? = null
        // Loads by the id that the stored parameters were given by sendMessage.
        dataManager.loadSendMessageParams(sent!!.id, callback(object : DataManager.GetSendMessagePersistParamListener {
            override fun onSendParamsLoaded(params: SendMessagePersistParamsImpl) { listed = params }
            override fun onError() = throw AssertionError("not listed")
        }))
        awaitMain { listed != null }
        assertEquals("alice@example.org", listed!!.account)
    }

    @Test
    fun anAuthTypeChangeTheServerMadeIsReportedAsMadeAndOneItRefusedAsFailed() {
        val dataManager = start("alice@example.org", "bob@example.org")
        val answers = mutableListOf<String>()
        val listener = object : DataManager.AccountAuthTypeChangeListener {
            override fun onAuthTypeChanged(login: String, oauth: Boolean) { answers.add("changed $login $oauth") }
            override fun onAuthTypeChangeFailed(login: String, oauth: Boolean) { answers.add("failed $login $oauth") }
        }

        // The same request for both accounts: alice's is made and bob's is refused, so on the
        // server bob stays on password while alice is on sms.
        dataManager.changeAuthType("alice@example.org", true, listener)
        awaitMain { answers.size == 1 }
        dataManager.changeAuthType("bob@example.org", true, listener)
        awaitMain { answers.size == 2 }

        assertEquals(listOf("changed alice@example.org true", "failed bob@example.org true"), answers)
        assertEquals("sms", server.account("alice@example.org").authType)
        assertEquals("password", server.account("bob@example.org").authType)
    }

    @Test
    fun aGooglePaymentTheServerTookIsReportedPaidAndARefusedOnePending() {
        val dataManager = start("alice@example.org")
        // Order o1 belongs to alice; the other fields are passed as given.
        server.payments["o1"] = MailServerStandIn.Payment("alice@example.org", "sig", "10", "110")
        val answers = mutableListOf<String>()
        val listener = object : DataManager.GooglePayListener {
            override fun onPaymentPending(attachId: Long) { answers.add("pending $attachId") }
            override fun onPaymentSuccess(attachId: Long) { answers.add("paid $attachId") }
        }
        // Both calls send the same order with attach id 7. The server takes the first and refuses
        // the second, which is reported as pending.
        fun pay() = dataManager.startGooglePayment("o1", "alice@example.org", "purchase-sig", "{\"orderId\": \"g1\"}",
            "alice@example.org", "meta", "", "", 7L, listener)

        pay()
        awaitMain { answers.size == 1 }
        pay()
        awaitMain { answers.size == 2 }

        assertEquals(listOf("paid 7", "pending 7"), answers)
        // Only the first payment is recorded, with the purchase JSON exactly as sent.
        assertEquals(mapOf("o1" to "{\"orderId\": \"g1\"}"), server.paidOrders)
    }

    @Test
    fun aFeeTheServerCalculatedIsReportedAndAFailedCheckReportedFailed() {
        val dataManager = start("alice@example.org")
        server.payments["o1"] = MailServerStandIn.Payment("alice@example.org", "sig", "10", "110")
        val answers = mutableListOf<String>()
        val listener = object : DataManager.FeeRequestListener {
            override fun onFeeCalculated(requestId: Long) { answers.add("calculated $requestId") }
            override fun onFeeFailed(errorCode: String, errorDetails: String, messageId: Long) { answers.add("failed $messageId") }
        }

        // The signature matching the order gives "calculated" with request id 7; the wrong one,
        // with message id 8, gives "failed" carrying message id 8.
        dataManager.requestFee("o1", "alice@example.org", "sig", 7L, listener)
        awaitMain { answers.size == 1 }
        dataManager.requestFee("o1", "alice@example.org", "forged", 8L, listener)
        awaitMain { answers.size == 2 }

        assertEquals(listOf("calculated 7", "failed 8"), answers)
    }

    @Test
    fun smartRepliesAreLoadedAheadForTheTenNewestStoredInboxMails() {
        val dataManager = start("alice@example.org")
        // The test writes mail rows straight into the app's database, without the server.
        val mails = SqliteHelper.from(app).getDao(MailMessage::class.java)
        // m1 is the newest and is stored first
        (1..12).forEach { mails.create(MailMessage("m$it", "alice@example.org", 0L).apply { setDate((13 - it) * 1000L) }) }

        // Blocks for up to 30 seconds. Mail m(i) is dated (13 - i) * 1000, so m1 is at 12000 and
        // m12 at 1000; the ten newest are m1 to m10.
        dataManager.prefetchSmartReplies("alice@example.org").getOrThrow(30, TimeUnit.SECONDS)

        // Compares the requested ids as a set, so request order is not checked; m11 and m12 must
        // not appear.
        assertEquals((1..10).map { "m$it" }.toSet(),
            server.requests().filter { it.path.endsWith("messages/smart_replies") }.map { it.query["id"] }.toSet())
    }
}
