/*
 * onExecute times a GetNewAdvertisingChunkCmd, run through runCommand, using the elapsed realtime
 * clock. It reports the elapsed milliseconds under REQUEST_NAME and disconnects the service in the
 * finally block. The command has no params, so null goes to the base class.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;
import android.os.SystemClock;

import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;

/**
 * Loads the app's ads afresh from the ad server and stores them, as
 * {@link GetNewAdvertisingChunkCmd} does, for no place in particular, and reports how long that
 * took as the "sync_advertising" request. The service handed in is disconnected once the sync is
 * over. The status is the ad request's.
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
        // elapsedRealtime is monotonic, so changes to the wall clock do not distort the duration.
        // A start of 1000 and an end of 1350 reports 350 ms.
        final long start = SystemClock.elapsedRealtime();
        try {
            final CommandStatus<?> status = runCommand(new GetNewAdvertisingChunkCmd(context, null), selector);
            // The duration is reported whatever the status, which is null when the wait was
            // interrupted. It is not reported when runCommand throws.
            requestDurationAnalytics.onRequestFinished(REQUEST_NAME, SystemClock.elapsedRealtime() - start);
            return status;
        } finally {
            // The service is disconnected even when runCommand throws.
            service.disconnect();
        }
    }
}
