/*
 * A plain Fragment with one injected analytics field, package-private so its members injector can
 * assign it.
 */
package ru.pelraro.registration.ui;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;

/**
 * The fragment that confirms a registration with a secret question. Only the Hilt component names
 * it, so it holds just the fields the component injects.
 */
public class ConfirmationQuestionFragment extends Fragment {

    @Inject
    Analytics analytics;
}
