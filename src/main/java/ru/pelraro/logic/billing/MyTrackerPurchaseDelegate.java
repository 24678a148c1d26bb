/*
 * Keeps product details keyed by product id and sends one purchase event for each purchased
 * product found in that map.
 */
package ru.pelraro.logic.billing;

import android.content.Context;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.analytics.MailAppDependencies;

/**
 * Reports each purchase with the price of its product. The details of the products on sale are
 * kept when they are requested, so that a purchase made afterwards can be matched to them; a
 * purchase of a product whose details were never requested is not reported.
 */
class MyTrackerPurchaseDelegate {

    private final Context context;
    /**
     * The map is concurrent, so saving details and tracking purchases need no locking between
     * threads. A later save of the same id replaces the earlier details.
     */
    private final Map<String, SkuDetails> skuDetails = new ConcurrentHashMap<>();

    MyTrackerPurchaseDelegate(Context context) {
        this.context = context;
    }

    void saveSkuDetails(List<SkuDetails> skuDetailsList) {
        for (SkuDetails details : skuDetailsList) {
            skuDetails.put(details.getSku(), details);
        }
    }

    void trackPurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // A purchase may contain several products, and each one is reported separately.
            for (String sku : purchase.getSkus()) {
                SkuDetails details = skuDetails.get(sku);
                if (details != null) {
                    // The price is sent in micros with its currency code; for example, 1990000
                    // micros is 1.99 in that currency.
                    MailAppDependencies.analytics(context).sendSubscriptionPurchase(sku, details.getPriceAmountMicros(), details.getPriceCurrencyCode());
                }
            }
        }
    }
}
