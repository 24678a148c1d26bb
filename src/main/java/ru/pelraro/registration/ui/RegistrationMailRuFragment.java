package ru.pelraro.registration.ui;

import androidx.fragment.app.Fragment;

/**
 * The registration fragment of a mail account. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class RegistrationMailRuFragment extends Fragment {
}
