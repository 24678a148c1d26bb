/*
 * View model whose only state is an interactor and an analytics object, both set once in its
 * constructor.
 */
package ru.pelraro.kaspersky;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the Kaspersky offer: it holds what the Hilt component gives it. Only the
 * component creates it.
 */
@HiltViewModel
public class KasperskyViewModel extends ViewModel {
    private final KasperskyInteractor interactor;
    private final KasperskyAnalytics analytics;

    /**
     * The inject annotation makes this the constructor the dependency graph calls, supplying both
     * arguments.
     */
    @Inject
    public KasperskyViewModel(KasperskyInteractor interactor, KasperskyAnalytics analytics) {
        this.interactor = interactor;
        this.analytics = analytics;
    }
}
