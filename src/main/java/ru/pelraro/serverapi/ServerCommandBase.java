/*
 * Base for mail server commands. It picks a host provider, falling back to a provider backed by
 * the new_mail_api preference. It also makes LegacyResponseProcessor read every response, so the
 * outcome comes from the HTTP status through the command's delegate.
 */
package ru.pelraro.serverapi;

import android.content.Context;

import androidx.annotation.Nullable;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.network.ResponseProcessor;
import ru.pelraro.network.ServerApi;

/**
 * A command to a mail server. Without a host provider of its own it talks to the mail API, whose
 * base URL is the "new_mail_api" preference; responses are read the legacy way, by HTTP status.
 */
public abstract class ServerCommandBase<P, R> extends NetworkCommand<P, R> {
    @Nullable
    private HostProvider defaultHostProvider;

    protected ServerCommandBase(Context context, P params, @Nullable HostProvider hostProvider) {
        super(context, params, hostProvider);
    }

    @Override
    protected HostProvider getHostProvider() {
        // A provider supplied by the base class wins. The preference fallback is only used when
        // there is none.
        HostProvider provider = super.getHostProvider();
        if (provider != null) {
            return provider;
        }
        // The fallback is built on the first call that needs it and reused afterwards. Its scheme
        // and host defaults come from string resources.
        if (defaultHostProvider == null) {
            defaultHostProvider = new PreferenceHostProvider(getContext(), "new_mail_api",
                    com.my.mail.R.string.new_mail_api_default_scheme, com.my.mail.R.string.new_mail_api_default_host);
        }
        return defaultHostProvider;
    }

    @Override
    protected ResponseProcessor getResponseProcessor(Response response, ServerApi serverApi, NetworkCommandBaseDelegate delegate) {
        return new LegacyResponseProcessor(response, delegate);
    }

    /**
     * The delegate of commands to the legacy API, which tells the outcome by HTTP status alone: the
     * base reactions to each status are its own.
     */
    public class LegacyDelegate extends NetworkCommandBaseDelegate {
    }
}
