/*
 * Takes a display name out of a header address written with or without angle brackets. When there
 * is no name, the address stands in for it.
 */
package ru.pelraro.logic.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

/**
 * A mail address as written in a header: "Name &lt;box@host&gt;" or just "box@host".
 */
public class ParsedAddress {
    private final String name;

    public ParsedAddress(@NonNull String address) {
        final String trimmed = address.trim();
        // lastIndexOf picks the final bracket pair, so a '<' inside the name part does not split
        // the text early.
        final int open = trimmed.lastIndexOf('<');
        final int close = trimmed.lastIndexOf('>');
        String parsedName = null;
        String email = trimmed;
        // With `"Team" <box@host>`, the part before '<' becomes Team and the part inside gives
        // box@host. Text without a closing bracket after '<' is kept whole.
        if (open >= 0 && close > open) {
            email = trimmed.substring(open + 1, close).trim();
            parsedName = unquote(trimmed.substring(0, open).trim());
        }
        // A missing or empty name, such as `<box@host>` or `""<box@host>`, falls back to the
        // address. Text with no brackets becomes the name as it was trimmed.
        name = TextUtils.isEmpty(parsedName) ? email : parsedName;
    }

    /**
     * The display name; the address itself when it has none.
     */
    @NonNull
    public String getName() {
        return name;
    }

    private static String unquote(String text) {
        // Only one pair of surrounding double quotes is removed, and a lone `"` is left unchanged.
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1).trim();
        }
        return text;
    }
}
