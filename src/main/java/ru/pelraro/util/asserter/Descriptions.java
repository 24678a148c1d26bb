/*
 * A factory of lambda descriptions that append their text only when a report is written, so the
 * list of accounts is read at report time, not when the description is built.
 */
package ru.pelraro.util.asserter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * Builds the {@link Description}s that go with an assertion report.
 */
public final class Descriptions {

    private Descriptions() {
    }

    /**
     * The value's text; null reads as "null".
     */
    public static Description text(Object value) {
        return out -> out.append(value);
    }

    /**
     * The parts one per line, in order.
     */
    public static Description combine(Description... parts) {
        // Each part is followed by a newline, the last one included; e.g. two text parts A and B
        // give A, a newline, B, a newline.
        return out -> {
            for (Description part : parts) {
                part.describeTo(out);
                out.append('\n');
            }
        };
    }

    /**
     * The mail accounts on the device, by login.
     */
    public static Description accounts(Context context) {
        return out -> {
            out.append("Accounts:");
            for (Account account : AccountManager.get(context).getAccountsByType("com.my.mail")) {
                out.append(' ').append(account.name);
            }
        };
    }
}
