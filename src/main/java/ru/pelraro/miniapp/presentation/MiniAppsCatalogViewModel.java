/*
 * A Hilt view model: its @Inject constructor receives a VkAuthInteractor, built new for it by
 * MiniappModule in the ViewModelComponent, and a MiniappAnalytics.
 */
package ru.pelraro.miniapp.presentation;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.miniapp.MiniappAnalytics;
import ru.pelraro.miniapp.interaction.VkAuthInteractor;

/**
 * The view model of the catalogue of mini apps: it holds what the Hilt component gives it. Only
 * the component creates it.
 */
@HiltViewModel
public class MiniAppsCatalogViewModel extends ViewModel {
    private final VkAuthInteractor vkAuthInteractor;
    private final MiniappAnalytics analytics;

    @Inject
    public MiniAppsCatalogViewModel(VkAuthInteractor vkAuthInteractor, MiniappAnalytics analytics) {
        this.vkAuthInteractor = vkAuthInteractor;
        this.analytics = analytics;
    }
}
