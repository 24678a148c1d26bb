package ru.pelraro.pin;

import androidx.fragment.app.Fragment;

/**
 * Base of the PIN code fragments. Only the Hilt component names it; it declares no injected field
 * of its own.
 */
public abstract class PinFragmentBase extends Fragment {
}
