/*
 * Holds an optional UrlProvider chosen at construction; the no-argument constructor leaves it
 * null.
 */
package ru.pelraro.credentialsexchanger.core;

import androidx.annotation.Nullable;

import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;

/**
 * Exchanges the mailbox credentials for those of a VK service; the mini apps' exchanger asks the
 * addresses of its url provider, the sign-in screens' exchanger has none.
 */
public class CredentialsExchanger {
    /**
     * Null when the object was built with the no-argument constructor.
     */
    @Nullable
    private final UrlProvider urlProvider;

    public CredentialsExchanger() {
        this(null);
    }

    public CredentialsExchanger(@Nullable UrlProvider urlProvider) {
        this.urlProvider = urlProvider;
    }
}
