/*
 * View size and padding helpers: converting dp to pixels, saving and restoring all four paddings
 * as one Rect, and shortening a TextView's text with an ellipsis.
 */
package ru.pelraro.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Sizes and paddings of views.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(float dp, @NonNull Context context) {
        // Rounded to the nearest pixel. For example, 10 dp at density 2.75 is 27.5, which becomes
        // 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * The view's paddings as a rect: left, top, right, bottom.
     */
    @NonNull
    public static Rect getPaddings(@NonNull View view) {
        // Paired with setPaddings, this saves the paddings so they can be restored later.
        return new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddings(@NonNull View view, @NonNull Rect paddings) {
        view.setPadding(paddings.left, paddings.top, paddings.right, paddings.bottom);
    }

    /**
     * Cuts the view's text to at most the given number of characters, ending it with an ellipsis.
     */
    public static void truncate(@NonNull TextView view, int maxLength) {
        CharSequence text = view.getText();
        // The ellipsis is added after maxLength characters, so "Hello world" with 5 becomes
        // "Hello…", which is six characters. Joining with + makes a plain String, so any spans are
        // lost.
        if (text != null && text.length() > maxLength) {
            view.setText(text.subSequence(0, maxLength) + "\u2026");
        }
    }
}
