package ru.pelraro.utils.safeutils;

import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

import ru.pelraro.util.log.Log;

/**
 * A call that may fail without harm to the caller: {@link #execute()} runs it and, when it throws,
 * logs the failure and gives the error handler's result (null without a handler).
 */
public class SafeCall<R> {
    private static final Log LOG = Log.getLog(SafeCall.class);

    private final Callable<R> call;
    @Nullable
    private Handler<Throwable, R> errorHandler;

    public SafeCall(Callable<R> call) {
        this.call = call;
    }

    public SafeCall<R> onError(Handler<Throwable, R> errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    @Nullable
    public R execute() {
        try {
            return call.call();
        } catch (Exception e) {
            LOG.w("Safe call failed", e);
            return errorHandler == null ? null : errorHandler.call(e);
        }
    }
}
