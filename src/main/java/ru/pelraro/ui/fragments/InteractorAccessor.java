package ru.pelraro.ui.fragments;

/**
 * The access checks that a screen hands to its interactors, so that an operation runs only once
 * access to the account and folder is given.
 */
public class InteractorAccessor {
}
