/*
 * Shows a vertical list of three text actions for one address, each handing the address's email to
 * the matching listener method. Tapping an action first dismisses the popup and then runs the
 * action.
 */
package ru.pelraro.ui.fragments.view;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.my.mail.R;

/**
 * The actions offered on a mail address bubble: copy the address, write to it, find its mails.
 */
public class BubblePopupWindow extends PopupWindow {

    /**
     * Runs the actions chosen in the popup.
     */
    public interface BubbleActionsListener {
        void copyEmail(String email);

        void sendEmail(String email);

        void onSearchFromClick(String email);
    }

    public BubblePopupWindow(Activity activity, AddressViewModel address, BubbleActionsListener listener) {
        super(activity);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Read once and captured by all three actions.
        final String email = address.getEmail();
        addAction(activity, content, R.string.action_email_copy, () -> listener.copyEmail(email));
        addAction(activity, content, R.string.action_email_send, () -> listener.sendEmail(email));
        addAction(activity, content, R.string.action_email_find, () -> listener.onSearchFromClick(email));
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
    }

    private void addAction(Activity activity, LinearLayout content, int title, Runnable action) {
        TextView item = new TextView(activity);
        item.setText(title);
        item.setOnClickListener(view -> {
            // Dismissed before the action runs, so an action that opens another screen or popup
            // does not find this one still showing.
            dismiss();
            action.run();
        });
        content.addView(item);
    }
}
