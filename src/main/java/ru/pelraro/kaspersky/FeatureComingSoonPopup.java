/*
 * Dialog fragment with one field that the members injector sets; the field is package-private so
 * that the injector in the same package can assign it.
 */
package ru.pelraro.kaspersky;

import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

/**
 * The popup that tells that a protection feature is coming soon. Only the Hilt component names it,
 * so it holds just the fields the component injects.
 */
public class FeatureComingSoonPopup extends DialogFragment {

    @Inject
    KasperskyAnalytics kasperskyAnalytics;
}
