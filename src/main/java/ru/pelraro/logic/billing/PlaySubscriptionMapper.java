/*
 * Maps store billing objects to the app's subscription types, one list in and one list out, with
 * no state kept between calls. A purchase covering several products yields one PurchaseInfo per
 * product, each sharing the purchase's token and auto-renewal flag. Each product detail becomes
 * exactly one Subscription, in input order, and an empty list gives an empty list.
 */
package ru.pelraro.logic.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.subscription.PurchaseInfo;
import ru.pelraro.logic.subscription.Subscription;

/**
 * Turns the store's purchases and product details into the app's subscription types.
 */
class PlaySubscriptionMapper {

    /**
     * One entry per product of each purchase.
     */
    List<PurchaseInfo> mapPurchases(List<Purchase> purchases) {
        List<PurchaseInfo> result = new ArrayList<>();
        for (Purchase purchase : purchases) {
            for (String sku : purchase.getSkus()) {
                result.add(new PurchaseInfo(sku, purchase.getPurchaseToken(), purchase.isAutoRenewing()));
            }
        }
        return result;
    }

    List<Subscription> mapSubscriptions(List<SkuDetails> skuDetailsList) {
        List<Subscription> result = new ArrayList<>();
        for (SkuDetails details : skuDetailsList) {
            result.add(new Subscription(details.getSku(), details.getTitle(), details.getPrice(), details.getSubscriptionPeriod()));
        }
        return result;
    }
}
