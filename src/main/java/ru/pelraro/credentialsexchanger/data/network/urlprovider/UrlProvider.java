/*
 * Stores the context passed at construction in a final field.
 */
package ru.pelraro.credentialsexchanger.data.network.urlprovider;

import android.content.Context;

/**
 * Gives the addresses of the credentials exchange requests.
 */
public class UrlProvider {
    private final Context context;

    public UrlProvider(Context context) {
        this.context = context;
    }
}
