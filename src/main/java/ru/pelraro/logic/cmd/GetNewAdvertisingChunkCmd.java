package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.server.ad.RbAdsRequest;
import ru.pelraro.data.cmd.server.ad.RbParams;

/**
 * Asks the ad server for a new chunk of ads for a place in the app, on the app's slot. The status
 * is that of the ad request: OK with the ad configuration.
 */
public class GetNewAdvertisingChunkCmd extends RbAdsRequest {
    private final AdvertisingContentInfo contentInfo;

    public GetNewAdvertisingChunkCmd(Context context, AdvertisingContentInfo contentInfo) {
        super(context, RbParams.Default.from(context));
        this.contentInfo = contentInfo;
    }

    /**
     * The place the chunk is for.
     */
    public AdvertisingContentInfo getContentInfo() {
        return contentInfo;
    }
}
