/*
 * Builds the preference key from the mailbox profile's login and writes the enabled flag to the
 * default shared preferences on the file I/O executor.
 */
package ru.pelraro.data.cmd.fs;

import android.content.Context;
import android.preference.PreferenceManager;

import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Writes whether an account's mail is shown in threads into the preference that
 * {@code ThreadPreferenceActivity.isThreadsEnabled} reads. The status is OK once written.
 */
public class SaveThreadsStateInPrefCommand extends Command<SaveThreadsStateInPrefCommand.Params, CommandStatus<?>> {
    /**
     * The preference key is this prefix followed by the account's login.
     */
    static final String PREF_THREADS_ENABLED = "threads_enabled_";

    private final Context context;

    public SaveThreadsStateInPrefCommand(Context context, Params params) {
        super(params);
        this.context = context;
    }

    @Override
    protected CommandStatus<?> onExecute(ExecutorSelector selector) {
        // Each account has its own key: the login "user" gives "threads_enabled_user".
        final String login = getParams().mailbox.getProfile().getLogin();
        // commit writes synchronously on this executor thread, so the value is stored by the time
        // the status is returned.
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean(PREF_THREADS_ENABLED + login, getParams().enabled)
                .commit();
        return new CommandStatus.OK<>();
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("FILE_IO");
    }

    /**
     * The account and whether its mail is shown in threads.
     */
    public static class Params {
        private final MailboxContext mailbox;
        private final boolean enabled;

        public Params(MailboxContext mailbox, boolean enabled) {
            this.mailbox = mailbox;
            this.enabled = enabled;
        }
    }
}
