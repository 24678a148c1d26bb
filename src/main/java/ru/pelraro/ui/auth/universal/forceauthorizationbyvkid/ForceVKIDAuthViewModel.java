/*
 * A Hilt view model that holds one ForceVKIDAuthInteractor, passed to its @Inject constructor; the
 * class-keyed map entry in ForceVKIDAuthViewModel_HiltModules lets Hilt's factory build it.
 */
package ru.pelraro.ui.auth.universal.forceauthorizationbyvkid;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the screen that asks to sign in with VK ID: it holds what the Hilt component
 * gives it. Only the component creates it.
 */
@HiltViewModel
public class ForceVKIDAuthViewModel extends ViewModel {
    private final ForceVKIDAuthInteractor interactor;

    @Inject
    public ForceVKIDAuthViewModel(ForceVKIDAuthInteractor interactor) {
        this.interactor = interactor;
    }
}
