/*
 * Gives static access to one Router and one notification settings object. Both are created when
 * the class loads and are shared by the whole process. The router forwards links to at most one
 * attached handler.
 */
package ru.pelraro.portal.app.adapter.di;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings;

/**
 * The portal's shared parts, for the app's code.
 */
public final class Portal {
    private static final Router ROUTER = new Router();

    private Portal() {
    }

    /**
     * Opens the portal's places by their "portal://" links.
     */
    public static Router router() {
        return ROUTER;
    }

    /**
     * Hands a link to the portal host on screen, which opens the app the link names; a link is
     * dropped while no host is attached.
     */
    public static final class Router {
        @Nullable
        private volatile RouteHandler handler;

        private Router() {
        }

        public void attach(@NonNull RouteHandler handler) {
            this.handler = handler;
        }

        public void detach(@NonNull RouteHandler handler) {
            // Clears the handler only if the same one is still attached. Detaching an older host
            // therefore cannot drop a newer host that attached after it.
            if (this.handler == handler) {
                this.handler = null;
            }
        }

        public void navigate(@NonNull Uri link) {
            // The handler is read once into a local, so the null check and the call use the same
            // handler even if detach runs in between.
            RouteHandler current = handler;
            if (current != null) {
                current.onNavigate(link);
            }
        }
    }

    /**
     * The portal host that opens the links.
     */
    public interface RouteHandler {
        void onNavigate(@NonNull Uri link);
    }

    public static final class Notifications {
        private static final PortalNotificationsSettings SETTINGS = new PortalNotificationsSettings();

        private Notifications() {
        }

        public static PortalNotificationsSettings getSettings() {
            return SETTINGS;
        }
    }
}
