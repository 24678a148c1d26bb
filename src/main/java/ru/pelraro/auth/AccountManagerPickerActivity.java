/*
 * An activity shell with one injected Analytics field, set by
 * AccountManagerPickerActivity_MembersInjector after creation.
 */
package ru.pelraro.auth;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * The screen that picks one of the device's accounts for sign-in. Only the Hilt component names it,
 * so it holds just the fields the component injects.
 */
public class AccountManagerPickerActivity extends AppCompatActivity {

    /**
     * Package-private so the injector can assign it directly.
     */
    @Inject
    Analytics analytics;
}
