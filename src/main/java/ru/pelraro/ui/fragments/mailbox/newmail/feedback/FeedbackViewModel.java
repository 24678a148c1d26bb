/*
 * A Hilt view model for the feedback screen. Hilt calls the injected constructor with a
 * FeedbackInteractor, and the instance keeps that interactor for as long as it lives.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.feedback;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the screen that writes feedback to the app's makers: it holds what the Hilt
 * component gives it. Only the component creates it.
 */
@HiltViewModel
public class FeedbackViewModel extends ViewModel {
    private final FeedbackInteractor interactor;

    @Inject
    public FeedbackViewModel(FeedbackInteractor interactor) {
        this.interactor = interactor;
    }
}
