/*
 * A RecyclerView that adds no behaviour of its own; both constructors only pass their arguments
 * on, and it sets no adapter or layout manager itself.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of smart reply chips under a mail.
 */
public class SmartReplyView extends RecyclerView {

    public SmartReplyView(Context context) {
        super(context);
    }

    public SmartReplyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
