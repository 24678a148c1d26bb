/*
 * Runs one HostsRequest for the part of the login after '@', then writes the returned JSON array
 * text into the Android account's user data and calls onSuccess, or calls onError when the status
 * is not OK. The request carries no session since its params name no account, so no token has to
 * be stored for the account first. The raw status is still returned, so callers of the group see
 * the same outcome the listener was told about.
 */
package ru.pelraro.data.cmd.server;

import android.accounts.Account;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.network.HttpMethod;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.Param;
import ru.pelraro.network.UrlPath;
import ru.pelraro.serverapi.ServerCommandBaseParams;

/**
 * Asks the server for the mail hosts of the account's domain, keeps them (the JSON array) in the
 * account's data under {@link #KEY_DOMAIN_HOSTS} and tells the listener whether that worked.
 */
public class GetHostsFromDomainCommandGroup extends CommandGroup {
    public static final String KEY_DOMAIN_HOSTS = "domain_hosts";

    private final Context context;
    private final String login;
    private final DataManager.OnCompleteStatusListener listener;

    public GetHostsFromDomainCommandGroup(Context context, String login, DataManager.OnCompleteStatusListener listener) {
        this.context = context;
        this.login = login;
        this.listener = listener;
        addCommand(new HostsRequest(context, new HostsRequest.Params(login.substring(login.indexOf('@') + 1))));
    }

    @Override
    protected Object onExecute(ExecutorSelector selector) {
        final Object result = super.onExecute(selector);
        if (NetworkCommand.statusOK(result)) {
            // The cast holds because HostsRequest's result type is String; the stored value is the
            // array text, which readers of the account data must parse again.
            final String hosts = (String) ((CommandStatus.OK<?>) result).getData();
            // The account is named by login and ACCOUNT_TYPE, the same pair MailServerCommand uses
            // to find session tokens, so the hosts land on that same Android account.
            Authenticator.getAccountManager(context).setUserData(new Account(login, MailServerCommand.ACCOUNT_TYPE),
                    KEY_DOMAIN_HOSTS, hosts);
            listener.onSuccess();
        } else {
            listener.onError();
        }
        return result;
    }

    /**
     * The mail hosts of a domain; the result is their JSON array.
     */
    @UrlPath(pathSegments = {"domains", "hosts"})
    static class HostsRequest extends MailServerCommand<HostsRequest.Params, String> {

        HostsRequest(Context context, Params params) {
            super(context, params);
        }

        @Override
        protected String onJsonResult(JSONObject json) throws JSONException {
            // getJSONArray throws when "hosts" is missing or not an array, which becomes an error
            // status and so leads to listener.onError.
            return json.getJSONArray("hosts").toString();
        }

        static class Params extends ServerCommandBaseParams {
            @Param(name = "domain", method = HttpMethod.GET)
            private final String domain;

            Params(String domain) {
                super(null, null);
                this.domain = domain;
            }
        }
    }
}
