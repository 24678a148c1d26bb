/*
 * Built by onExecute for each response and passed to getResponseProcessor. Its service is
 * disconnected only after the processor returns.
 */
package ru.pelraro.network;

import android.net.Uri;

import ru.pelraro.network.service.NetworkService;

/**
 * The server end of one request: the URL it went to and the network service that made it, for a
 * response processor that needs more than the response (its headers, say).
 */
public final class ServerApi {
    private final Uri url;
    private final NetworkService networkService;

    public ServerApi(Uri url, NetworkService networkService) {
        this.url = url;
        this.networkService = networkService;
    }

    public Uri getUrl() {
        return url;
    }

    /**
     * The connection is still open during processing and closed once onExecute's attempt ends.
     */
    public NetworkService getNetworkService() {
        return networkService;
    }
}
