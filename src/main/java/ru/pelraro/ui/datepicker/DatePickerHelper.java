/*
 * Static helper that ties a fragment's options menu to the picker's state.
 */
package ru.pelraro.ui.datepicker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * What a screen does while its date and time picker is open: its menu is hidden until the picker
 * closes.
 */
public final class DatePickerHelper {

    /**
     * Not instantiable; only the static method is used.
     */
    private DatePickerHelper() {
    }

    public static void onPickerStateChanged(@NonNull Fragment fragment, boolean opened) {
        fragment.setMenuVisibility(!opened);
    }
}
