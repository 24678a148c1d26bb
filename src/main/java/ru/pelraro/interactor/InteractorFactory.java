/*
 * Declares the two interactors a screen gets, both non-null; whether repeated calls return the
 * same instance is left to the implementation.
 */
package ru.pelraro.interactor;

import androidx.annotation.NonNull;

import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor;

/**
 * Makes the interactors of a screen.
 */
public interface InteractorFactory {

    @NonNull
    MailItemActionsInteractor createMailItemActionsInteractor();

    /**
     * The contacts the active account writes with the most.
     */
    @NonNull
    MostPriorityContactsInteractor mostPriorityContactsInteractor();
}
