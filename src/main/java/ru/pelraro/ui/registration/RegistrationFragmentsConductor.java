package ru.pelraro.ui.registration;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A registration screen host that shows the registration steps one after another.
 */
public interface RegistrationFragmentsConductor {
    /**
     * Shows the step over the current one; the tag names it in the back stack, if given.
     */
    void showFragment(Fragment fragment, @Nullable String tag);
}
