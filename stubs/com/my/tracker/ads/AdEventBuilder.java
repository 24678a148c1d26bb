// Stand-in for the MyTracker SDK (the maker's, served by no registry): builds the ad events.
package com.my.tracker.ads;

public final class AdEventBuilder {
    private final String type;
    private final int network;
    private final float value;
    private final String currency;
    private String format;
    private String source;
    private String placementId;

    private AdEventBuilder(String type, int network, float value, String currency) {
        this.type = type;
        this.network = network;
        this.value = value;
        this.currency = currency;
    }

    public static AdEventBuilder newClickBuilder(int network) {
        return new AdEventBuilder("click", network, 0, null);
    }

    public static AdEventBuilder newImpressionBuilder(int network) {
        return new AdEventBuilder("impression", network, 0, null);
    }

    public static AdEventBuilder newRevenueBuilder(int network, float value, String currency) {
        return new AdEventBuilder("revenue", network, value, currency);
    }

    public AdEventBuilder withAdFormat(String format) {
        this.format = format;
        return this;
    }

    public AdEventBuilder withSource(String source) {
        this.source = source;
        return this;
    }

    public AdEventBuilder withPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdEvent build() {
        return new AdEvent(type, network, value, currency, format, source, placementId);
    }
}
