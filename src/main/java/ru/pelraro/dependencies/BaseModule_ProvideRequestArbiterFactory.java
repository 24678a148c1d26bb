/*
 * Builds the RequestArbiter binding by passing the application Context to
 * BaseModule.Companion.provideRequestArbiter. The component hands a Context provider to create(),
 * and each get() reads the Context afresh and builds a new arbiter. Keeping one instance per
 * component is left to the Singleton scope recorded in the annotations.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.arbiter.RequestArbiter;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BaseModule_ProvideRequestArbiterFactory implements Factory<RequestArbiter> {
    private final Provider<Context> contextProvider;

    public BaseModule_ProvideRequestArbiterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public RequestArbiter get() {
        return provideRequestArbiter(contextProvider.get());
    }

    public static BaseModule_ProvideRequestArbiterFactory create(Provider<Context> contextProvider) {
        return new BaseModule_ProvideRequestArbiterFactory(contextProvider);
    }

    public static RequestArbiter provideRequestArbiter(Context context) {
        // A null from the companion method stops here with a NullPointerException.
        return Preconditions.checkNotNullFromProvides(BaseModule.Companion.provideRequestArbiter(context));
    }
}
