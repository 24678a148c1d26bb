/*
 * Deletes rows from ImageParametersTable whose account is not among the given emails and returns
 * the table's delete result as an Integer, running on the CACHE_IO executor. onExecute builds a
 * NOT IN clause with one placeholder per email and passes the emails as its arguments, so each
 * email binds to exactly one '?'.
 */
package ru.pelraro.imageloader.cmd;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ru.pelraro.imageloader.ImageParametersTable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.ExecutorSelector;

public class CleanupKeepingImageParamsForAccountsRemain extends Command<List<String>, Integer> {

    private final Context context;

    public CleanupKeepingImageParamsForAccountsRemain(Context context, List<String> emails) {
        super(emails);
        this.context = context;
    }

    /**
     * For three emails this returns "account not in (?,?,?)"; for an empty list it returns null,
     * so delete gets a null selection together with an empty argument array.
     */
    @Nullable
    private String buildAccountPlaceholders() {
        if (getParams().size() > 0) {
            final StringBuilder sb = new StringBuilder("account not in (?");
            for (int i = 1; i < getParams().size(); ++i) {
                sb.append(",?");
            }
            sb.append(")");
            return sb.toString();
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    protected Integer onExecute(ExecutorSelector selector) {
        String[] params = new String[getParams().size()];
        params = getParams().toArray(params);
        return ImageParametersTable.getInstance(context).delete(buildAccountPlaceholders(), params);
    }

    @NonNull
    @Override
    protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
        return selector.getExecutor("CACHE_IO");
    }

}
