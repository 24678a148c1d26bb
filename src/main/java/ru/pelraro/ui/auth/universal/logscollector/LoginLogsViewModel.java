/*
 * A Hilt view model holding the logs interactor, an application-wide coroutine scope and an IO
 * dispatcher, all given to its @Inject constructor.
 */
package ru.pelraro.ui.auth.universal.logscollector;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;

/**
 * The view model of the collection of the sign-in logs: it holds what the Hilt component gives it.
 * Only the component creates it.
 */
@HiltViewModel
public class LoginLogsViewModel extends ViewModel {
    private final LoginLogsInteractor interactor;
    private final CoroutineScope appScope;
    private final CoroutineDispatcher ioDispatcher;

    /**
     * The dispatcher is picked by its "io" name, so the graph must bind a CoroutineDispatcher
     * under exactly that name. Clearing this view model cancels only viewModelScope, never the
     * scope passed in here.
     */
    @Inject
    public LoginLogsViewModel(LoginLogsInteractor interactor, CoroutineScope appScope, @Named("io") CoroutineDispatcher ioDispatcher) {
        this.interactor = interactor;
        this.appScope = appScope;
        this.ioDispatcher = ioDispatcher;
    }
}
