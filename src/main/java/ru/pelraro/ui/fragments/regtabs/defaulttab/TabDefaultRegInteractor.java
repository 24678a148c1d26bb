/*
 * Holds the IsAgeBelow14UseCase it is built with in a final field; TabDefaultRegViewModel takes it
 * as its interactor.
 */
package ru.pelraro.ui.fragments.regtabs.defaulttab;

import ru.pelraro.ui.fragments.regtabs.childtab.IsAgeBelow14UseCase;

/**
 * What the default registration tab asks: whether the birthday entered is below 14.
 */
public class TabDefaultRegInteractor {
    private final IsAgeBelow14UseCase isAgeBelow14UseCase;

    public TabDefaultRegInteractor(IsAgeBelow14UseCase isAgeBelow14UseCase) {
        this.isAgeBelow14UseCase = isAgeBelow14UseCase;
    }
}
