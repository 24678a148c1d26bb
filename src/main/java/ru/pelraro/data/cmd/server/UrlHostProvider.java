/*
 * Keeps the mail API preference setup but replaces the URL builder with one started from a given
 * URL.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

import ru.pelraro.network.PreferenceHostProvider;

/**
 * A host provider for a request to a URL of its own (one the server handed out) rather than to a
 * path of the mail API; user agent, platform parameters and signing are the mail API's.
 */
public class UrlHostProvider extends PreferenceHostProvider {
    private final Uri url;

    public UrlHostProvider(Context context, Uri url) {
        super(context, "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme, com.my.mail.R.string.new_mail_api_default_host);
        this.url = url;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        // Returns a fresh builder on each call, so callers that add path or query parts never
        // change the stored URL or each other's requests.
        return url.buildUpon();
    }
}
