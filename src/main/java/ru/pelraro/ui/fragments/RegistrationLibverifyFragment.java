package ru.pelraro.ui.fragments;

import androidx.fragment.app.Fragment;

/**
 * The fragment that confirms a registration by phone verification. Only the Hilt component names
 * it; it declares no injected field of its own.
 */
public class RegistrationLibverifyFragment extends Fragment {
}
