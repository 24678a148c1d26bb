package ru.pelraro.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;

/**
 * Keeps the unread counter that the app's home screen widgets show, and asks the widgets to
 * redraw when it changes.
 */
public final class AppWidgetHelper {
    private static final String PREF_WIDGET_UNREAD_COUNT = "widget_unread_count";

    private AppWidgetHelper() {
    }

    public static void updateCounter(@NonNull Context context, int unreadCount) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt(PREF_WIDGET_UNREAD_COUNT, unreadCount)
                .apply();
        requestWidgetsUpdate(context);
    }

    public static void clearCounter(@NonNull Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .remove(PREF_WIDGET_UNREAD_COUNT)
                .apply();
        requestWidgetsUpdate(context);
    }

    /**
     * The count the widgets show; 0 when none was kept.
     */
    public static int getCounter(@NonNull Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(PREF_WIDGET_UNREAD_COUNT, 0);
    }

    private static void requestWidgetsUpdate(@NonNull Context context) {
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
