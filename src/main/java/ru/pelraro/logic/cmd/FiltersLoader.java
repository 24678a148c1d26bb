/*
 * Refreshes the account's filters in two chained steps inside one command group: a server load,
 * then, only if it succeeded, a database replace. onExecuteCommand inspects each finished command,
 * and an OK load queues a StoreFiltersCommand with the loaded list. The store's database response
 * is converted back into a CommandStatus, so the group ends with a status. getFilters reads that
 * final result, so it returns data only after a complete run.
 */
package ru.pelraro.logic.cmd;

import android.content.Context;

import androidx.annotation.NonNull;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Loads the account's mail filters from the server and puts them in place of the stored ones. The
 * result is OK with the stored filters, the server's status when the load failed, or ERROR with
 * the database failure.
 */
public class FiltersLoader extends CommandGroup {
    private final Context context;
    private final String login;

    public FiltersLoader(Context context, MailboxContext mailboxContext) {
        this.context = context;
        // The login is resolved once and reused for the request, for each parsed Filter and for
        // the delete in the store step.
        this.login = MailboxContextUtil.getLogin(mailboxContext);
        addCommand(new LoadFiltersCommand(context, new ServerCommandBaseParams(new AccountInfo(login), null)));
    }

    /**
     * The filters the last run stored; empty until then or when it failed.
     */
    @SuppressWarnings("unchecked")
    public List<Filter> getFilters() {
        final Object result = getResult();
        return NetworkCommand.statusOK(result) ? (List<Filter>) ((CommandStatus<?>) result).getData() : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <T> T onExecuteCommand(Command<?, T> command, ExecutorSelector selector) throws JSONException {
        final T result = super.onExecuteCommand(command, selector);
        if (command instanceof LoadFiltersCommand && NetworkCommand.statusOK(result)) {
            final List<Filter> filters = (List<Filter>) ((CommandStatus<?>) result).getData();
            // Queued during execution, so the group runs the store right after this load. A failed
            // load adds nothing, and its status becomes the group's result.
            addCommand(new StoreFiltersCommand(context, login, filters));
        } else if (command instanceof StoreFiltersCommand) {
            final AsyncDbHandler.CommonResponse<?, ?> response = (AsyncDbHandler.CommonResponse<?, ?>) result;
            // Converts the database response: OK carries the stored list, and ERROR carries the
            // exception that made the store fail.
            return (T) (response.isOk() ? new CommandStatus.OK<>(response.getItemList())
                    : new CommandStatus.ERROR<>(response.getException()));
        }
        return result;
    }

    /**
     * Asks the server for the account's filters: "filters", answered with
     * {"filters": [{"id": text}, ...]}.
     */
    @UrlPath(pathSegments = {"filters"})
    public static class LoadFiltersCommand extends MailServerCommand<ServerCommandBaseParams, List<Filter>> {

        public LoadFiltersCommand(Context context, ServerCommandBaseParams params) {
            super(context, params);
        }

        @Override
        protected List<Filter> onJsonResult(JSONObject json) throws JSONException {
            // Each filter is tagged with the login the request was made for, taken from the
            // request's own parameters.
            final String login = getParams().getAccountInfo().getLogin();
            final JSONArray array = json.getJSONArray("filters");
            final List<Filter> filters = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                // For example, {"filters": [{"id": "f1"}, {"id": "f2"}]} gives two filters, f1 and
                // f2, for this login. A missing array or id throws JSONException and the load
                // fails.
                filters.add(new Filter(array.getJSONObject(i).getString("id"), login));
            }
            return filters;
        }
    }

    /**
     * Replaces the stored filters of the account by the given ones, in one transaction.
     */
    static class StoreFiltersCommand extends DatabaseCommandBase<List<Filter>, Filter, String> {
        private final String login;

        StoreFiltersCommand(Context context, String login, List<Filter> filters) {
            super(context, Filter.class, filters);
            this.login = login;
        }

        @Override
        public AsyncDbHandler.CommonResponse<Filter, String> request(@NonNull final Dao<Filter, String> dao) throws SQLException {
            // The delete and the writes share one transaction, so if any write throws, the old
            // filters stay as they were instead of the account being left with none or half of
            // them.
            TransactionManager.callInTransaction(dao.getConnectionSource(), () -> {
                final DeleteBuilder<Filter, String> delete = dao.deleteBuilder();
                delete.where().eq(Filter.COL_ACCOUNT, login);
                delete.delete();
                for (Filter filter : getParams()) {
                    dao.createOrUpdate(filter);
                }
                return null;
            });
            // The response carries the list as given, not one read back from the database.
            return new AsyncDbHandler.CommonResponse<>(getParams());
        }
    }
}
