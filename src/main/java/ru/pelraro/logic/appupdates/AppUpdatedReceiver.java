/*
 * Passes the package-replaced broadcast to the update manager's static success handler.
 */
package ru.pelraro.logic.appupdates;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Runs when a new version of the app has replaced the old one, and reports the update.
 */
public class AppUpdatedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action that reaches the receiver is ignored; the system sends this action only
        // to the app whose own package was replaced.
        if (Intent.ACTION_MY_PACKAGE_REPLACED.equals(intent.getAction())) {
            BaseAppUpdateManager.handleUpdateSuccess(context);
        }
    }
}
