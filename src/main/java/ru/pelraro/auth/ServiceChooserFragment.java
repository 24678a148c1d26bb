/*
 * A fragment shell holding only an Analytics field, which ServiceChooserFragment_MembersInjector
 * assigns after the fragment is created.
 */
package ru.pelraro.auth;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

/**
 * The fragment that chooses the mail service to sign in to. Only the Hilt component names it, so it
 * holds just the fields the component injects.
 */
public class ServiceChooserFragment extends Fragment {

    @Inject
    Analytics analytics;
}
