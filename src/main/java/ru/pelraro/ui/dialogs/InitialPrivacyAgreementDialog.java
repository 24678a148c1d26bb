/*
 * Shows a non-cancelable dialog asking the user to accept the terms of use and privacy policy.
 * Arguments decide whether a newsletter opt-in and an explicit license checkbox are visible.
 * onViewCreated wires the title, the linked message text, both buttons and the two checkbox
 * groups, and taps on links only log analytics through onUrlSelected. Accepting stores the
 * acceptance, license version and newsletter choice, then dismisses, logs and asks ConsentManager
 * for consent. Cancelling calls finishAffinity on the activity.
 */
package ru.pelraro.ui.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vk.qr.R;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.ReceiveNewslettersEvaluator;
import ru.pelraro.util.BuildVariantHelper;
import ru.pelraro.util.LicenseAgreementManager;
import ru.pelraro.util.relocation.AccountRelocationManagerImpl;
import ru.pelraro.util.span.OpenUrlSpan;
import ru.pelraro.utils.Locator;

@AndroidEntryPoint
public class InitialPrivacyAgreementDialog extends Hilt_InitialPrivacyAgreementDialog implements OpenUrlSpan.UrlSelectionListener {
    /**
     * Loaded in setupLinks and used only to supply the two agreement URLs.
     */
    private Configuration configuration;
    @Inject
    ConsentManager consentManager;
    private CheckBox licenseCheckBox;
    private TextView necessaryAcceptText;
    private CheckBox newsletterCheckBox;
    /**
     * Set in setupLinks from configuration or the string fallback; onUrlSelected compares tapped
     * URLs with these exact values.
     */
    private String privacyPolicyUrl;
    private String userAgreementUrl;

    private void setupTitle(View view) {
        ((TextView) view.findViewById(R.id.title)).setText(com.my.mail.R.string.license_agreement_title);
    }

    /**
     * Records the analytics event only; nothing else happens in this method.
     */
    private void openPrivacyPolicy() {
        MailAppDependencies.analytics(requireContext()).licenseAgreement("policy");
    }

    private void openTermsOfUse() {
        MailAppDependencies.analytics(requireContext()).licenseAgreement("terms");
    }

    /**
     * Each link span covers the first occurrence of its phrase in the formatted message. If a
     * phrase is missing, indexOf gives -1 and setSpan throws.
     */
    private void setupLinks(View view) {
        TextView textView = (TextView) view.findViewById(R.id.message);
        String string = getString(com.my.mail.R.string.license_terms_of_use);
        String string2 = getString(com.my.mail.R.string.license_privacy_policy);
        String format = String.format(getString(com.my.mail.R.string.initial_agreement_message), string, string2);
        this.configuration = ConfigurationRepository.from(getContext()).getConfiguration();
        int indexOf = format.indexOf(string);
        int indexOf2 = format.indexOf(string2);
        Spannable newSpannable = Spannable.Factory.getInstance().newSpannable(format);
        this.userAgreementUrl = this.configuration.getLicenseAgreementConfig().getUserAgreementUrl();
        this.privacyPolicyUrl = this.configuration.getLicenseAgreementConfig().getPrivacyPolicyUrl();
        // An empty or null configured URL falls back to the bundled string resource.
        if (TextUtils.isEmpty(this.userAgreementUrl)) {
            this.userAgreementUrl = getString(com.my.mail.R.string.user_agreement_link);
        }
        if (TextUtils.isEmpty(this.privacyPolicyUrl)) {
            this.privacyPolicyUrl = getString(com.my.mail.R.string.privacy_policy_link);
        }
        // The span covers [start, start + length): a phrase at index 10 with length 12 spans
        // characters 10 to 21.
        newSpannable.setSpan(new OpenUrlSpan(requireContext(), this.userAgreementUrl, this), indexOf, string.length() + indexOf, 17);
        newSpannable.setSpan(new OpenUrlSpan(requireContext(), this.privacyPolicyUrl, this), indexOf2, indexOf2 + string2.length(), 17);
        textView.setText(newSpannable);
        // Without LinkMovementMethod the TextView would not pass taps to the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void acceptAgreement(boolean newsletterChecked) {
        Context requireContext = requireContext();
        LicenseAgreementManager licenseAgreementManager = Locator.from(requireContext).locate(LicenseAgreementManager.class);
        // Runs before getAcceptedVersion is read below, which then supplies the stored license
        // version.
        licenseAgreementManager.markAccepted();
        DataManager commonDataManager = CommonDataManager.getInstance(requireContext);
        // isShown is true only when the checkbox and all its ancestors are visible in an attached
        // window, so hidden newsletters are not marked as shown.
        if (this.newsletterCheckBox.isShown()) {
            commonDataManager.markNewslettersOptionShown();
        }
        commonDataManager.setAcceptedLicenseVersion(licenseAgreementManager.getAcceptedVersion());
        commonDataManager.setReceiveNewsletters(newsletterChecked);
        // Later steps use the Context captured at the start instead of calling requireContext
        // again.
        dismiss();
        String newslettersState = new ReceiveNewslettersEvaluator().evaluate(newsletterChecked);
        String relocationStatus = AccountRelocationManagerImpl.getInstance(requireContext).getRelocationStatus();
        MailAppDependencies.analytics(requireContext).licenseAgreementAccept(newslettersState, relocationStatus);
        // The consent callback always answers Boolean.FALSE, and the tag names this dialog as the
        // caller.
        this.consentManager.requestConsent("InitialPrivacyAgreementDialog", () -> alwaysFalse());
    }

