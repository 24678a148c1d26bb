/*
 * Each check is read fresh on every call and nothing is cached, so the answers follow changes in
 * the configuration and in the portal's app list.
 */
package ru.pelraro.interactor;

import android.content.Context;
import android.speech.SpeechRecognizer;

import androidx.annotation.NonNull;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.portal.kit.PortalKit;

/**
 * What the device and the app's portal support of the "new" actions: dictation needs the
 * device's speech recognition, calls the configured calls service, tasks and events the portal's
 * to-do and calendar apps.
 */
public class FeatureSupportProvider {
    private final Context context;

    public FeatureSupportProvider(@NonNull Context context) {
        // Only the application context is kept, so holding this object never holds an activity.
        this.context = context.getApplicationContext();
    }

    public boolean isDictationSupported() {
        return SpeechRecognizer.isRecognitionAvailable(context);
    }

    public boolean isCallSupported() {
        return ConfigurationRepository.from(context).getConfiguration().getVideocallConfig().isEnabled();
    }

    public boolean isTaskSupported() {
        // Support means only that the portal's app map has the key; the value under it is never
        // looked at.
        return PortalKit.getInstance().getApps().containsKey("Todo");
    }

    public boolean isEventSupported() {
        return PortalKit.getInstance().getApps().containsKey("Calendar");
    }
}
