/*
 * Declares a fragment that holds only the analytics field, which its members injector fills after
 * creation.
 */
package ru.pelraro.auth.webview;

import androidx.fragment.app.Fragment;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;

/**
 * The fragment that signs in through the device's Google account. Only the Hilt component names it,
 * so it holds just the fields the component injects.
 */
public class NativeGoogleSignInFragment extends Fragment {

    @Inject
    Analytics analytics;
}
