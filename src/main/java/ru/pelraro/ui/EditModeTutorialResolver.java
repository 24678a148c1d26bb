/*
 * Lets a mail list fetch both its tutorial content and the listener of that tutorial from the
 * hosting screen.
 */
package ru.pelraro.ui;

import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider;

/**
 * A host that gives its mail list the edit mode tutorial: what to show and who is told about it.
 */
public interface EditModeTutorialResolver {

    EditModeTutorialListener getEditModeTutorialListener();

    EditModeTutorialProvider getEditModeTutorialProvider();
}
