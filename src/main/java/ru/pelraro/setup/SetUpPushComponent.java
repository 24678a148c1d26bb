/*
 * Builds the PushComponent eagerly from an empty list of message transports plus one
 * PusherTransport made from the application, and registers it in the Locator under its own class.
 */
package ru.pelraro.setup;

import java.util.Collections;

import ru.pelraro.MailApplication;
import ru.pelraro.util.push.PushComponent;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.PusherTransport;

/**
 * Registers the app's push part with the push transports of this build: it has none, as no push
 * service's SDK is part of it.
 */
class SetUpPushComponent extends SetUpService<PushComponent> {

    SetUpPushComponent() {
        super(PushComponent.class);
    }

    @Override
    public PushComponent createService(MailApplication application) {
        // The type witness fixes the empty list's element type as PushMessagesTransport, so the
        // constructor receives a list of that element type even though it holds nothing.
        return new PushComponent(Collections.<PushMessagesTransport>emptyList(), new PusherTransport(application));
    }
}
