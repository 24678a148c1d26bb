/*
 * Holds one volatile service-mode flag, written through b and read through isServiceMode or the
 * resolver. Because the flag is volatile, a write on one thread is seen by later reads on other
 * threads. isPortalEnabled stores nothing here; it reads PortalKit's portal id on each call.
 */
package ru.pelraro.portal;

import ru.pelraro.portal.kit.PortalKit;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * The state of the portal, the app's shell of services around the mail, for the active account:
 * whether it is in service mode. The app's instance is in the Locator.
 */
@LogConfig(logTag = "PortalManager")
public class PortalManager {
    private static final Log LOG = Log.getLog(PortalManager.class);

    private volatile boolean serviceMode;

    /**
     * Puts the portal into service mode or takes it out of it.
     */
    public void b(boolean serviceMode) {
        LOG.d("Service mode " + serviceMode);
        this.serviceMode = serviceMode;
    }

    public boolean isServiceMode() {
        return serviceMode;
    }

    /**
     * Whether the app runs in the portal (it has a portal id): its main screen is then the portal's.
     */
    public boolean isPortalEnabled() {
        return PortalKit.getPortalId() != null;
    }

    /**
     * Answers whether the portal is in service mode, for the parts that only need to ask.
     */
    public ServiceModeResolver getServiceModeResolver() {
        // The method reference reads the flag each time it is called. A resolver taken earlier
        // therefore still sees later changes made through b.
        return this::isServiceMode;
    }

    /**
     * Tells whether the portal is in service mode.
     */
    public interface ServiceModeResolver {
        boolean isServiceMode();
    }
}
