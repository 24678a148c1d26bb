/*
 * Builds a key for the active account from its login and the comma-joined ids of the enabled and
 * disabled apps. The lists are sent through SendPushAppsCommand only when that key differs from
 * the one stored in the default shared preferences. The key is stored after an OK reply, so an
 * unchanged state is not sent twice, and a failed send is tried again on the next call.
 */
package ru.pelraro.util.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.util.push.apps.PusherApplication;
import ru.pelraro.util.push.apps.state.State;
import ru.pelraro.util.push.apps.state.provider.CurrentStateProviderImpl;
import ru.pelraro.utils.Locator;

/**
 * Keeps the push server's list of the portal apps that notify the device in step with the app:
 * the current lists are sent for the active account when they differ from the last ones sent.
 */
public class PusherTransport {
    private static final String PREF_SYNCED_APPS = "pusher_synced_apps";

    private final Context context;

    public PusherTransport(@NonNull Context context) {
        this.context = context.getApplicationContext();
    }

    public void syncPortalAppsIfNeeded() {
        String login = CommonDataManager.getInstance(context).getActiveAccount();
        // With no active account nothing is sent, and the stored key is left as it was.
        if (login == null) {
            return;
        }
        State state = new CurrentStateProviderImpl(context).getCurrentState();
        final String enabled = join(state.getAppsWithEnabledNotifications());
        final String disabled = join(state.getAppsWithDisabledNotifications());
        // Example: login "u", enabled apps "a" and "b" and none disabled gives "u|a,b|". A new
        // active account, or a change in the lists or in their order, gives a different key.
        final String synced = login + "|" + enabled + "|" + disabled;
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (synced.equals(prefs.getString(PREF_SYNCED_APPS, null))) {
            return;
        }
        new SendPushAppsCommand(context, new SendPushAppsCommand.Params(login, enabled, disabled))
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.immediate(), new SuccessObserver<CommandStatus<?>>() {
                    @Override
                    public void onDone(CommandStatus<?> status) {
                        if (status instanceof CommandStatus.OK) {
                            // Written only after OK, with apply, which updates the preferences in
                            // memory at once and writes them to disk later.
                            prefs.edit().putString(PREF_SYNCED_APPS, synced).apply();
                        }
                    }
                });
    }

    private static String join(Iterable<PusherApplication> apps) {
        StringBuilder result = new StringBuilder();
        for (PusherApplication app : apps) {
            // A comma goes only between ids, so ids "a" and "b" give "a,b" and no apps give "".
            if (result.length() > 0) {
                result.append(',');
            }
            result.append(app.getType().getAppId());
        }
        return result.toString();
    }
}
