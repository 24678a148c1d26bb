/*
 * Receives analytics and the translation interactor from the Hilt component through its
 * constructor and keeps both in final fields; it declares no other members.
 */
package ru.pelraro.ui.fragments.mailbox.mailview;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateLetterInteractor;

/**
 * The view model of the translation section of the mail screen: it holds what the Hilt component
 * gives it. Only the component creates it.
 */
@HiltViewModel
public class TranslateSectionViewModel extends ViewModel {
    private final MailAppAnalytics analytics;
    private final TranslateLetterInteractor interactor;

    /**
     * The injected constructor is what the component builds it with; its registration lies in
     * TranslateSectionViewModel_HiltModules.
     */
    @Inject
    public TranslateSectionViewModel(MailAppAnalytics analytics, TranslateLetterInteractor interactor) {
        this.analytics = analytics;
        this.interactor = interactor;
    }
}
