/*
 * Lets NetworkCommand build a request without knowing the server. It starts from getUrlBuilder and
 * then hands the builder back for platform params and for signing.
 */
package ru.pelraro.network;

import android.net.Uri;

/**
 * The server a command talks to: its base URL, the user agent, the platform parameters added to
 * each request, and how a request URL is signed.
 */
public interface HostProvider {
    /**
     * Appends to the given builder in place and returns nothing.
     */
    void getPlatformSpecificParams(Uri.Builder builder);

    Uri.Builder getUrlBuilder();

    String getUserAgent();

    void sign(Uri.Builder builder, SignCreator creator);

    /**
     * Makes the signature of a request URL.
     */
    interface SignCreator {
        String createSign(Uri unsignedUrl);
    }
}
