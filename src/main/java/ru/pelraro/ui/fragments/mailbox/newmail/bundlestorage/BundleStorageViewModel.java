/*
 * The constructor stores an interactor, the dispatcher named io and the app analytics;
 * BundleStorageViewModel_HiltModules binds the class into the view model map.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.bundlestorage;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;
import javax.inject.Named;

import kotlinx.coroutines.CoroutineDispatcher;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * The view model of the bundle storage of a new mail (the state the mail screen keeps): it holds
 * what the Hilt component gives it. Only the component creates it.
 */
@HiltViewModel
public class BundleStorageViewModel extends ViewModel {
    private final BundleStorageInteractor interactor;
    private final CoroutineDispatcher ioDispatcher;
    private final MailAppAnalytics analytics;

    @Inject
    public BundleStorageViewModel(BundleStorageInteractor interactor, @Named("io") CoroutineDispatcher ioDispatcher, MailAppAnalytics analytics) {
        this.interactor = interactor;
        this.ioDispatcher = ioDispatcher;
        this.analytics = analytics;
    }
}
