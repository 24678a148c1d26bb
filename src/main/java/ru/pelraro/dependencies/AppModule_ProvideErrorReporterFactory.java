/*
 * Produces an ErrorReporter from the application Context. Each get() call reads the single context
 * provider and passes the result through the AppModule companion, with a null check on what comes
 * back.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.uikit.reporter.ErrorReporter;

/**
 * The scope metadata is empty and the class stores no reporter, so every get() call builds a new
 * one.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AppModule_ProvideErrorReporterFactory implements Factory<ErrorReporter> {
    private final Provider<Context> contextProvider;

    public AppModule_ProvideErrorReporterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ErrorReporter get() {
        return provideErrorReporter(this.contextProvider.get());
    }

    public static AppModule_ProvideErrorReporterFactory create(Provider<Context> contextProvider) {
        return new AppModule_ProvideErrorReporterFactory(contextProvider);
    }

    public static ErrorReporter provideErrorReporter(Context context) {
        // A null from the companion raises NullPointerException here rather than reaching the
        // caller.
        return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideErrorReporter(context));
    }
}
