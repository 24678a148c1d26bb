package ru.pelraro.utils.rfc822;

/**
 * Splits an RFC 822 address list, such as a mail's From field, into its addresses.
 */
public final class Rfc822Tokenizer {

    private Rfc822Tokenizer() {
    }

    public static Rfc822Token[] tokenize(CharSequence text) {
        android.text.util.Rfc822Token[] parsed = android.text.util.Rfc822Tokenizer.tokenize(text == null ? "" : text);
        Rfc822Token[] tokens = new Rfc822Token[parsed.length];
        for (int i = 0; i < parsed.length; i++) {
            tokens[i] = new Rfc822Token(parsed[i].getName(), parsed[i].getAddress(), parsed[i].getComment());
        }
        return tokens;
    }
}
