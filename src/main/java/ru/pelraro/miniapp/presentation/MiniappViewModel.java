/*
 * Keeps the auth interactor, the mini app interactor and the analytics that the Hilt component
 * passes in. As a ViewModel it lives in its owner's view model store and outlives configuration
 * changes of that owner.
 */
package ru.pelraro.miniapp.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;
import ru.pelraro.miniapp.interaction.VkMiniappInteractor;

/**
 * The view model of a mini app's screen: it holds what the Hilt component gives it. Only the
 * component creates it.
 */
@HiltViewModel
public class MiniappViewModel extends ViewModel {
    private final VkAuthInteractor vkAuthInteractor;
    private final VkMiniappInteractor miniappInteractor;
    private final MiniappAnalytics analytics;

    /**
     * The component calls this constructor and supplies all three arguments from its own bindings.
     */
    @Inject
    public MiniappViewModel(VkAuthInteractor vkAuthInteractor, VkMiniappInteractor miniappInteractor, MiniappAnalytics analytics) {
        this.vkAuthInteractor = vkAuthInteractor;
        this.miniappInteractor = miniappInteractor;
        this.analytics = analytics;
    }
}
