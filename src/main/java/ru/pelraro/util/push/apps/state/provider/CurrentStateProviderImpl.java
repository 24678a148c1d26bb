/*
 * Builds a fresh State on each call. It walks every app the portal kit knows and keeps those the
 * converter accepts. Each kept app goes into the enabled or disabled list according to the
 * notification settings, together with its enabled tags.
 */
package ru.pelraro.util.push.apps.state.provider;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.app.adapter.notifications.settings.PortalNotificationsSettings;
import ru.pelraro.portal.kit.PortalKit;
import ru.pelraro.util.push.AppAdapterPusherApplicationConverter;
import ru.pelraro.util.push.PusherApplicationType;
import ru.pelraro.util.push.apps.AppAdapterPusherApplicationConverterImpl;
import ru.pelraro.util.push.apps.PusherApplication;
import ru.pelraro.util.push.apps.state.State;

/**
 * Builds the push state of the portal apps from their notification settings.
 */
public class CurrentStateProviderImpl {

    /**
     * Filters out apps whose notifications are unsupported, by returning null for them.
     */
    private final AppAdapterPusherApplicationConverter converter;

    public CurrentStateProviderImpl(Context context) {
        converter = new AppAdapterPusherApplicationConverterImpl(context);
    }

    public State getCurrentState() {
        // Read once per call, so every app is judged against the same settings object.
        PortalNotificationsSettings settings = Portal.Notifications.getSettings();
        List<PusherApplication> enabled = new ArrayList<>();
        List<PusherApplication> disabled = new ArrayList<>();
        // Apps are visited in the iteration order of the key set, and the lists keep that order.
        for (String appId : PortalKit.getInstance().getApps().keySet()) {
            PusherApplicationType type = converter.convertFromAppId(appId);
            // A null type means the app's notifications are unsupported, so it lands in neither
            // list.
            if (type != null) {
                PusherApplication app = new PusherApplication(type, settings.getEnabledTags(appId));
                (settings.isEnabled(appId) ? enabled : disabled).add(app);
            }
        }
        // New lists on every call; with no apps, both lists are empty.
        return new State(enabled, disabled);
    }
}
