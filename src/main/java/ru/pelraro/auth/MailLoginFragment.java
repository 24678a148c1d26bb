/*
 * A fragment with one package-private injected Analytics field, set after creation by
 * MailLoginFragment_MembersInjector.
 */
package ru.pelraro.auth;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * The fragment that signs in a mail account. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class MailLoginFragment extends Fragment {

    @Inject
    Analytics analytics;
}
