/*
 * Runs a filter-existence check, then whatever commands follow it, then a reload of the account's
 * filters, and exposes the outcome through getters. onExecute appends the FiltersLoader at
 * execution time, so it is queued after every command added earlier. onExecuteCommand watches each
 * result and records whether the check found a match. It also remembers the latest result that
 * isn't the reload's, and when the reload finishes it stores the filters and hands back that
 * remembered result instead. The getters reflect a run only once execution has reached the
 * relevant command.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;

/**
 * Asks the server whether the account already has a filter with the given parameters, runs the
 * filter commands subclasses add after that check, and finally loads the account's filters again
 * ({@link #getFilters()}). The group's result is that of the last command before the reload: the
 * check's (OK with whether the filter exists) or the subclass's change.
 */
public class CheckFilterExistingCmd extends CommandGroup {
    private final Context context;
    private final MailboxContext mailboxContext;
    private final FilterParameters parameters;
    /**
     * False until a successful check reports true; a failed check leaves it false.
     */
    private boolean filterExisting;
    @Nullable
    private Object mainResult;
    /**
     * Starts empty so getFilters never returns null before the reload.
     */
    private List<Filter> filters = new ArrayList<>();

    public CheckFilterExistingCmd(Context context, MailboxContext mailboxContext, FilterParameters parameters) {
        this.context = context;
        this.mailboxContext = mailboxContext;
        this.parameters = parameters;
        addCommand(new CheckFilterRequest(context, new CheckFilterRequest.Params(mailboxContext, parameters)));
    }

    public FilterParameters getParameters() {
        return parameters;
    }

    /**
     * Whether the check found a filter with the same parameters.
     */
    public boolean isFilterExisting() {
        return filterExisting;
    }

    /**
     * The account's filters as the reload at the end stored them; empty before that or when it
     * failed.
     */
    public List<Filter> getFilters() {
        return filters;
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        // Added here rather than in the constructor so it runs after any commands added between
        // construction and execution.
        addCommand(new FiltersLoader(context, mailboxContext));
        return super.onExecute(selector);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(command, selector);
        if (command instanceof FiltersLoader) {
            filters = ((FiltersLoader) command).getFilters();
            // Returning the remembered result keeps the reload from replacing the check's or the
            // change's result as the group's outcome.
            return (T) mainResult;
        }
        if (command instanceof CheckFilterRequest && NetworkCommand.statusOK(result)) {
            // Boolean.TRUE.equals treats a null data value as false.
            filterExisting = Boolean.TRUE.equals(((CommandStatus<?>) result).getData());
        }
        mainResult = result;
        return result;
    }

    /**
     * "filters/check" with the filter's senders and folder; answered with {"exists": bool}.
     */
    @UrlPath(pathSegments = {"filters", "check"})
    public static class CheckFilterRequest extends MailServerCommand<CheckFilterRequest.Params, Boolean> {

        public CheckFilterRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected Boolean onJsonResult(JSONObject json) throws JSONException {
            return json.getBoolean("exists");
        }

        public static class Params extends ServerCommandBaseParams {
            @Param(name = "senders", method = HttpMethod.GET)
            private final String senders;
            @Param(name = "folder", method = HttpMethod.GET)
            private final long moveFolderId;

            public Params(MailboxContext mailboxContext, FilterParameters parameters) {
                super(MailboxContextUtil.getAuthParams(mailboxContext).getAccountInfo(), null);
                // Senders go as one JSON array string, for example ["s1","s2"].
                senders = new JSONArray(parameters.getSenders()).toString();
                moveFolderId = parameters.getMoveFolderId();
            }
        }
    }
}
