/*
 * Writes the overall flag and every given kind into the default shared preferences in one commit,
 * with keys per login. The work runs on the executor named "CACHE_IO" and returns nothing.
 */
package ru.pelraro.logic.cmd.metathreads;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * Keeps on the device the meta-thread option the server has for an account: whether meta-threads
 * are on ({@link #PREF_META_THREADS_ENABLED} + login) and, for each kind, whether it is on
 * ({@link #PREF_META_THREAD_KIND} + kind + "_" + login).
 */
public class SyncLocalMetaThreadOptionCommand extends Command<SyncLocalMetaThreadOptionCommand.Params, Void> {
    public static final String PREF_META_THREADS_ENABLED = "meta_threads_enabled_";
    public static final String PREF_META_THREAD_KIND = "meta_thread_enabled_";

    private final Context context;

    public SyncLocalMetaThreadOptionCommand(Context context, Params params) {
        super(params);
        // The application context is kept, so a command that outlives a screen does not hold that
        // screen's context.
        this.context = context.getApplicationContext();
    }

    @Override
    protected Void onExecute(ExecutorSelector selector) {
        final Params params = getParams();
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PREF_META_THREADS_ENABLED + params.getLogin(), params.isEnabled());
        for (MetaThreadEnableState state : params.getStates()) {
            // For kind K and login L, the key is "meta_thread_enabled_K_L". Kinds missing from the
            // list keep whatever value they had, since nothing is removed.
            editor.putBoolean(PREF_META_THREAD_KIND + state.getType() + "_" + params.getLogin(), state.isEnabled());
        }
        // commit, unlike apply, writes before it returns, so the values are stored by the time the
        // command finishes.
        editor.commit();
        return null;
    }

    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("CACHE_IO");
    }

    /**
     * The account, whether meta-threads are on, and the state of each kind.
     */
    public static class Params {
        private final String login;
        private final boolean enabled;
        private final List<MetaThreadEnableState> states;

        public Params(String login, boolean enabled, List<MetaThreadEnableState> states) {
            this.login = login;
            this.enabled = enabled;
            // The list is copied, so the caller's later changes do not reach the stored states.
            this.states = new ArrayList<>(states);
        }

        public String getLogin() {
            return login;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public List<MetaThreadEnableState> getStates() {
            return states;
        }
    }
}
