/*
 * Checks which part of the typed text AutoCompleteTextViewCustom replaces when a suggestion is
 * chosen. Each case builds a fresh view on the Robolectric application, sets the typed text,
 * replaces it with one fixed address and compares the whole resulting text.
 */
package ru.pelraro.logic.addressbook;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoCompleteTextViewCustomTest {

    private String complete(String typed) {
        AutoCompleteTextViewCustom view = new AutoCompleteTextViewCustom(RuntimeEnvironment.getApplication());
        view.setText(typed);
        view.replaceText("bob@example.org");
        return view.getText().toString();
    }

    @Test
    public void suggestionReplacesTheTokenAfterTheLastDelimiter() {
        assertEquals("ann@example.org, bob@example.org", complete("ann@example.org, bo"));
        // A semicolon splits tokens just as a comma does, and the kept tokens are rejoined with a
        // comma and a space, so "a, b; bo" becomes "a, b, " plus the address.
        assertEquals("a, b, bob@example.org", complete("a, b; bo"));
        assertEquals("bob@example.org", complete("bo"));
        // A blank token before the last delimiter is dropped rather than kept as an empty entry.
        assertEquals("bob@example.org", complete(" , bo"));
    }
}
