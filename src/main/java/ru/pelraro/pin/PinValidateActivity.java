/*
 * Adds the background setter, the validation service and the analytics to the fields inherited
 * from PinBaseActivity. All three are package-private so the injector can write them.
 */
package ru.pelraro.pin;

import javax.inject.Inject;

/**
 * The screen that asks for the PIN code. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class PinValidateActivity extends PinBaseActivity {

    @Inject
    BackgroundSetter backgroundSetter;

    @Inject
    PinValidationService pinValidationService;

    @Inject
    PinAnalytics pinAnalytics;
}
