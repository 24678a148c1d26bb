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
     * The path of the font file among the app's assets.
     */
    public static String loadFont(String fontFile) {
        return "fonts/" + fontFile;
    }

    public void setFont(String fontPath) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontPath));
    }
}
