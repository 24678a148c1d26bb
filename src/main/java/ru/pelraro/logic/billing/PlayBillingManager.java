/*
 * Implements BillingManager on Google Play Billing. It builds one BillingClient with pending
 * purchases enabled and itself as the purchases listener. Every client call goes through a
 * BillingUseCaseExecutor, so calls wait for a connection. Buying or changing a subscription takes
 * two steps: querySkuDetails fetches details for one SKU, then launchPurchaseFlow or
 * launchSubscriptionUpgrade queues a LaunchBillingFlow with the first detail returned. A flow's
 * final outcome arrives later in onPurchasesUpdated, which passes it to every registered
 * PurchasesListener rather than to the listener given with the request.
 */
package ru.pelraro.logic.billing;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@LogConfig(logLevel = Level.D, logTag = "PlayBillingManager")
public class PlayBillingManager implements BillingManager, PurchasesUpdatedListener {

    private static final Log log = Log.getLog(PlayBillingManager.class);

    private final Context context;
    private final BillingClient billingClient;
    /**
     * A copy-on-write list, so listeners can be added or removed while onPurchasesUpdated is
     * iterating.
     */
    private final List<PurchasesListener> purchasesListeners;
    private final MyTrackerPurchaseDelegate purchaseDelegate;
    private final BillingUseCaseExecutor useCaseExecutor;

    public PlayBillingManager(Context context) {
        this.context = context;
        this.purchasesListeners = new CopyOnWriteArrayList<>();
        this.billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        this.useCaseExecutor = new BillingUseCaseExecutor(billingClient);
        this.purchaseDelegate = new MyTrackerPurchaseDelegate(context);
    }

    /**
     * Queries details for a single subscription SKU once the client is connected; the listener
     * gets the raw result, and a failed connection goes to the caller's listener.
     */
    private void querySkuDetails(String sku, BillingListener<Void> callerListener, SkuDetailsResponseListener listener) {
        List<String> skuList = new ArrayList<>();
        skuList.add(sku);
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(skuList)
                .setType(BillingClient.SkuType.SUBS)
                .build();
        useCaseExecutor.execute(new PlayBillingUseCase<Void>(billingClient, callerListener) {
            @Override
            public void run() {
                // The query result goes straight to the given response listener, which does its
                // own success and error handling.
                getBillingClient().querySkuDetailsAsync(params, listener);
            }
        });
    }

    private void launchSubscriptionUpgrade(String oldToken, BillingListener<Void> listener, Activity activity, BillingResult billingResult, List<SkuDetails> skuDetails) {
        // A failed query or null or empty details end the request with an error.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetails == null || skuDetails.isEmpty()) {
            listener.onError();
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails.get(0))
                .setSubscriptionUpdateParams(
                        BillingFlowParams.SubscriptionUpdateParams
                        .newBuilder()
                        .setOldSkuPurchaseToken(oldToken)
                        .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.DEFERRED)
                        .build()
                ).build();
        // Launching is a second trip through the executor, so it reconnects if the connection
        // dropped after the query.
        useCaseExecutor.execute(new LaunchBillingFlow(billingClient, listener, flowParams, activity));
    }

    /**
     * Same as the upgrade path but without replacing an existing purchase.
     */
    private void launchPurchaseFlow(BillingListener<Void> listener, Activity activity, BillingResult billingResult, List<SkuDetails> skuDetails) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || skuDetails == null || skuDetails.isEmpty()) {
            listener.onError();
            return;
        }

        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails.get(0))
                .build();
        useCaseExecutor.execute(new LaunchBillingFlow(billingClient, listener, flowParams, activity));
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.getResponseCode();
        log.d("Purchases info was updated (responseCode=" + responseCode +
                ", purchases=" + purchases + ")");
        // OK with a null list is not a success; it falls through to the final branch and reports
        // onError.
        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Purchases are tracked before they are mapped and sent to listeners.
            purchaseDelegate.trackPurchases(purchases);
            List<PurchaseInfo> purchaseInfoList = new PlaySubscriptionMapper().mapPurchases(purchases);
            for (PurchasesListener listener : purchasesListeners) {
                listener.onPurchased(purchaseInfoList);
            }
        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            for (PurchasesListener listener : purchasesListeners) {
                listener.onCanceled();
            }
        } else {
            for (PurchasesListener listener : purchasesListeners) {
                listener.onError();
            }
        }
    }

    @Override
    public void requestPurchaseInfo(BillingListener<List<PurchaseInfo>> listener) {
        useCaseExecutor.execute(new RequestPurchaseInfo(billingClient, listener));
    }

    @Override
    public void changeSubscription(Activity activity, String newSku, String oldToken, BillingListener<Void> listener) {
        // The same listener gets both a failed connection or query and the launch outcome.
        querySkuDetails(newSku, listener, (billingResult, skuDetails) -> launchSubscriptionUpgrade(oldToken, listener, activity, billingResult, skuDetails));
    }

    @Override
    public void requestSubscriptions(List<String> skus, BillingListener<List<Subscription>> listener) {
        // The delegate is passed along so that the fetched SKU details can be saved.
        useCaseExecutor.execute(
                new RequestSubscriptionList(billingClient, listener, skus, purchaseDelegate)
        );
    }

    @Override
    public void purchaseSubscription(Activity activity, String sku, BillingListener<Void> listener) {
        querySkuDetails(sku, listener, (billingResult, skuDetails) -> launchPurchaseFlow(listener, activity, billingResult, skuDetails));
    }

    @Override
    public void addPurchasesListener(PurchasesListener listener) {
        purchasesListeners.add(listener);
    }

    @Override
    public void removePurchasesListener(PurchasesListener listener) {
        // Removing a listener that is not registered does nothing.
        purchasesListeners.remove(listener);
    }
}
