/*
 * A fragment shell whose only member is an Analytics field, assigned by
 * LoginSuggestFragment_MembersInjector.
 */
package ru.pelraro.auth;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * The fragment that suggests accounts to sign in with. Only the Hilt component names it, so it
 * holds just the fields the component injects.
 */
public class LoginSuggestFragment extends Fragment {

    @Inject
    Analytics analytics;
}
