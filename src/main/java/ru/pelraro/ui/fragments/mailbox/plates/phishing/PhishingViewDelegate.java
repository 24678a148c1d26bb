/*
 * A phishing warning plate: shouldShow needs loaded content marked as maybe phishing, the phishing
 * config enabled and no report stored by PhishingProvider for the mail id. A tap hands the report
 * to the owner and hides the plate. The type parameter makes one object serve as both PlateOwner
 * and PhishingOwner.
 */
package ru.pelraro.ui.fragments.mailbox.plates.phishing;

import android.content.Context;

import androidx.annotation.NonNull;

import com.my.mail.R;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;

/**
 * Warns that a mail may be phishing, while the configuration asks for the warning and the user
 * has not reported the mail yet; a tap on the warning reports it.
 */
public class PhishingViewDelegate extends AbstractPlateDelegate {
    @NonNull
    private final PhishingOwner phishingOwner;

    public <O extends PlateOwner & PhishingOwner> PhishingViewDelegate(@NonNull Context context, @NonNull O owner,
                                                                        @NonNull PlateViewOwner viewOwner) {
        super(context, owner, viewOwner);
        this.phishingOwner = owner;
    }

    @Override
    protected boolean shouldShow() {
        MailMessageContent content = owner.getMessageContent();
        // The cheap content checks come first; the configuration and the preference read run only
        // for a mail that may be phishing.
        return content != null && content.isMaybePhishing()
                && ConfigurationRepository.from(context).getConfiguration().getPhishingConfig().isEnabled()
                && !PhishingProvider.isPlateShown(context, content.getId());
    }

    @NonNull
    @Override
    protected CharSequence getText() {
        return context.getString(R.string.phishing_plate);
    }

    @Override
    protected void onPlateClicked() {
        // The plate is hidden here directly; later checks keep it hidden only once the mail id is
        // stored through PhishingProvider.reportPhishing.
        phishingOwner.onPhishingReport();
        hide();
    }

    /**
     * The screen of a mail that may be phishing: it reports the mail, offers to mark it as spam,
     * shows its sender again and opens the page about safe mail.
     */
    public interface PhishingOwner {
        void onPhishingReport();

        void onSpamReportRequested();

        void refreshHeader();

        void openSecurityLink();
    }
}
