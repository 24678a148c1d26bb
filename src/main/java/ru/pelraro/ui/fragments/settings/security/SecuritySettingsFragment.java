package ru.pelraro.ui.fragments.settings.security;

import androidx.fragment.app.Fragment;

/**
 * The fragment of the security settings. Only the Hilt component names it; it declares no injected
 * field of its own.
 */
public class SecuritySettingsFragment extends Fragment {
}
