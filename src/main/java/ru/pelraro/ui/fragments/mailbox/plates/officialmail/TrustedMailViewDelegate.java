/*
 * A plate for mails whose getDkim value equals pass, ignoring case. One isTrusted check gates both
 * shouldShow, for the owner's current content, and trackAction, for the content passed in, so
 * actions on other mails are never reported.
 */
package ru.pelraro.ui.fragments.mailbox.plates.officialmail;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.TrustedAnalyticsType;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * Tells that a mail comes from a trusted sender (its signature checked out), and reports what the
 * user does with such mails.
 */
public class TrustedMailViewDelegate extends AbstractPlateDelegate {
    private static final String DKIM_PASS = "pass";

    public <O extends PlateOwner & TrustedMailOwner> TrustedMailViewDelegate(@NonNull Context context, @NonNull O owner,
                                                                              @NonNull PlateViewOwner viewOwner) {
        super(context, owner, viewOwner);
    }

    private static boolean isTrusted(@Nullable MailMessageContent content) {
        // A null content or a null DKIM value counts as untrusted, as equalsIgnoreCase is false
        // for null; PASS and Pass both count as trusted.
        return content != null && DKIM_PASS.equalsIgnoreCase(content.getDkim());
    }

    @Override
    protected boolean shouldShow() {
        return isTrusted(owner.getMessageContent());
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        return context.getString(R.string.trusted_mail_plate);
    }

    /**
     * Reports the action on the mail when it comes from a trusted sender.
     */
    public void trackAction(@NonNull TrustedAnalyticsType type, @Nullable MailMessageContent content) {
        if (isTrusted(content)) {
            // The event name is Trusted followed by the type's name; a type named Spam gives
            // TrustedSpam.
            MailAppDependencies.analytics(context).messageAction("Trusted" + type.getName());
        }
    }

    /**
     * The screen of a trusted mail: it marks it as spam or deletes it.
     */
    public interface TrustedMailOwner {
        @NonNull
        TrustedMailViewDelegate getTrustedMailDelegate();

        void onMarkSpamClick();

        void onDeleteClick();
    }
}