    private static Boolean alwaysFalse() {
        return Boolean.FALSE;
    }

    private void cancelAgreement() {
        if (this.newsletterCheckBox.isShown()) {
            CommonDataManager.getInstance(requireContext()).markNewslettersOptionShown();
        }
        // finishAffinity closes this activity and those below it in the task with the same
        // affinity, so declining leaves that task.
        requireActivity().finishAffinity();
        MailAppDependencies.analytics(requireContext()).licenseAgreement("Cancel");
    }

    private boolean isNewslettersVisible() {
        // requireArguments throws IllegalStateException if no arguments were set; newInstance
        // always sets both keys.
        return requireArguments().getBoolean("is_visible_receive_newsletters");
    }

    private boolean isAcceptCheckboxVisible() {
        return requireArguments().getBoolean("is_visible_accept_checkbox");
    }

    /**
     * The newsletter state is read first. Shown and checked license box: accept. Shown but
     * unchecked: reveal the warning text and stay open. Hidden box: accept straight away.
     */
    private void onAcceptClick(View view) {
        boolean isChecked = this.newsletterCheckBox.isChecked();
        if (this.licenseCheckBox.isShown()) {
            if (this.licenseCheckBox.isChecked()) {
                acceptAgreement(isChecked);
                return;
            } else {
                // 0 is View.VISIBLE; the dialog stays open until the box is checked.
                this.necessaryAcceptText.setVisibility(0);
                return;
            }
        }
        acceptAgreement(isChecked);
    }

    private void onCancelClick(View view) {
        cancelAgreement();
    }

    private void toggleNewsletters(View view) {
        this.newsletterCheckBox.toggle();
    }

    private void toggleLicenseCheckbox(View view) {
        this.licenseCheckBox.toggle();
    }

