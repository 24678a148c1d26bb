/*
 * Dagger factory for VkMiniappInteractor, which needs no inputs: get and the static method both
 * call the module method.
 */
package ru.pelraro.miniapp.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import ru.pelraro.miniapp.interaction.VkMiniappInteractor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MiniappModule_ProvideVkMiniappInteractorFactory implements Factory<VkMiniappInteractor> {
    /**
     * No fields: with no dependencies, an instance only forwards to the static provider.
     */
    public MiniappModule_ProvideVkMiniappInteractorFactory() {
    }

    @Override
    public VkMiniappInteractor get() {
        return provideVkMiniappInteractor();
    }

    public static MiniappModule_ProvideVkMiniappInteractorFactory create() {
        return new MiniappModule_ProvideVkMiniappInteractorFactory();
    }

    public static VkMiniappInteractor provideVkMiniappInteractor() {
        // Throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(MiniappModule.provideVkMiniappInteractor());
    }
}
