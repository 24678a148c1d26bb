/*
 * Passes access events to a composite processor, together with an error delegate. Later failures
 * go to the default delegate unless the caller gives its own.
 */
package ru.pelraro.logic.content;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Runs an operation once the screen's access checks pass: through the screen's processor, with
 * the screen's delegate told of failures found later unless the caller names another one.
 */
public class SimpleAccessor {
    private final CompositeAccessProcessor processor;
    @Nullable
    private final AccessibilityErrorDelegate errorDelegate;

    public SimpleAccessor(@NonNull CompositeAccessProcessor processor, @Nullable AccessibilityErrorDelegate errorDelegate) {
        this.processor = processor;
        this.errorDelegate = errorDelegate;
    }

    /**
     * Uses the delegate fixed at construction, which may be null.
     */
    public void access(@NonNull AccessEvent event) {
        processor.process(event, errorDelegate);
    }

    /**
     * The given delegate replaces the default, even when it is null, because no fallback is
     * applied.
     */
    public void access(@NonNull AccessEvent event, @Nullable AccessibilityErrorDelegate delegate) {
        processor.process(event, delegate);
    }
}
