package ru.pelraro.logic.addressbook;

import android.content.Context;
import android.text.TextUtils;

import ru.pelraro.uikit.view.FilteredAutoCompleteTextView;

/**
 * Custom behaviour of autocomplete view for different delimiters handling.
 *
 */
public class AutoCompleteTextViewCustom extends FilteredAutoCompleteTextView {

    /**
     * Creates an AutoCompleteTextView with the specified context and default style.
     *
     * @param context The context the view is running in, through which it can access the current theme, resources, etc.
     */
    public AutoCompleteTextViewCustom(Context context) {
        super(context);
    }

    @Override
    protected void replaceText(CharSequence selectedItem) {
        String oldText = getText().toString();
        String newText = selectedItem.toString();
        if (!TextUtils.isEmpty(oldText)) {
            int lastDelimeterPosition = Math.max(oldText.lastIndexOf(','), oldText.lastIndexOf(';'));
            if (lastDelimeterPosition != -1 && !TextUtils.isEmpty(oldText.substring(0, lastDelimeterPosition).trim())) {
                String substring = oldText.substring(0, lastDelimeterPosition);
                // Adds ", " unless that text already ends in ',' or ';'.
                char lastChar = substring.trim().charAt(substring.trim().length() - 1);
                if (lastChar == ',' || lastChar == ';') {
                    newText = new StringBuffer(substring).append(selectedItem.toString()).toString();
                } else {
                    newText = new StringBuffer(substring).append(", ").append(selectedItem).toString();
                }
            }
        }
        super.replaceText(newText);
    }
}
