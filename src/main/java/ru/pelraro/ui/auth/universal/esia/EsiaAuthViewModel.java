/*
 * A Hilt view model that takes the data manager, the account manager wrapper and the custom-tabs
 * helper through its constructor. It keeps all three as final fields for its lifetime, and Hilt's
 * factory builds it by class through the entries in EsiaAuthViewModel_HiltModules.
 */
package ru.pelraro.ui.auth.universal.esia;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.logic.content.DataManager;

/**
 * The view model of the sign-in through ESIA (the state services' sign-in, opened in a custom
 * tab): it holds what the Hilt component gives it. Only the component creates it.
 */
@HiltViewModel
public class EsiaAuthViewModel extends ViewModel {
    private final DataManager dataManager;
    private final AccountManagerWrapper accountManager;
    private final EsiaAuthCustomTabsHelper customTabsHelper;

    /**
     * Each parameter type must have a binding in the view model component, or the graph will not
     * build.
     */
    @Inject
    public EsiaAuthViewModel(DataManager dataManager, AccountManagerWrapper accountManager, EsiaAuthCustomTabsHelper customTabsHelper) {
        this.dataManager = dataManager;
        this.accountManager = accountManager;
        this.customTabsHelper = customTabsHelper;
    }
}
