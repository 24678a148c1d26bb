/*
 * Sets a text view's typeface by family name: loadFont turns a font file name from Fonts into that
 * name, and setFont applies it in the normal style.
 */
package ru.pelraro.uikit.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view whose typeface is one of the app's {@link Fonts}.
 */
public class FontTextView extends AppCompatTextView {

    public FontTextView(Context context) {
        super(context);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The font's family name: the file name without its extension, so the system family of that
     * name is used when the file itself is not shipped.
     */
    public static String loadFont(String fontFile) {
        int dot = fontFile.lastIndexOf('.');
        // Only the last dot counts, and a dot at the start is not cut: "Roboto-Medium.ttf" gives
        // "Roboto-Medium", while a name with no dot comes back whole.
        return dot > 0 ? fontFile.substring(0, dot) : fontFile;
    }

    public void setFont(String fontFamily) {
        setTypeface(Typeface.create(fontFamily, Typeface.NORMAL));
    }
}
