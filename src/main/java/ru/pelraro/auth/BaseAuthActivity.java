/*
 * An abstract activity base holding two package-private injected fields, which
 * BaseAuthActivity_MembersInjector assigns; LoginActivity extends it.
 */
package ru.pelraro.auth;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

/**
 * Base of the sign-in and registration screens. Only the Hilt component names it, so it holds just
 * the fields the component injects.
 */
public abstract class BaseAuthActivity extends AppCompatActivity {

    @Inject
    VkConnectSignInDelegate vkConnectSignInDelegate;

    @Inject
    Analytics analytics;
}
