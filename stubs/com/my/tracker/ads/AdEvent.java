// Stand-in for the MyTracker SDK (the maker's, served by no registry): an ad event to track.
package com.my.tracker.ads;

public final class AdEvent {
    public final String type;
    public final int network;
    public final float value;
    public final String currency;
    public final String format;
    public final String source;
    public final String placementId;

    AdEvent(String type, int network, float value, String currency, String format, String source, String placementId) {
        this.type = type;
        this.network = network;
        this.value = value;
        this.currency = currency;
        this.format = format;
        this.source = source;
        this.placementId = placementId;
    }
}
