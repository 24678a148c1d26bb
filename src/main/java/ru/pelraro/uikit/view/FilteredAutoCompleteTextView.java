/*
 * A plain suggestion text field with only the code constructor, so it is built in code rather than
 * inflated from a layout.
 */
package ru.pelraro.uikit.view;

import android.content.Context;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

/**
 * The app's text field with suggestions as the user types.
 */
public class FilteredAutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public FilteredAutoCompleteTextView(Context context) {
        super(context);
    }
}
