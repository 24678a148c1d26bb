/*
 * An ad banner view that adds nothing to AbstractMailsItemView; both constructors pass their
 * arguments straight to it, the second one for inflation from a layout.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * The view of an ad banner in a mail list or in a mail.
 */
public class MailsBannerView extends AbstractMailsItemView {

    public MailsBannerView(Context context) {
        super(context);
    }

    public MailsBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
