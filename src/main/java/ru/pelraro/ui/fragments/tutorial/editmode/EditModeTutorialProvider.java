package ru.pelraro.ui.fragments.tutorial.editmode;

/**
 * Gives the steps of the tutorial that shows a mail list's edit mode.
 */
public interface EditModeTutorialProvider {
}
