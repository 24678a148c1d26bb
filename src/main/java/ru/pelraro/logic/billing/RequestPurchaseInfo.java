/*
 * Reads the subscriptions the user already owns and reports them as PurchaseInfo objects to the
 * listener. It calls notifyError when the response code is not successful.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlayBillingManager")
class RequestPurchaseInfo extends PlayBillingUseCase<List<PurchaseInfo>> {

    private static final Log log = Log.getLog(RequestPurchaseInfo.class);

    public RequestPurchaseInfo(BillingClient billingClient, BillingManager.BillingListener<List<PurchaseInfo>> listener) {
        super(billingClient, listener);
    }

    @Override
    public void run() {
        // This query is synchronous, so run blocks whichever thread the executor runs it on.
        Purchase.PurchasesResult purchasesResult = getBillingClient().queryPurchases(BillingClient.SkuType.SUBS);
        log.d("Purchased info was received (responseCode=" + purchasesResult.getResponseCode() + ", " +
                " purchases=" + purchasesResult.getPurchasesList() + ")");
        if (isSuccessful(purchasesResult.getResponseCode())) {
            List<Purchase> purchases = purchasesResult.getPurchasesList();
            // The raw purchases are mapped to PurchaseInfo only after the response code is
            // checked.
            List<PurchaseInfo> purchaseInfoList = new PlaySubscriptionMapper().mapPurchases(purchases);
            notifySuccess(purchaseInfoList);
        } else {
            notifyError();
        }
    }
}
