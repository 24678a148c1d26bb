/*
 * Static helpers that apply a SlideStackStatusBar to an activity: the bar colour is resolved from
 * its resource and set on the window, and the icon darkness is handed to StatusBarIconManager.
 */
package ru.pelraro.ui.fragments.view.statusbar;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import ru.pelraro.ui.bottomsheet.StatusBarIconManager;

/**
 * Gives a screen's status bar one of the app's looks: its colour and the colour of its icons.
 */
public final class StatusBarConfigurator {

    private StatusBarConfigurator() {
    }

    /**
     * The default look.
     */
    public static void configure(@NonNull Activity activity) {
        configure(activity, SlideStackStatusBar.DEFAULT);
    }

    public static void configure(@NonNull Activity activity, @NonNull SlideStackStatusBar statusBar) {
        // Window.setStatusBarColor exists only from Lollipop on, so older versions keep their bar
        // colour and get only the icon setting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, statusBar.getColorRes()));
        }
        new StatusBarIconManager(activity).setDarkIcons(statusBar.hasDarkIcons());
    }
}