    private void setupAcceptButton(View view) {
        view.findViewById(com.my.mail.R.id.accept_btn).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                InitialPrivacyAgreementDialog.this.onAcceptClick(view2);
            }
        });
    }

    /**
     * Both views are looked up even when the group is hidden, so onAcceptClick can always call
     * licenseCheckBox.isShown().
     */
    private void setupAcceptCheckbox(View view) {
        View findViewById = view.findViewById(com.my.mail.R.id.license_checkbox_container);
        this.necessaryAcceptText = (TextView) view.findViewById(com.my.mail.R.id.necessary_accept_agreement_text);
        this.licenseCheckBox = (CheckBox) view.findViewById(com.my.mail.R.id.license_checkbox);
        if (isAcceptCheckboxVisible()) {
            findViewById.setVisibility(0);
            TextView textView = (TextView) view.findViewById(com.my.mail.R.id.license_checkbox_text);
            // Only the main build replaces the label text; other builds keep the layout's own
            // text.
            if (BuildVariantHelper.isMainBuild()) {
                textView.setText(com.my.mail.R.string.license_agree);
            }
            // Makes the label a touch target that toggles the checkbox.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    InitialPrivacyAgreementDialog.this.toggleLicenseCheckbox(view2);
                }
            });
        } else {
            // 8 is View.GONE, so the group takes no space and licenseCheckBox.isShown() returns
            // false.
            findViewById.setVisibility(8);
        }
    }

    private void setupNewsletters(View view) {
        View findViewById = view.findViewById(com.my.mail.R.id.receive_newsletters_container);
        this.newsletterCheckBox = (CheckBox) view.findViewById(com.my.mail.R.id.receive_newsletters_checkbox);
        View findViewById2 = view.findViewById(com.my.mail.R.id.receive_newsletters_title);
        // The title and the container are shown or hidden together, driven by the argument.
        if (isNewslettersVisible()) {
            findViewById2.setVisibility(0);
            findViewById.setVisibility(0);
            ((TextView) view.findViewById(com.my.mail.R.id.receive_newsletters_checkbox_text)).setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    InitialPrivacyAgreementDialog.this.toggleNewsletters(view2);
                }
            });
            return;
        }
        findViewById2.setVisibility(8);
        findViewById.setVisibility(8);
    }

    private void setupCancelButton(View view) {
        view.findViewById(com.my.mail.R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                InitialPrivacyAgreementDialog.this.onCancelClick(view2);
            }
        });
    }

    /**
     * Both flags go into arguments, so they survive recreation and are read back with
     * requireArguments.
     */
    public static InitialPrivacyAgreementDialog newInstance(boolean isVisibleReceiveNewsletters, boolean isVisibleAcceptCheckbox) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_visible_receive_newsletters", isVisibleReceiveNewsletters);
        bundle.putBoolean("is_visible_accept_checkbox", isVisibleAcceptCheckbox);
        InitialPrivacyAgreementDialog initialPrivacyAgreementDialog = new InitialPrivacyAgreementDialog();
        initialPrivacyAgreementDialog.setArguments(bundle);
        return initialPrivacyAgreementDialog;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        // Setting up the newsletters and checkbox assigns the fields the click handlers read.
        // Clicks cannot arrive before this method returns, so wiring the buttons first is
        // harmless.
        setupTitle(view);
        setupLinks(view);
        setupAcceptButton(view);
        setupCancelButton(view);
        setupNewsletters(view);
        setupAcceptCheckbox(view);
        fixMinimumWidth(view);
        clearBackgrounds(view);
    }

    private void clearBackgrounds(@NonNull View view) {
        // Clears the window root's and the direct parent's backgrounds so only the layout's own
        // background shows; the cast needs the parent to be a ViewGroup.
        view.getRootView().setBackground(null);
        ((ViewGroup) view.getParent()).setBackground(null);
    }

    @Override // androidx.fragment.app.DialogFragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is DialogFragment.STYLE_NO_TITLE; theme 0 keeps the default theme.
        setStyle(1, 0);
        // Back presses and outside taps cannot close it; the only exits are the accept and cancel
        // buttons.
        setCancelable(false);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment adds the returned view to its dialog
        // itself.
        return inflater.inflate(com.my.mail.R.layout.privacy_agreement_dialog, container, false);
    }

    private void fixMinimumWidth(View view) {
        // A 400 px minimum on a 360 px wide screen is reset to 0 so the layout can shrink; a 300
        // px minimum is kept.
        if (view.getMinimumWidth() > getResources().getDisplayMetrics().widthPixels) {
            view.setMinimumWidth(0);
        }
    }

    @Override // ru.pelraro.util.span.OpenUrlSpan.UrlSelectionListener
    public void onUrlSelected(@NonNull String url) {
        // The privacy policy URL is checked first, so if both URLs were equal only that event
        // would be logged. URLs matching neither are ignored.
        if (url.equals(this.privacyPolicyUrl)) {
            openPrivacyPolicy();
        } else if (url.equals(this.userAgreementUrl)) {
            openTermsOfUse();
        }
    }
}
