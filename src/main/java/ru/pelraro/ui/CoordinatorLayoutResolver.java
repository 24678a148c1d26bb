/*
 * Lets a fragment reach its screen's coordinator layout without knowing the activity class.
 * Callers must handle a null result.
 */
package ru.pelraro.ui;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Gives the coordinator layout that snackbars and bottom bars of a screen are placed in.
 */
public interface CoordinatorLayoutResolver {

    @Nullable
    CoordinatorLayout getCoordinatorLayout();
}
