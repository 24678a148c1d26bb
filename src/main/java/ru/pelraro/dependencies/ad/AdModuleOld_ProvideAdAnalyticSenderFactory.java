/*
 * Supplies the AdAnalyticSender. get() takes the application context from its provider and calls
 * AdModuleOld's provideAdAnalyticSender. ScopeMetadata records the Singleton scope, but this class
 * builds a new sender on every call.
 */
package ru.pelraro.dependencies.ad;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.fragments.adapter.ad.AdAnalyticSender;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class AdModuleOld_ProvideAdAnalyticSenderFactory implements Factory<AdAnalyticSender> {
    /**
     * Qualified with ApplicationContext, as the QualifierMetadata records.
     */
    private final Provider<Context> contextProvider;

    public AdModuleOld_ProvideAdAnalyticSenderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AdAnalyticSender get() {
        // The context is resolved at each call, not when the factory is built.
        return provideAdAnalyticSender(contextProvider.get());
    }

    public static AdModuleOld_ProvideAdAnalyticSenderFactory create(Provider<Context> contextProvider) {
        return new AdModuleOld_ProvideAdAnalyticSenderFactory(contextProvider);
    }

    public static AdAnalyticSender provideAdAnalyticSender(Context context) {
        // Callers that already hold a context can use this path directly, and a null from the
        // module raises an exception here.
        return Preconditions.checkNotNullFromProvides(AdModuleOld.INSTANCE.provideAdAnalyticSender(context));
    }
}
