package ru.pelraro.util.asserter;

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
        return out -> {
            for (Description part : parts) {
                part.describeTo(out);
                out.append('\n');
            }
        };
    }
}
