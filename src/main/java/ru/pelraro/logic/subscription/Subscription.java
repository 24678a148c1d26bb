/*
 * Holds the store's description of one subscription as immutable strings passed through unchanged;
 * the price arrives already formatted for display, so nothing here parses it.
 */
package ru.pelraro.logic.subscription;

/**
 * A subscription on sale: its product id, title, formatted price and billing period (ISO 8601,
 * e.g. P1M).
 */
public class Subscription {

    private final String sku;
    private final String title;
    private final String price;
    private final String period;

    public Subscription(String sku, String title, String price, String period) {
        this.sku = sku;
        this.title = title;
        this.price = price;
        this.period = period;
    }

    public String getSku() {
        return sku;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getPeriod() {
        return period;
    }
}
