/*
 * Supplies a TimeProvider through SetUpService, registered under its interface class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;

/**
 * Registers the system clock as the app's time provider.
 */
class SetUpTimeProvider extends SetUpService<TimeProvider> {

    SetUpTimeProvider() {
        super(TimeProvider.class);
    }

    @Override
    public TimeProvider createService(MailApplication application) {
        // TimeUtils.Time is the implementation made, and it is built without the application.
        return new TimeUtils.Time();
    }
}
