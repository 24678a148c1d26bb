package ru.pelraro.logic.cmd;

import android.content.Context;
import android.os.SystemClock;

import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.ad.RbAdsRequest;
import ru.pelraro.logic.content.ad.impl.command.InsertAdConfigurationCommand;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;

/**
 * Loads the app's ads afresh from the ad server, on the app's slot, stores them in the app database
 * in place of the stored ones, and reports how long that took as the "sync_advertising" request.
 * The service handed in is disconnected once the sync is over. The status is the ad request's.
 */
public class SyncAdvertisingCmd extends StatusCommandGroup<Void> {
    static final String REQUEST_NAME = "sync_advertising";

    private final Context context;
    private final NetworkService service;
    private final RequestDurationAnalytics requestDurationAnalytics;

    public SyncAdvertisingCmd(Context context, NetworkService service, RequestDurationAnalytics requestDurationAnalytics) {
        super(null);
        this.context = context;
        this.service = service;
        this.requestDurationAnalytics = requestDurationAnalytics;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        final long start = SystemClock.elapsedRealtime();
        try {
            final CommandStatus<?> status = runCommand(new RbAdsRequest(context), selector);
            if (NetworkCommand.statusOK(status)) {
                runCommand(new InsertAdConfigurationCommand(context, (AdsConfiguration) status.getData()), selector);
            }
            requestDurationAnalytics.onRequestFinished(REQUEST_NAME, SystemClock.elapsedRealtime() - start);
            return status;
        } finally {
            service.disconnect();
        }
    }
}
