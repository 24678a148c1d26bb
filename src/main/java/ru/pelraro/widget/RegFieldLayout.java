package ru.pelraro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * A registration form field with its error text (the child R.id.reg_field_error), shown only
 * while the field's value is wrong.
 */
public class RegFieldLayout extends LinearLayout implements RegViewInterface {

    public RegFieldLayout(Context context) {
        super(context);
    }

    public RegFieldLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showError(boolean show) {
        View error = findViewById(R.id.reg_field_error);
        if (error != null) {
            error.setVisibility(show ? VISIBLE : GONE);
        }
    }
}
