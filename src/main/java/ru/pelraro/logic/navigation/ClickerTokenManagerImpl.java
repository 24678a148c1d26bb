/*
 * Fetches an account's clicker token by running GetClickerTokenCommand on the located request
 * arbiter, and stores it in a private preferences file keyed by the login. updateToken starts the
 * request and returns at once. The stored value changes only later, and only when the command
 * finishes with an OK status.
 */
package ru.pelraro.logic.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.utils.Locator;

/**
 * Keeps each account's clicker token, which the links of its mail are opened with: the token is
 * got from the mail server and kept in the app's preferences under the account's login.
 */
public class ClickerTokenManagerImpl {

    /**
     * Every instance opens this same preferences file, which is why separate instances see the
     * same tokens.
     */
    private static final String PREFS_NAME = "clicker_tokens";

    private final Context context;
    private final SharedPreferences preferences;

    private ClickerTokenManagerImpl(Context context) {
        // The application context is kept so that the manager does not hold on to an activity that
        // was passed in.
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The manager of the app; all instances share the kept tokens.
     */
    public static ClickerTokenManagerImpl create(@NonNull Context context) {
        return new ClickerTokenManagerImpl(context);
    }

    /**
     * Gets a fresh token of the account from the server and keeps it; a failed request keeps the
     * token the account had.
     */
    public void updateToken(@NonNull final String login) {
        new GetClickerTokenCommand(context, login)
                .execute(Locator.locate(context, RequestArbiter.class))
                .observe(Schedulers.immediate(), new SuccessObserver<CommandStatus<?>>() {
                    @Override
                    public void onDone(CommandStatus<?> result) {
                        // Only OK carries a token. Its data is the string GetClickerTokenCommand
                        // read from the answer, which is why the cast below holds.
                        if (result instanceof CommandStatus.OK) {
                            // apply writes asynchronously, and a token already stored under the
                            // same login is replaced.
                            preferences.edit().putString(login, (String) result.getData()).apply();
                        }
                    }
                });
    }
}
