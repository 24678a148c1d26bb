/*
 * Each filter supplies its picker title as a string resource id, resolved later through a Context,
 * so the text follows the device language.
 */
package ru.pelraro.ui.fragments.mailbox.filter;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * A filter of the mail list (which of the folder's mails it shows), as the list's filter picker
 * names it.
 */
public interface Filter {

    /**
     * The title of the filter in the picker.
     */
    @NonNull
    TitleResource titleResource();

    /**
     * A title given as a string resource.
     */
    interface TitleResource {
        @StringRes
        int stringRes();
    }
}
