/*
 * Request and download counters of an attachment, plus the name of the column its stored row is
 * looked up by.
 */
package ru.pelraro.logic.content;

/**
 * How often an attachment was asked for and downloaded, and the column its row is found by.
 */
public interface AttachStatus {

    int getTimesRequested();

    int getTimesDownloaded();

    String getIdColumn();
}
