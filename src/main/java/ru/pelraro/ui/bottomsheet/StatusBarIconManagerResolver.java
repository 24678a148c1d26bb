/*
 * Lets a sheet reach the manager of its host without knowing the host's type.
 */
package ru.pelraro.ui.bottomsheet;

import androidx.annotation.NonNull;

/**
 * A screen whose status bar icons the sheets opened over it switch.
 */
public interface StatusBarIconManagerResolver {

    @NonNull
    StatusBarIconManager getStatusBarIconManager();
}
