package ru.pelraro.kaspersky.promo.backdrop;

import androidx.fragment.app.Fragment;

/**
 * The promo backdrop of the protection feature with an enable button. Only the Hilt component names
 * it; it declares no injected field of its own.
 */
public class PromoBackdropWithEnable extends Fragment {
}
