/*
 * Wraps one HttpURLConnection at a time and mirrors the headers set on it, so getSentBytes can
 * estimate the request size. openConnection must come first; every other call that needs a
 * connection throws IllegalStateException before it.
 */
package ru.pelraro.network.service;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes one HTTP request at a time over HttpURLConnection: open it for a URL, set its headers,
 * then read the status, headers and body.
 */
public class NetworkService {
    /**
     * Thirty seconds, applied to connecting and to each read.
     */
    private static final int TIMEOUT_MILLIS = 30_000;

    private final Map<String, String> headers = new LinkedHashMap<>();
    @Nullable
    private HttpURLConnection connection;
    @Nullable
    private Uri url;

    /**
     * Closes any previous connection and forgets its headers first, so one service can be reused.
     * Opening does not connect yet; the request goes out when the response code is read.
     */
    public void openConnection(Uri url) throws IOException {
        disconnect();
        this.url = url;
        headers.clear();
        connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        connection.setConnectTimeout(TIMEOUT_MILLIS);
        connection.setReadTimeout(TIMEOUT_MILLIS);
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
        // A later header with the same name replaces the earlier one, both on the connection and
        // in the mirror.
        requireConnection().setRequestProperty(name, value);
    }

    public int getResponseCode() throws IOException {
        return requireConnection().getResponseCode();
    }

    /**
     * The response body; for an error status, the error body, which may be absent.
     */
    @Nullable
    public InputStream getInputStream() throws IOException {
        HttpURLConnection current = requireConnection();
        // Codes of 400 and up read the error stream, which is null when the server sent no body.
        return current.getResponseCode() >= HttpURLConnection.HTTP_BAD_REQUEST
                ? current.getErrorStream() : current.getInputStream();
    }

    @Nullable
    public String getHeaderField(String name) {
        // Returns null before openConnection instead of throwing.
        return connection == null ? null : connection.getHeaderField(name);
    }

    /**
     * The size of the request line and headers of the current request.
     */
    public long getSentBytes() {
        // Counts characters, not bytes. The request line is the URL's length plus 15, and each
        // header adds its name, its value and 4 for the colon, space and line end. For example,
        // User-Agent with a 20-character value adds 34.
        long bytes = url == null ? 0 : ("GET " + url + " HTTP/1.1\r\n").length();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            bytes += header.getKey().length() + header.getValue().length() + 4;
        }
        return bytes;
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    private HttpURLConnection requireConnection() {
        if (connection == null) {
            throw new IllegalStateException("openConnection was not called");
        }
        return connection;
    }
}
