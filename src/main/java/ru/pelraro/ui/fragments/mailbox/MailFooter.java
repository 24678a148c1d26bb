/*
 * Builds a vertical card in code: title, description and button, stacked in that order. bind sets
 * the title from the mail info and gives the card and the button the same listener. The
 * description and the button text are set on their own and keep their values until set again.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.pelraro.logic.content.MailInfo;

/**
 * The card at the bottom of a mail that offers an action on its sender: the sender's name, a
 * description and the action button.
 */
public class MailFooter extends LinearLayout {
    private final TextView titleView;
    private final TextView descriptionView;
    private final Button actionView;

    public MailFooter(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        descriptionView = new TextView(context);
        actionView = new Button(context);
        addView(titleView);
        addView(descriptionView);
        addView(actionView);
    }

    /**
     * Shows the sender; the whole card and its button run the listener.
     */
    public void bind(MailInfo mailInfo, View.OnClickListener onClickListener) {
        // The title is the mail info's name.
        titleView.setText(mailInfo.getName());
        // Both views get the same listener, so a handler can tell a card tap from a button tap
        // only by the view it receives.
        setOnClickListener(onClickListener);
        actionView.setOnClickListener(onClickListener);
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    public void setActionText(String actionText) {
        actionView.setText(actionText);
    }
}
