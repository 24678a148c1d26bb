/*
 * Defines footer variants, each of which builds its own view and puts it into a footer
 * configuration. Through FooterBroker, the two card variants create the footer view and report
 * clicks back. Those two variants place the footer in the CARD section. DISABLED replaces the card
 * with a blank view in another section.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.my.mail.R;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.logic.content.MailInfo;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.PhoneUtils;

@LogConfig(logLevel = Level.D, logTag = "MailFooterState")
public enum MailFooterState {

    ADD_CONTACT() {
        @Override
        public void apply(final Context context,
                          String relation,
                          @Nullable MetaContact contact,
                          final FooterBroker broker,
                          MailFooterConfiguration<MailViewFragment.FooterSections> config) {

            // Without a contact or an email, no footer is added.
            if (contact == null || TextUtils.isEmpty(contact.getEmail())) {
                return;
            }

            MailInfo mailInfo = MailInfo.fromContact(contact);
            MailFooter footer = broker.createFooter(mailInfo, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    broker.onAddContactClick();
                }
            });
            // Builds one line for each piece that is present: the email when it differs from the
            // name, then the details, then the formatted phone. The last newline is cut off, so an
            // email plus a phone gives "email\nphone", and no parts gives an empty string.
            String subtitle = "";
            StringBuilder subtitleBuilder = new StringBuilder(subtitle);
            if (!TextUtils.equals(mailInfo.getName(), mailInfo.getEmail())) {
                //Append email if differs from name
                subtitleBuilder.append(mailInfo.getEmail()).append("\n");
            }
            if (!TextUtils.isEmpty(contact.getDetails())) {
                subtitleBuilder.append(contact.getDetails()).append("\n");
            }
            if (!TextUtils.isEmpty(contact.getPhone())) {
                subtitleBuilder.append(PhoneUtils.formatPhone(contact.getPhone())).append("\n");
            }
            subtitle = subtitleBuilder.length() > 0 ? subtitleBuilder.substring(0, subtitleBuilder.length() - 1) : subtitle;

            footer.setDescription(subtitle);
            footer.setActionText(footer.getResources().getString(R.string.add_to_contacts));

            // Any footer already in CARD is replaced, because addFooter removes the section first.
            config.addFooter(footer, MailViewFragment.FooterSections.CARD);

            // The analytics event is sent only after the footer has actually been added.
            MailAppDependencies.analytics(context).showAddContactDialog();
        }
    },

    UNSUBSCRIBE() {
        @Override
        public void apply(final Context context, final String emailName,
                          @Nullable MetaContact contact,
                          final FooterBroker broker,
                          MailFooterConfiguration<MailViewFragment.FooterSections> config) {
            // This footer is built from the passed email, and the contact argument is not used.
            final MailInfo mail = MailInfo.fromEmail(emailName);

            MailFooter footer = broker.createFooter(mail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    broker.onUnsubscribeClick();
                }
            });

            footer.setDescription(footer.getResources().getString(R.string.unsubscribe_description, mail.getEmail()));
            footer.setActionText(footer.getResources().getString(R.string.action_unsubscribe_label));

            config.addFooter(footer, MailViewFragment.FooterSections.CARD);
        }
    },

    DISABLED() {
        @Override
        public void apply(final Context context, final String emailName,
                          @Nullable MetaContact contact,
                          final FooterBroker broker,
                          MailFooterConfiguration<MailViewFragment.FooterSections> config) {

            View view = LayoutInflater.from(context).inflate(R.layout.footer_blank, null);
            // Explicit removal is needed because addFooter clears only the section it adds to, and
            // that section is BLANK_FRAME here.
            config.removeFooter(MailViewFragment.FooterSections.CARD);
            config.addFooter(view, MailViewFragment.FooterSections.BLANK_FRAME);
        }
    };
    private static final Log LOG = Log.getLog(MailFooterState.class);


    /**
     * Supplies the footer view for the card variants and receives their clicks.
     */
    public interface FooterBroker {
        void onAddContactClick();

        void onUnsubscribeClick();

        MailFooter createFooter(MailInfo mailInfo, View.OnClickListener infoClickListener);
    }

    ;

    public abstract void apply(Context context,
                               String fromEmail,
                               @Nullable MetaContact contact,
                               FooterBroker broker,
                               MailFooterConfiguration<MailViewFragment.FooterSections> config);
}
