/*
 * Runs one account's server commands as a group and stops the group as soon as a command reports a
 * lost session. Each command runs through CommandGroup's onExecuteCommand, and its result is
 * checked here. On NO_AUTH or BAD_SESSION, the commands not yet run are removed. The login and
 * auth params are only carried for callers to read. create makes an empty group, and wrap makes a
 * group that holds a single command. DependentStatusCmd builds on this check.
 */
package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommandStatus;

/**
 * A group of server commands made for one account while it is signed in: they run one after
 * another, and once one of them finds the account's session gone (NO_AUTH or BAD_SESSION), the
 * rest are not run, and that status is the group's result.
 */
public class AuthorizedCommandImpl extends CommandGroup {
    private final Context context;
    @Nullable
    private final String login;
    @Nullable
    private final ServerCommandBaseParams authParams;

    public AuthorizedCommandImpl(Context context, @Nullable String login, @Nullable ServerCommandBaseParams authParams) {
        // Keeps the application context when there is one, because it outlives any activity passed
        // in. If getApplicationContext returns null, the given context is kept as it is.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.login = login;
        this.authParams = authParams;
    }

    /**
     * An empty group for the account; its commands are added to it.
     */
    public static AuthorizedCommandImpl create(Context context, @Nullable String login, @Nullable ServerCommandBaseParams authParams) {
        return new AuthorizedCommandImpl(context, login, authParams);
    }

    /**
     * The command, in a group of its own for the account.
     */
    public static AuthorizedCommandImpl wrap(Context context, @Nullable String login, @Nullable ServerCommandBaseParams authParams,
                                             Command<?, ?> command) {
        AuthorizedCommandImpl group = create(context, login, authParams);
        group.addCommand(command);
        return group;
    }

    protected Context getContext() {
        return context;
    }

    @Nullable
    public String getLogin() {
        return login;
    }

    @Nullable
    public ServerCommandBaseParams getAuthParams() {
        return authParams;
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        // The command runs first, and only its finished result is examined.
        T result = super.onExecuteCommand(command, selector);
        // Only these two session statuses stop the group. OK and other error statuses leave the
        // remaining commands queued. The status that stopped the group is still returned to the
        // caller.
        if (result instanceof NetworkCommandStatus.NO_AUTH || result instanceof NetworkCommandStatus.BAD_SESSION) {
            removeAllCommands();
        }
        return result;
    }
}
