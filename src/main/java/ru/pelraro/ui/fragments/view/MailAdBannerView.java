/*
 * Shows or hides the disclaimer child of an ad banner by setting its visibility.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * The view of a list banner that can show the ad's disclaimer over the ad: its child with the id
 * {@code disclaimer_dialog_view}.
 */
public class MailAdBannerView extends MailsBannerView {

    public MailAdBannerView(@NonNull Context context) {
        super(context);
    }

    public MailAdBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDisclaimer() {
        setDisclaimerVisibility(View.VISIBLE);
    }

    public void hideDisclaimer() {
        setDisclaimerVisibility(View.GONE);
    }

    private void setDisclaimerVisibility(int visibility) {
        // Looked up on every call, so a disclaimer added after inflation is still found.
        View disclaimer = findViewById(R.id.disclaimer_dialog_view);
        // A banner whose layout has no disclaimer child is left unchanged, so both calls then do
        // nothing.
        if (disclaimer != null) {
            disclaimer.setVisibility(visibility);
        }
    }
}
