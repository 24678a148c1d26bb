/*
 * New-mail editor screen plus static helpers that build the intent opening it. The helpers always
 * target WriteActivity itself and set the action, and putWayToOpenNewEmail adds the entry-point
 * extra. On first creation onCreate inflates the layout and copies recipients, subject and text
 * from the starting intent into the three fields; a recreated screen skips that copy.
 */
package ru.pelraro.ui.writemail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.my.mail.R;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail;

/**
 * The editor of a new mail: its recipients, subject and text, filled from the intent that opened
 * it (the recipients in Intent.EXTRA_EMAIL, the subject and text in EXTRA_SUBJECT and EXTRA_TEXT).
 * The intent also says how the user came to write it ("extra_way_to_open_new_email").
 */
public class WriteActivity extends BaseMailActivity {
    /**
     * Key of the entry-point extra; onCreate here does not read it.
     */
    private static final String EXTRA_WAY_TO_OPEN = "extra_way_to_open_new_email";

    /**
     * The intent of the editor for the action (a new mail, a reply, a draft...).
     */
    @NonNull
    public static Intent createIntentForAction(@NonNull Context context, @NonNull String action) {
        // The target is always WriteActivity, whatever the action is.
        return new Intent(context, WriteActivity.class).setAction(action);
    }

    /**
     * The intent of the editor for the action named by the string resource.
     */
    @NonNull
    public static Intent createIntentForActionRes(@NonNull Context context, @StringRes int actionRes) {
        // Resolves the string through the given context, then delegates.
        return createIntentForAction(context, context.getString(actionRes));
    }

    public static void putWayToOpenNewEmail(@NonNull Intent intent, @NonNull WayToOpenNewEmail way) {
        intent.putExtra(EXTRA_WAY_TO_OPEN, way);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_activity);
        // Only when there is no saved state, so after a rotation the restored fields keep what the
        // user typed instead of the intent's values.
        if (savedInstanceState == null) {
            fillFrom(getIntent());
        }
    }

    private void fillFrom(Intent intent) {
        // Example: {"one", "two"} is shown as "one, two"; a missing extra leaves the field as the
        // layout sets it.
        String[] recipients = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
        if (recipients != null) {
            this.<EditText>findViewById(R.id.write_to).setText(TextUtils.join(", ", recipients));
        }
        // Read as a CharSequence so styled text keeps its spans; a missing subject or text leaves
        // that field untouched.
        CharSequence subject = intent.getCharSequenceExtra(Intent.EXTRA_SUBJECT);
        if (subject != null) {
            this.<EditText>findViewById(R.id.write_subject).setText(subject);
        }
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            this.<EditText>findViewById(R.id.write_body).setText(text);
        }
    }
}
