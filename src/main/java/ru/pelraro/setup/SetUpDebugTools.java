/*
 * Hands the application to DebugUtils.init once, during the start.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.DebugUtils;

/**
 * Lets the debug tools know whether this is a debug build of the app.
 */
class SetUpDebugTools implements SetUp {

    @Override
    public void setUp(MailApplication application) {
        DebugUtils.init(application);
    }
}
