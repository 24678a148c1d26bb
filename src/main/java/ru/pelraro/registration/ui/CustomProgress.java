/*
 * Requests a title-less window before setContentView, because Dialog needs window features
 * requested before content is added. It then keeps the progress text view so callers can change
 * the text.
 */
package ru.pelraro.registration.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.my.mail.R;

/**
 * A progress dialog with a text that the caller sets; it cannot be cancelled by the user.
 */
public class CustomProgress extends Dialog {
    private final TextView textView;

    public CustomProgress(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_progress);
        setCancelable(false);
        textView = findViewById(R.id.progress_text);
    }

    public TextView getTextView() {
        return textView;
    }
}
