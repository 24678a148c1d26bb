/*
 * Supplies a MessageContainer by calling WebModule.provideMessageContainer, which takes no
 * dependencies, so no providers are stored.
 */
package ru.pelraro.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.ui.webview.MessageContainer;

/**
 * Records the Singleton scope of the module method. This class has no cache, so every get()
 * returns a new MessageContainer.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class WebModule_ProvideMessageContainerFactory implements Factory<MessageContainer> {
    public WebModule_ProvideMessageContainerFactory() {
    }

    @Override
    public MessageContainer get() {
        return provideMessageContainer();
    }

    public static WebModule_ProvideMessageContainerFactory create() {
        return new WebModule_ProvideMessageContainerFactory();
    }

    public static MessageContainer provideMessageContainer() {
        // A null module result raises a NullPointerException.
        return Preconditions.checkNotNullFromProvides(WebModule.provideMessageContainer());
    }
}
