/*
 * Keeps the MailCategoryFeedbackInteractor that Hilt injects for the view model's lifetime; the
 * bindings in MailCategoryFeedbackViewModel_HiltModules let Hilt's view model factory create it.
 */
package ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * The view model of the plate that asks for feedback on a mail's category: it holds what the Hilt
 * component gives it. Only the component creates it.
 */
@HiltViewModel
public class MailCategoryFeedbackViewModel extends ViewModel {
    private final MailCategoryFeedbackInteractor interactor;

    @Inject
    public MailCategoryFeedbackViewModel(MailCategoryFeedbackInteractor interactor) {
        this.interactor = interactor;
    }
}
