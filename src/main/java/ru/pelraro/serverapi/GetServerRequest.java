/*
 * Builds the URL of a GET command from its params. Every value that getParamValues collects for
 * HttpMethod.GET is appended as a query parameter. The URL is then built and returned.
 */
package ru.pelraro.serverapi;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.Map;

import ru.pelraro.network.HostProvider;
import ru.pelraro.network.HttpMethod;

/**
 * A GET request to a server: the params fields marked {@code @Param(method = HttpMethod.GET)}
 * become query parameters of the URL.
 */
public abstract class GetServerRequest<P, R> extends ServerCommandBase<P, R> {

    protected GetServerRequest(Context context, P params, @Nullable HostProvider hostProvider) {
        super(context, params, hostProvider);
    }

    @Override
    protected Uri onPrepareUrl(Uri.Builder builder) {
        // Entries are appended in the map's iteration order. Uri.Builder encodes each key and
        // value as it appends them. An empty map leaves the base URL unchanged.
        for (Map.Entry<String, String> param : getParamValues(HttpMethod.GET).entrySet()) {
            builder.appendQueryParameter(param.getKey(), param.getValue());
        }
        return builder.build();
    }
}
