/*
 * Builds the MailItemUiEventSender on request. get() reads the application context from its
 * provider and passes it to the static provideMailItemUiEventSender, which calls
 * UiModule.provideMailItemUiEventSender and throws if the result is null. It keeps no instance, so
 * every call builds anew; the Singleton scope appears only as metadata.
 */
package ru.pelraro.dependencies;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import ru.pelraro.ui.readmail.MailItemUiEventSender;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class UiModule_ProvideMailItemUiEventSenderFactory implements Factory<MailItemUiEventSender> {
    private final Provider<Context> contextProvider;

    public UiModule_ProvideMailItemUiEventSenderFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public MailItemUiEventSender get() {
        return provideMailItemUiEventSender(contextProvider.get());
    }

    public static UiModule_ProvideMailItemUiEventSenderFactory create(Provider<Context> contextProvider) {
        return new UiModule_ProvideMailItemUiEventSenderFactory(contextProvider);
    }

    public static MailItemUiEventSender provideMailItemUiEventSender(Context context) {
        return Preconditions.checkNotNullFromProvides(UiModule.provideMailItemUiEventSender(context));
    }
}
