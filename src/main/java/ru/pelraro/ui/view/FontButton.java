/*
 * Button on AppCompatButton with only the context and attribute-set constructors, so it can be
 * created in code and inflated from layouts.
 */
package ru.pelraro.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class FontButton extends AppCompatButton {

    public FontButton(Context context) {
        super(context);
    }

    public FontButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
