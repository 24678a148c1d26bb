/*
 * Builds a vertical LinearLayout shaped like a mail list row: three single-line TextViews that
 * each hold a space, padded on all sides by a dp amount that depends on the chosen look.
 * withNewTheme may be called at any point before build. prepare is optional, since build makes the
 * row itself when none exists yet.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ru.pelraro.utils.ViewUtils;

/**
 * Builds a row of the mail list as it is drawn (sender, subject and snippet lines), in the compact
 * look or in the new theme's, so that its height can be measured.
 */
public class MailItemBuilder {
    /**
     * Padding on every side in dp: the compact value by default, the new theme's value after
     * withNewTheme; build turns the chosen one into pixels with ViewUtils.dpToPx.
     */
    private static final float COMPACT_PADDING_DP = 8f;
    private static final float NEW_THEME_PADDING_DP = 12f;

    @NonNull
    private final Context context;
    private float paddingDp = COMPACT_PADDING_DP;
    private LinearLayout row;

    public MailItemBuilder(@NonNull Context context) {
        this.context = context;
    }

    /**
     * Makes the row with its lines.
     */
    public MailItemBuilder prepare() {
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // One TextView per line of the row. Single-line mode keeps each one to a single line's
        // height, whatever its text.
        for (int i = 0; i < 3; i++) {
            TextView line = new TextView(context);
            line.setSingleLine(true);
            line.setText(" ");
            row.addView(line);
        }
        return this;
    }

    /**
     * Draws the row in the new theme's look.
     */
    public MailItemBuilder withNewTheme() {
        paddingDp = NEW_THEME_PADDING_DP;
        return this;
    }

    @NonNull
    public View build() {
        if (row == null) {
            prepare();
        }
        // Padding is applied here rather than in prepare, so withNewTheme still takes effect when
        // it is called after prepare. Each build pads and returns the same row object again.
        int padding = ViewUtils.dpToPx(paddingDp, context);
        row.setPadding(padding, padding, padding, padding);
        return row;
    }
}
