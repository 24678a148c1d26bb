/*
 * Declares a fragment whose only member is the analytics field, set by its members injector after
 * creation.
 */
package ru.pelraro.auth.webview;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;

/**
 * The web sign-in fragment that gets an OAuth access token. Only the Hilt component names it, so it
 * holds just the fields the component injects.
 */
public class OAuthAccessTokenFragment extends Fragment {

    @Inject
    Analytics analytics;
}
