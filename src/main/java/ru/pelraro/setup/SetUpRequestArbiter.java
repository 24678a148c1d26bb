/*
 * Creates a RequestArbiter with no arguments during set-up and registers it eagerly in the Locator
 * under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;

/**
 * Registers the request arbiter, the executor selector the app's commands run on.
 */
class SetUpRequestArbiter extends SetUpService<RequestArbiter> {

    SetUpRequestArbiter() {
        super(RequestArbiter.class);
    }

    @Override
    public RequestArbiter createService(MailApplication application) {
        return new RequestArbiter();
    }
}
