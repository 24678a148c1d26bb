/*
 * Adds the background setter and the error reporter to the fields inherited from PinBaseActivity.
 * Both are package-private so the injector can write them.
 */
package ru.pelraro.pin;

import javax.inject.Inject;

import ru.pelraro.uikit.reporter.ErrorReporter;

/**
 * The screen that changes the PIN code. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class PinChangeActivity extends PinBaseActivity {

    @Inject
    BackgroundSetter backgroundSetter;

    @Inject
    ErrorReporter errorReporter;
}
