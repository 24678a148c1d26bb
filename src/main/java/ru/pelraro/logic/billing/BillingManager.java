/*
 * Each request gets its own listener for its answer. Purchases made through the purchase flow
 * arrive at the registered purchases listeners instead of that request's listener.
 */
package ru.pelraro.logic.billing;

import android.app.Activity;

import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;

/**
 * Subscriptions sold through the app store: what is on sale, what the user has bought, buying and
 * changing a subscription. Purchases made in the store's flow reach the purchases listeners.
 */
public interface BillingManager {

    void requestSubscriptions(List<String> skus, BillingListener<List<Subscription>> listener);

    void requestPurchaseInfo(BillingListener<List<PurchaseInfo>> listener);

    void purchaseSubscription(Activity activity, String sku, BillingListener<Void> listener);

    /**
     * Switching takes the new product id and the purchase token of the subscription being
     * replaced.
     */
    void changeSubscription(Activity activity, String newSku, String oldToken, BillingListener<Void> listener);

    /**
     * Registration lasts until the matching remove call.
     */
    void addPurchasesListener(PurchasesListener listener);

    void removePurchasesListener(PurchasesListener listener);

    /**
     * The answer to one request.
     */
    interface BillingListener<T> {

        void onSuccess(T result);

        /**
         * A failure carries no details, only the fact that the request did not succeed.
         */
        void onError();
    }

    /**
     * Told about each purchase flow's outcome.
     */
    interface PurchasesListener {

        void onPurchased(List<PurchaseInfo> purchases);

        /**
         * Cancellation is reported separately from errors.
         */
        void onCanceled();

        void onError();
    }
}
