/*
 * Declares the two fields every PIN activity gets injected. They are package-private so that the
 * members injector in this package can assign them.
 */
package ru.pelraro.pin;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the PIN code screens. Only the Hilt component names it, so it holds just the fields the
 * component injects.
 */
public abstract class PinBaseActivity extends AppCompatActivity {

    @Inject
    PinNavigator pinNavigator;

    @Inject
    PinDataRepository pinDataRepository;
}
