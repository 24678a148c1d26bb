/*
 * A text view that fills the agreement sentence from a string resource with the given action and
 * forwards taps to an optional listener. The click handler is set once in the constructor and
 * reads the listener field only at tap time, so setListener can swap or clear the listener later.
 */
package ru.pelraro.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.my.mail.R;

/**
 * The line under a VK ID action that says the action accepts the VK ID terms; a tap on it opens
 * the terms through the listener.
 */
public class VkAuthAgreementsView extends AppCompatTextView {
    @Nullable
    private VkAuthAgreementsListener listener;

    public VkAuthAgreementsView(Context context) {
        this(context, null);
    }

    public VkAuthAgreementsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            // A tap with no listener set does nothing.
            if (listener != null) {
                listener.onConsentClicked();
            }
        });
    }

    /**
     * The action the terms are accepted by, as the sentence names it ("bind", ...).
     */
    public void setActionText(String actionText) {
        // The action text is the format argument of the string resource, and each call replaces
        // the whole sentence.
        setText(getContext().getString(R.string.vk_auth_agreements_text, actionText));
    }

    public void setListener(@Nullable VkAuthAgreementsListener listener) {
        this.listener = listener;
    }

    public interface VkAuthAgreementsListener {
        void onConsentClicked();
    }
}
