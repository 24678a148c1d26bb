/*
 * Reporter of plain messages, found through the Locator. newBuilder returns a BuilderImpl that
 * takes the reporter's context and lifecycle handler, so each message is built and shown with the
 * same context this reporter was created with.
 */
package ru.pelraro.util.reporter;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.uikit.reporter.ErrorBuilder;
import ru.pelraro.utils.Locator;

/**
 * The app's reporter of plain messages (not errors), found through the {@link Locator}:
 * {@code AppReporter.from(context).newBuilder().setMessage(...).show()}.
 */
public class AppReporter extends BaseAppReporter<AppReporter.Builder> {

    public interface Builder extends ErrorBuilder<Builder> {
    }

    /**
     * Adds nothing to BaseBuilder and only ties it to the AppReporter.Builder type.
     */
    private static class BuilderImpl extends BaseAppReporter.BaseBuilder<Builder> implements Builder {

        private BuilderImpl(AppReporter reporter) {
            super(reporter.getContext(), reporter.getLifecycleHandler());
        }
    }

    public AppReporter(@NonNull Context context) {
        super(context);
    }

    public static AppReporter from(Context context) {
        return Locator.from(context).locate(AppReporter.class);
    }

    @NonNull
    @Override
    public Builder newBuilder() {
        // A new builder on every call, so messages being built never share state.
        return new BuilderImpl(this);
    }
}
