/*
 * An abstract activity base with a single package-private Analytics field, which
 * BaseSdkAuthActivity_MembersInjector assigns.
 */
package ru.pelraro.auth;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the screens that sign in through an outside sign-in service. Only the Hilt component
 * names it, so it holds just the fields the component injects.
 */
public abstract class BaseSdkAuthActivity extends AppCompatActivity {

    @Inject
    Analytics analytics;
}
