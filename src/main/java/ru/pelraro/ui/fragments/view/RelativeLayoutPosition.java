/*
 * A RelativeLayout that shows or hides two of its descendants, the two-pane container and the
 * reply menu container, looking each one up by id on every call. A hidden view is set to GONE, so
 * it takes no space in the layout.
 */
package ru.pelraro.ui.fragments.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

/**
 * The layout of the two-panel screen: the list, and beside it the mail view and its reply menu,
 * shown only while a mail is open.
 */
public class RelativeLayoutPosition extends RelativeLayout {

    public RelativeLayoutPosition(@NonNull Context context) {
        super(context);
    }

    public RelativeLayoutPosition(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMailViewVisible(boolean visible) {
        setVisible(R.id.two_pane_container, visible);
    }

    /**
     * Shows or hides the reply menu of the mail view.
     */
    public void setMenuEnabled(boolean enabled) {
        setVisible(R.id.reply_menu_container, enabled);
    }

    /**
     * If no view with the id is found under this layout, the call does nothing and throws nothing.
     */
    private void setVisible(int id, boolean visible) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
