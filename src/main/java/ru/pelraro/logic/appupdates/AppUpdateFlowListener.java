/*
 * Two callbacks; the second one says which flow type produced the download.
 */
package ru.pelraro.logic.appupdates;

/**
 * Told when an update may be offered and when a new version has been downloaded.
 */
public interface AppUpdateFlowListener {

    void onUpdateAvailable();

    void onNewVersionDownloaded(AppUpdateFlowType flowType);
}
