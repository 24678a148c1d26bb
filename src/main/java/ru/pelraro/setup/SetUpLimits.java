/*
 * Derives row and column limits from the snippet text size dimension in pixels and the longer
 * display side, so portrait and landscape give the same limits.
 */
package ru.pelraro.setup;

import com.my.mail.R;

import ru.pelraro.MailApplication;
import ru.pelraro.util.Limits;

class SetUpLimits extends SetUpService<Limits> {

    @Override
    public Limits createService(MailApplication application) {
        float snippetTextSize = application.getResources().getDimension(R.dimen.snippet_text_size);

        float greaterDisplaySide = Math.max(application.getResources().getDisplayMetrics().heightPixels,
                           application.getResources().getDisplayMetrics().widthPixels);

        int maxRows = calculateMaxRows(greaterDisplaySide, snippetTextSize);
        int maxColumns = calculateMaxColumns(greaterDisplaySide, snippetTextSize);

        return new Limits(maxRows, maxColumns);
    }

    public SetUpLimits() {
        super(Limits.class);
    }

    /**
     * Example with text size 14 px and side 1920: 14 * 6 = 84, 1920 / 84 = 22.86 rounds to 23,
     * minus 1 gives 22 columns.
     */
    private int calculateMaxColumns(float displaySide, float snippetTextSize) {
        float onScreenLetterWidth = snippetTextSize * 6;
        float letterTextScale = 1;

        int maxColumns = Math.round(displaySide / (onScreenLetterWidth * letterTextScale));
        return maxColumns - 1;
    }

    /**
     * Evaluated left to right as (side / (size / 2.4)) * 2; with 14 px and 1920 that is 5.83, then
     * 329.1, then 658.3, rounded to 658 rows.
     */
    private int calculateMaxRows(float displaySide, float snippetTextSize) {
        float rowHeightHack = 2.4f;
        float onScreenRowHeight = snippetTextSize / rowHeightHack;
        float rowHeightScale = 2;

        int maxRows = Math.round(displaySide / onScreenRowHeight * rowHeightScale);
        return maxRows;
    }

}
