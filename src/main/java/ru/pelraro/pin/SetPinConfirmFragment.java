package ru.pelraro.pin;

import androidx.fragment.app.Fragment;

/**
 * The fragment that confirms a new PIN code. Only the Hilt component names it; it declares no
 * injected field of its own.
 */
public class SetPinConfirmFragment extends Fragment {
}
