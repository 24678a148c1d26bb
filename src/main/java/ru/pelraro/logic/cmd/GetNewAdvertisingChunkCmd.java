/*
 * Runs two steps in a row: an ad request, then, only when the request succeeds, a database insert
 * of the configuration it returned.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.ad.RbAdsRequest;
import ru.pelraro.data.cmd.server.ad.RbParams;
import ru.pelraro.logic.content.ad.impl.command.InsertAdConfigurationCommand;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;

/**
 * Asks the ad server for a new chunk of ads for a place in the app, on the app's slot, and stores
 * the ad configuration it sends in the app database, where the screens read their banners. The
 * params are the place the chunk is for. The status is that of the ad request: OK with the ad
 * configuration.
 */
public class GetNewAdvertisingChunkCmd extends StatusCommandGroup<AdvertisingContentInfo> {
    private final Context context;

    public GetNewAdvertisingChunkCmd(Context context, AdvertisingContentInfo contentInfo) {
        super(contentInfo);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // The request's params come from RbParams.Default.from(context), not from the contentInfo
        // given to the constructor.
        final CommandStatus<?> status = runCommand(new RbAdsRequest(context, RbParams.Default.from(context)), selector);
        if (NetworkCommand.statusOK(status)) {
            // The insert's own status is not checked. The command therefore reports the request's
            // OK even when the insert fails.
            runCommand(new InsertAdConfigurationCommand(context, (AdsConfiguration) status.getData()), selector);
        }
        return status;
    }
}
