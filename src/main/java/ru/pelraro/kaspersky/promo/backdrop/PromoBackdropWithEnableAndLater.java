package ru.pelraro.kaspersky.promo.backdrop;

import androidx.fragment.app.Fragment;

/**
 * The promo backdrop of the protection feature with enable and later buttons. Only the Hilt
 * component names it; it declares no injected field of its own.
 */
public class PromoBackdropWithEnableAndLater extends Fragment {
}
