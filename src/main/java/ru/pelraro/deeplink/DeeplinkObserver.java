/*
 * Callback that DeeplinkInteractor.navigate calls with each link of the scheme it was registered
 * for.
 */
package ru.pelraro.deeplink;

import android.net.Uri;

import androidx.annotation.NonNull;

/**
 * Told about a deeplink opened in the app.
 */
public interface DeeplinkObserver {

    void onDeeplinkOpened(@NonNull Uri deeplink);
}
