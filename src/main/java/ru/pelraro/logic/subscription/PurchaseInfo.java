/*
 * Holds one bought subscription as immutable values read through getters.
 */
package ru.pelraro.logic.subscription;

/**
 * A subscription the user has bought: its product id, the store's purchase token (needed to
 * change the subscription later) and whether it renews by itself.
 */
public class PurchaseInfo {

    private final String sku;
    private final String purchaseToken;
    private final boolean autoRenewing;

    public PurchaseInfo(String sku, String purchaseToken, boolean autoRenewing) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
        this.autoRenewing = autoRenewing;
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    @Override
    public String toString() {
        // The purchase token is left out of the text, so logging the object does not print it.
        return "PurchaseInfo{sku=" + sku + ", autoRenewing=" + autoRenewing + "}";
    }
}
