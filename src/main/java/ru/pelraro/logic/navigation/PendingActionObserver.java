/*
 * Observes a navigation's future and hands a resolved intent to the app-context executor, which
 * starts it. Errors are only logged at warning level and cancellation is ignored, so a failed or
 * cancelled navigation opens nothing.
 */
package ru.pelraro.logic.navigation;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.logic.navigation.executor.AppContextExecutor;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Opens what a navigation resolved to (the intent of a link) once it is there.
 */
@LogConfig(logTag = "PendingActionObserver")
public class PendingActionObserver implements ObservableFuture.Observer<Intent> {
    private static final Log LOG = Log.getLog(PendingActionObserver.class);

    @NonNull
    private final AppContextExecutor executor;

    public PendingActionObserver(@NonNull AppContextExecutor executor) {
        this.executor = executor;
    }

    @Override
    public void onDone(@Nullable Intent result) {
        // A null result starts nothing.
        if (result != null) {
            executor.execute(result);
        }
    }

    @Override
    public void onError(Exception e) {
        LOG.w("Navigation failed", e);
    }

    @Override
    public void onCancelled() {
    }
}
