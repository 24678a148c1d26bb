/*
 * Starts an intent from the application context. It copies the intent first, so the caller's
 * intent is not changed, and adds the new-task flag that starting an activity from a non-activity
 * context requires.
 */
package ru.pelraro.logic.navigation.executor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Starts the screens of pending actions from the application's context, so that an action still
 * runs after the screen that asked for it is gone.
 */
@LogConfig(logTag = "AppContextExecutor")
public class AppContextExecutor {
    private static final Log LOG = Log.getLog(AppContextExecutor.class);

    @NonNull
    private final Context context;

    public AppContextExecutor(@NonNull Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void execute(@NonNull Intent intent) {
        try {
            context.startActivity(new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // When no activity handles the intent, the failure is logged and swallowed, so callers
            // never see the exception.
            LOG.w("Nothing opens " + intent, e);
        }
    }
}
