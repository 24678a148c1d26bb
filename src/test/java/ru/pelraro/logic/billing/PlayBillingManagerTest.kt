/*
 * Checks PlayBillingManager's error and update paths when no Play store is available to it.
 * Listeners that add a "name: outcome" line to one shared list record, in order, which callback
 * each request or update reaches. One test sends every kind of request and idles the main looper;
 * the other feeds purchase updates directly to onPurchasesUpdated with chosen response codes.
 */
package ru.pelraro.logic.billing

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.logic.subscription.PurchaseInfo
import ru.pelraro.logic.subscription.Subscription

@RunWith(RobolectricTestRunner::class)
class PlayBillingManagerTest {

    private val manager = PlayBillingManager(RuntimeEnvironment.getApplication())
    /**
     * Order matters: the assertions compare the whole list, so both which callbacks fire and their
     * order are checked.
     */
    private val answers = mutableListOf<String>()

    /**
     * One generic listener type is reused for the list, purchase-info and Void results.
     */
    private fun <T> recording(name: String) = object : BillingManager.BillingListener<T> {
        override fun onSuccess(result: T) { answers += "$name: $result" }
        override fun onError() { answers += "$name: error" }
    }

    private fun recordingPurchases(name: String) = object : BillingManager.PurchasesListener {
        override fun onPurchased(purchases: List<PurchaseInfo>) {
            // Each purchase is written as sku/token/autoRenewing, joined by ", " when there are
            // several.
            answers += "$name: " + purchases.joinToString { "${it.sku}/${it.purchaseToken}/${it.isAutoRenewing}" }
        }
        override fun onCanceled() { answers += "$name: canceled" }
        override fun onError() { answers += "$name: error" }
    }

    /**
     * Only the response code is set; the debug message stays at the builder's default.
     */
    private fun result(code: Int) = BillingResult.newBuilder().setResponseCode(code).build()

    @Test
    fun withoutTheStoreEveryRequestEndsInAnErrorAndNothingIsBought() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        manager.requestSubscriptions(listOf("premium_month"), recording<List<Subscription>>("subscriptions"))
        manager.requestPurchaseInfo(recording<List<PurchaseInfo>>("purchases"))
        manager.purchaseSubscription(activity, "premium_month", recording<Void>("purchase"))
        manager.changeSubscription(activity, "premium_year", "old-token", recording<Void>("change"))
        // The failures are delivered on the main looper; idling it runs them in the order the
        // requests were made.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(
            listOf("subscriptions: error", "purchases: error", "purchase: error", "change: error"),
            answers
        )
    }

    @Test
    fun purchaseUpdatesReachTheListenersThatAreAdded() {
        val kept = recordingPurchases("kept")
        val removed = recordingPurchases("removed")
        manager.addPurchasesListener(kept)
        manager.addPurchasesListener(removed)
        // The removed listener must get none of the three updates that follow.
        manager.removePurchasesListener(removed)
        // The JSON supplies the product id, token and auto-renew flag that become the PurchaseInfo
        // fields read above.
        val purchase = Purchase(
            """{"productId":"premium_month","purchaseToken":"token-1","autoRenewing":true,"purchaseState":1}""",
            "signature"
        )

        // An OK code with purchases reaches onPurchased.
        manager.onPurchasesUpdated(result(BillingResponseCode.OK), listOf(purchase))
        // A user-cancel code reaches onCanceled.
        manager.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
        // An OK code without a purchase list is treated as an error.
        manager.onPurchasesUpdated(result(BillingResponseCode.OK), null)

        assertEquals(listOf("kept: premium_month/token-1/true", "kept: canceled", "kept: error"), answers)
    }
}
