package ru.pelraro.pin;

import androidx.fragment.app.Fragment;

/**
 * Base of the fragments that check the PIN code. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public abstract class ValidatePinFragmentBase extends Fragment {
}
