/*
 * Base of the app's error reporter: it adds a builder option to leave out the error sound, and the
 * concrete reporter is found through the Locator, where a set-up registered it.
 */
package ru.pelraro.util.reporter;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.uikit.reporter.ErrorReporter;
import ru.pelraro.utils.Locator;

/**
 * The app's error reporter, found through the {@link Locator}:
 * {@code AbstractErrorReporter.from(context).newBuilder().setMessage(...).show()}.
 */
public abstract class AbstractErrorReporter extends BaseAppReporter<AbstractErrorReporter.Builder> implements ErrorReporter {

    public interface Builder extends ErrorBuilder<Builder> {
        /**
         * Shows the message without the error sound.
         */
        Builder withoutSound();
    }

    public AbstractErrorReporter(@NonNull Context context) {
        super(context);
    }

    public static AbstractErrorReporter from(Context context) {
        // Locator.locate throws IllegalStateException when no AbstractErrorReporter was registered
        // or given a factory.
        return Locator.from(context).locate(AbstractErrorReporter.class);
    }

    /**
     * Subclasses must implement send; this class gives no behaviour of its own for it.
     */
    @Override
    public abstract void send();
}
