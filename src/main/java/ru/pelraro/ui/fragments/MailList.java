/*
 * RecyclerView subclass that has only the three standard constructors, so it can be inflated from
 * layout XML with or without a default style attribute. All of its behaviour is RecyclerView's
 * own.
 */
package ru.pelraro.ui.fragments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list view of the mails of a folder, a thread or a search.
 */
public class MailList extends RecyclerView {

    public MailList(@NonNull Context context) {
        super(context);
    }

    public MailList(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MailList(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
