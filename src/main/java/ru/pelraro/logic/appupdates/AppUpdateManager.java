/*
 * Declares the update actions and an activity resume hook; the flow listener may be set to null,
 * as its annotation allows.
 */
package ru.pelraro.logic.appupdates;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Offers the user a newer version of the app: checks whether an update rule applies, starts the
 * store's update flow and completes a downloaded update.
 */
public interface AppUpdateManager {

    void checkForUpdates();

    void startUpdateFlow(Activity activity);

    void onReinstallStarted();

    void onResume();

    void setFlowListener(@Nullable AppUpdateFlowListener listener);
}
