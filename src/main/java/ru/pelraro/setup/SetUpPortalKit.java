/*
 * Reads the portal id from a string resource and stores it through a static setter on PortalKit,
 * so the value applies process-wide rather than being registered in the Locator.
 */
package ru.pelraro.setup;

import com.my.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.portal.kit.PortalKit;

/**
 * The set-up of the portal kit: the id of the portal host the app runs in, in place from the app's
 * start, so that every start (the launcher, the read and thread screens) opens the portal.
 */
class SetUpPortalKit implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        // The resource is read each time setUp runs.
        PortalKit.setPortalId(application.getString(R.string.portal_id));
    }
}
