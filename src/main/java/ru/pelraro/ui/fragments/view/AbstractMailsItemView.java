/*
 * Base of mail list rows that draws a hairline divider across the full width, at the top or bottom
 * edge; the colour is read from the theme once, and changing the alignment redraws the view.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * An item of a mail list, drawn with a divider line at its bottom or top edge.
 */
public abstract class AbstractMailsItemView extends FrameLayout {

    /**
     * The edge the divider is drawn at.
     */
    public enum DividerAlignment {
        TOP, BOTTOM
    }

    private final Paint dividerPaint = new Paint();
    private DividerAlignment dividerAlignment = DividerAlignment.BOTTOM;

    public AbstractMailsItemView(Context context) {
        this(context, null);
    }

    public AbstractMailsItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, and without this the divider would never be drawn.
        setWillNotDraw(false);
        dividerPaint.setColor(context.getResources().getColor(com.my.mail.R.color.border, context.getTheme()));
    }

    public void setDividerAlignment(DividerAlignment dividerAlignment) {
        this.dividerAlignment = dividerAlignment;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getHeight() - 1 keeps the line inside the view: a row 48 pixels high draws at y 47,
        // whereas y 48 would fall outside it.
        float y = dividerAlignment == DividerAlignment.TOP ? 0 : getHeight() - 1;
        canvas.drawLine(0, y, getWidth(), y, dividerPaint);
    }
}
