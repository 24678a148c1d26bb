/*
 * Builds a plain vertical card in code from the ContactInfo passed in the intent: one text line
 * per present field, plus a note when notifications are muted. It sets RESULT_OK up front, so any
 * close reports success to the caller.
 */
package ru.pelraro.ui.addressbook.card;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.my.mail.R;

import ru.pelraro.ui.addressbook.model.ContactInfo;

/**
 * The card of a contact ("contactInfo"): its name and address, and whether notifications from the
 * address are muted. Closing it answers the screen that opened it.
 */
public class ContactActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContactInfo contact = (ContactInfo) getIntent().getSerializableExtra("contactInfo");
        LinearLayout card = new LinearLayout(this);
        card.setOrientation(LinearLayout.VERTICAL);
        // Without the extra the card is empty but still shown.
        if (contact != null) {
            addLine(card, contact.getName());
            addLine(card, contact.getEmail());
            if (contact.isMuted()) {
                addLine(card, getString(R.string.contact_notifications_muted));
            }
        }
        setContentView(card);
        // Set already in onCreate, so backing out still returns RESULT_OK.
        setResult(Activity.RESULT_OK);
    }

    private void addLine(LinearLayout card, String text) {
        // A null field, such as a missing name, adds no line.
        if (text != null) {
            TextView line = new TextView(this);
            line.setText(text);
            card.addView(line);
        }
    }
}
