/*
 * Read screen of a mail found by search, built on ReadAnalyticsActivity; its getCurrentHeader
 * returns null on every call, so callers must cope with having no header.
 */
package ru.pelraro.ui.readmail;

import androidx.annotation.Nullable;

import ru.pelraro.logic.header.HeaderInfo;

/**
 * The read screen of a mail found by a search. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class ReadSearchActivity extends ReadAnalyticsActivity {

    /**
     * No mail is chosen on this screen, so there is no header.
     */
    @Nullable
    @Override
    public HeaderInfo getCurrentHeader() {
        return null;
    }
}
