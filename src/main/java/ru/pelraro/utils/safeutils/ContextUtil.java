package ru.pelraro.utils.safeutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Context calls that may fail (a receiver registered twice, or unregistered when it is not) made
 * safe: each gives a {@link SafeCall} to execute.
 */
public class ContextUtil {
    private final Context context;

    private ContextUtil(Context context) {
        this.context = context;
    }

    public static ContextUtil from(Context context) {
        return new ContextUtil(context);
    }

    public SafeCall<Intent> registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter) {
        return new SafeCall<>(() -> context.registerReceiver(receiver, filter));
    }

    public SafeCall<Void> unregisterReceiver(final BroadcastReceiver receiver) {
        return new SafeCall<>(() -> {
            context.unregisterReceiver(receiver);
            return null;
        });
    }
}
