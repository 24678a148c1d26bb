/*
 * Builds the BackgroundSetter on request. get() takes a Context from its provider and passes it to
 * the static provideBackgroundSetter, which calls PinModule.provideBackgroundSetter and throws if
 * the result is null. Every get() builds again, because the Singleton scope is recorded only as
 * metadata.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.pin.BackgroundSetter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class PinModule_ProvideBackgroundSetterFactory implements Factory<BackgroundSetter> {
    private final Provider<Context> contextProvider;

    public PinModule_ProvideBackgroundSetterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public BackgroundSetter get() {
        return provideBackgroundSetter(contextProvider.get());
    }

    public static PinModule_ProvideBackgroundSetterFactory create(Provider<Context> contextProvider) {
        return new PinModule_ProvideBackgroundSetterFactory(contextProvider);
    }

    public static BackgroundSetter provideBackgroundSetter(Context context) {
        return Preconditions.checkNotNullFromProvides(PinModule.provideBackgroundSetter(context));
    }
}
