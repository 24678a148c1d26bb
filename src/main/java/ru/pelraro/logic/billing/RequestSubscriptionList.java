/*
 * Fetches SKU details for a list of subscription SKUs and reports them as Subscription objects.
 * run only starts the asynchronous query. The client later calls onSkuDetailsReceived, which saves
 * the details through the delegate, maps them and notifies success, or notifies an error if the
 * response code fails or the list is null.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.List;

import ru.pelraro.logic.subscription.Subscription;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlayBillingManager")
class RequestSubscriptionList extends PlayBillingUseCase<List<Subscription>> {

    private static final Log log = Log.getLog(RequestSubscriptionList.class);

    private final List<String> skus;
    private final MyTrackerPurchaseDelegate purchaseDelegate;

    /**
     * The SKU list is kept as given and read only when run builds the query.
     */
    public RequestSubscriptionList(BillingClient billingClient, BillingManager.BillingListener<List<Subscription>> listener, List<String> skus, MyTrackerPurchaseDelegate delegate) {
        super(billingClient, listener);
        this.skus = skus;
        this.purchaseDelegate = delegate;
    }

    private void onSkuDetailsReceived(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        int responseCode = billingResult.getResponseCode();
        log.d("Sku details was received (responseCode=" + responseCode +
                ", " + " skuDetailsList=" + skuDetailsList + ")");

        // A successful code with a null list still counts as an error.
        if (isSuccessful(responseCode) && skuDetailsList != null) {
            // The details are saved before the listener is notified of success.
            purchaseDelegate.saveSkuDetails(skuDetailsList);
            List<Subscription> subscriptions = new PlaySubscriptionMapper().mapSubscriptions(skuDetailsList);
            notifySuccess(subscriptions);
        } else {
            notifyError();
        }
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        // run returns at once; the listener is notified later from the client's callback.
        getBillingClient().querySkuDetailsAsync(params, (billingResult, skuDetails) -> onSkuDetailsReceived(billingResult, skuDetails));
    }
}
