/*
 * A read screen over a thread's mails that differs from its base only by reporting no current
 * header. Callers of getCurrentHeader must handle null here.
 */
package ru.pelraro.ui;

import androidx.annotation.Nullable;

import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.ui.readmail.ReadAnalyticsActivity;

/**
 * The read screen of the mails of a thread. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class ReadThreadMailsActivity extends ReadAnalyticsActivity {

    /**
     * No mail is chosen on this screen, so there is no header.
     */
    @Nullable
    @Override
    public HeaderInfo getCurrentHeader() {
        return null;
    }
}
