package ru.pelraro.portal.kit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The portal apps available in the app, by id, with their titles.
 */
public final class PortalKit {

    private static final PortalKit INSTANCE = new PortalKit();

    private final Map<String, String> apps = Collections.synchronizedMap(new LinkedHashMap<String, String>());

    private PortalKit() {
    }

    public static PortalKit getInstance() {
        return INSTANCE;
    }

    public void registerApp(String appId, String title) {
        apps.put(appId, title);
    }

    public Map<String, String> getApps() {
        synchronized (apps) {
            return new LinkedHashMap<>(apps);
        }
    }
}
