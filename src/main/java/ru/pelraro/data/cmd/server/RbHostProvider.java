/*
 * Reads the ad server host from the preference whose name is given. It passes the
 * rb_default_scheme and rb_default_host string resources to PreferenceHostProvider.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;

import ru.pelraro.network.PreferenceHostProvider;

/**
 * The host of the ad server: the base URL is the preference of the given name; there is no built-in
 * host.
 */
public class RbHostProvider extends PreferenceHostProvider {

    public RbHostProvider(Context context, String name) {
        super(context, name, com.my.mail.R.string.rb_default_scheme, com.my.mail.R.string.rb_default_host);
    }
}
