/*
 * An authorized group that reports the result of one chosen command class, not the result of
 * whichever command ran last. Each command runs through the session check of AuthorizedCommandImpl
 * first. If the command is an instance of dependentClass, its result is recorded. When the group
 * finishes, onExecute prefers that recorded result.
 */
package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONException;

import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

/**
 * An authorized group whose result is the result of its command of the given class (the one the
 * group is for), whatever the commands run after it give.
 */
public class DependentStatusCmd extends AuthorizedCommandImpl {
    private final Class<?> dependentClass;
    @Nullable
    private Object dependentResult;

    public DependentStatusCmd(Context context, Class<?> dependentClass, @Nullable String login,
                              @Nullable ServerCommandBaseParams authParams) {
        super(context, login, authParams);
        this.dependentClass = dependentClass;
    }

    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        T result = super.onExecuteCommand(command, selector);
        // isInstance also matches subclasses. If several commands match, the one that runs last
        // overwrites dependentResult.
        if (dependentClass.isInstance(command)) {
            dependentResult = result;
        }
        return result;
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        Object last = super.onExecute(selector);
        // If no matching command ran, or the matching one returned null, the base group's own
        // result is used. If the dependent command returned NO_AUTH, that status is reported here.
        return dependentResult != null ? dependentResult : last;
    }
}
