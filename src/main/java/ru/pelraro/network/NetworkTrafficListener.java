/*
 * NetworkCommand.request calls both methods once for every attempt that gets a response.
 */
package ru.pelraro.network;

/**
 * Hears how many bytes a command's request sent and received.
 */
public interface NetworkTrafficListener {
    void onBytesSent(long bytes);

    void onBytesReceived(long bytes);
}
