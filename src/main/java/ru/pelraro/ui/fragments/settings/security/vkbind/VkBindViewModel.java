/*
 * Keeps, for the life of the view model, the VkBindInteractor that Hilt injects through the
 * constructor, and VkBindViewModel_HiltModules registers it for creation.
 */
package ru.pelraro.ui.fragments.settings.security.vkbind;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the binding of a VK account in the security settings: it holds what the Hilt
 * component gives it. Only the component creates it.
 */
@HiltViewModel
public class VkBindViewModel extends ViewModel {
    private final VkBindInteractor interactor;

    @Inject
    public VkBindViewModel(VkBindInteractor interactor) {
        this.interactor = interactor;
    }
}
