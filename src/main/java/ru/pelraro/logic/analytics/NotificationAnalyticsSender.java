/*
 * Each time the app comes to the foreground, asks the CommonDataManager for that activity to
 * analyze notifications. Moving to the background does nothing.
 */
package ru.pelraro.logic.analytics;

import android.app.Activity;

import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

public class NotificationAnalyticsSender implements StackedActivityLifecycleHandler.AppVisibilityListener {
    @Override
    public void onForeground(Activity context) {
        CommonDataManager dataManager = CommonDataManager.getInstance(context);
        dataManager.analyzeNotifications();
    }

    @Override
    public void onBackground(Activity context) {
    }
}
