/*
 * An abstract fragment base with one package-private Analytics field, assigned by its members
 * injector; LoginScreenFragment extends it.
 */
package ru.pelraro.auth;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * Base of the sign-in screen fragments. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public abstract class BaseLoginScreenFragment extends Fragment {

    @Inject
    Analytics analytics;
}
