/*
 * A view model that gets the VK SDK provider and a URL provider from Hilt through its constructor
 * and keeps both for its lifetime. Hilt's view model factory builds it by class.
 */
package ru.pelraro.ui.auth.universal;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.credentialsexchanger.data.network.urlprovider.UrlProvider;
import ru.pelraro.ui.auth.universal.forceauthorizationbyvkid.VkSdkProvider;

/**
 * The view model of the one-tap registration: it holds what the Hilt component gives it. Only the
 * component creates it.
 */
@HiltViewModel
public class OneTapRegViewModel extends ViewModel {
    private final VkSdkProvider vkSdkProvider;
    private final UrlProvider urlProvider;

    /**
     * Hilt calls this constructor, and both parameter types need bindings reachable from the view
     * model component.
     */
    @Inject
    public OneTapRegViewModel(VkSdkProvider vkSdkProvider, UrlProvider urlProvider) {
        this.vkSdkProvider = vkSdkProvider;
        this.urlProvider = urlProvider;
    }
}
