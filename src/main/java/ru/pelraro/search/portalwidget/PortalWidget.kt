/*
 * Asks every portal widget that is already placed to redraw. The request is a broadcast addressed
 * back to PortalWidget itself. The companion method can be called from anywhere with just a
 * Context, since it needs no widget instance.
 */
package ru.pelraro.search.portalwidget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent

/**
 * The portal's home screen widget, which shows the search bar with the mail's account and unread
 * count.
 */
class PortalWidget : AppWidgetProvider() {

    companion object {
        /**
         * Asks every placed portal widget to redraw with the current mail info.
         */
        fun updateMailInfo(context: Context) {
            // If the platform gives no widget manager, nothing is sent and no error is raised.
            val manager = AppWidgetManager.getInstance(context) ?: return
            val ids = manager.getAppWidgetIds(ComponentName(context, PortalWidget::class.java))
            // No widgets are placed, so a broadcast would have no ids to update; the method
            // returns early instead.
            if (ids.isEmpty()) {
                return
            }
            // The intent is explicit, so only this provider gets it. AppWidgetProvider routes
            // ACTION_APPWIDGET_UPDATE, with the ids in EXTRA_APPWIDGET_IDS, to its onUpdate.
            val intent = Intent(context, PortalWidget::class.java)
                .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            context.sendBroadcast(intent)
        }
    }
}
