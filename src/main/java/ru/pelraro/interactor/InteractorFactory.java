package ru.pelraro.interactor;

import androidx.annotation.NonNull;

import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor;

/**
 * Makes the interactors of a screen.
 */
public interface InteractorFactory {

    @NonNull
    MailItemActionsInteractor createMailItemActionsInteractor();
}
