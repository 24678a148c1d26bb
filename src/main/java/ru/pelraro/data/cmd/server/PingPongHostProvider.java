/*
 * Adds nothing to UrlHostProvider: the constructor hands the context and pong URL to it unchanged.
 */
package ru.pelraro.data.cmd.server;

import android.content.Context;
import android.net.Uri;

/**
 * The host of a pong: the URL that the ping push named.
 */
public class PingPongHostProvider extends UrlHostProvider {

    public PingPongHostProvider(Context context, Uri url) {
        super(context, url);
    }
}
