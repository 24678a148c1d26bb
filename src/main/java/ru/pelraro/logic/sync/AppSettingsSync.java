/*
 * Decides for each account whether to load its settings from the server again and records when a
 * load succeeded. schedule reads the login's last success time from private preferences, and once
 * a day or more has passed, load builds the account's settings command through the mailbox
 * context's command factory and runs it through the request arbiter. On completion only an OK
 * status writes the current time under the login; a failed load writes nothing, so the next
 * schedule tries again.
 */
package ru.pelraro.logic.sync;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.impl.BaseMailboxContext;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.utils.Locator;

/**
 * Keeps each account's settings from the mail server fresh: they are loaded again once
 * {@link #SYNC_PERIOD_MILLIS} have passed since the last load that succeeded. The times of those
 * loads are kept per account on the device.
 */
public class AppSettingsSync {
    /**
     * The check in schedule is inclusive, so exactly one day after the last success the settings
     * are already due.
     */
    static final long SYNC_PERIOD_MILLIS = TimeUnit.DAYS.toMillis(1);
    private static final String PREFERENCES = "app_settings_sync";

    private final Context context;
    private final SharedPreferences preferences;

    private AppSettingsSync(Context context) {
        this.context = context.getApplicationContext();
        // One preferences file keyed by login: each account's last success time is a long stored
        // under its login.
        preferences = this.context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static AppSettingsSync from(Context context) {
        return new AppSettingsSync(context);
    }

    /**
     * Forgets when the settings were loaded, so the next schedule of each account loads them.
     */
    public void reset() {
        preferences.edit().clear().apply();
    }

    /**
     * Loads the account's settings when they are due.
     */
    public void schedule(@Nullable MailboxProfile profile) {
        // Without a login there is no key to read or write, so nothing loads.
        if (profile == null || profile.getLogin() == null) {
            return;
        }
        final long lastSync = preferences.getLong(profile.getLogin(), 0L);
        // Example: a login that was never synced reads 0, so the gap is the whole clock value and
        // the load runs; a login synced 23 hours ago is skipped.
        if (System.currentTimeMillis() - lastSync >= SYNC_PERIOD_MILLIS) {
            load(profile);
        }
    }

    private void load(MailboxProfile profile) {
        final MailboxContext mailboxContext = new BaseMailboxContext(profile);
        final Command<?, ?> command = mailboxContext.getCommandFactory().createAccountSettingsCommand(context, mailboxContext);
        // The observer reads the status from the command itself, since onComplete carries none,
        // and stores the time under the same login that schedule reads.
        command.execute(Locator.locate(context, RequestArbiter.class)).observe(Schedulers.immediate(), new CompleteObserver<Object>() {
            @Override
            public void onComplete() {
                if (NetworkCommand.statusOK(command.getResult())) {
                    preferences.edit().putLong(profile.getLogin(), System.currentTimeMillis()).apply();
                }
            }
        });
    }
}
