/*
 * Shared lifecycle of the registration forms. onCreate attaches the fragment to a tab host when it
 * has one, onCreateView inflates the subclass's layout, and onViewCreated finds the login field
 * and wires the agreement link. isAccountDataValid, hideErrorViews and applyKnownFields all use
 * that login field, so they must run only after onViewCreated. Subclasses supply the layout, the
 * agreement address and the clearing of their cached views. The AccountData object lives as long
 * as the fragment and is filled from the form during validation.
 */
package ru.pelraro.registration.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.my.mail.R;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;
import ru.pelraro.auth.BaseToolbarActivity;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.registration.request.SocialAuthKnownFields;
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract;

/**
 * Base of the registration forms: the mailbox name field (R.id.login), the agreement link
 * (R.id.reg_agreement) and the account data the form collects. A form shown as a tab of the
 * registration tabs attaches itself to their host.
 */
public abstract class AbstractRegistrationFragment extends Fragment {
    /**
     * Package-private rather than private so the members injector in this package can assign it.
     */
    @Inject
    Analytics analytics;

    /**
     * Set in onViewCreated and null before it, so every method that reads it needs the view to
     * exist.
     */
    protected EditText loginView;

    /**
     * The done key of the keyboard hides the keyboard.
     */
    protected final TextView.OnEditorActionListener mOnEditorActionListener = (view, actionId, event) -> {
        // Returning true marks the action as handled. Any other action returns false and keeps the
        // keyboard's default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            BaseToolbarActivity.hideKeyboard(requireActivity());
            return true;
        }
        return false;
    };

    private final AccountData accountData = new AccountData();

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * The address of the agreement that registering accepts.
     */
    protected abstract String getAgreementUrl();

    /**
     * Forgets the views the form keeps for its current view.
     */
    protected abstract void clearViewCache();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabsRegContract.ViewPagerHost host = TabsRegContract.getViewPagerHost(this);
        Bundle args = getArguments();
        // All three must hold: a host is found for this fragment, it has arguments with the tab's
        // position and type, and the subclass is a tab. Otherwise nothing is attached.
        if (host != null && args != null && this instanceof TabsRegContract.ViewPagerTab) {
            // getInt reads a missing position argument as 0.
            host.attachTab(args.getInt(TabsRegContract.ARG_TAB_POSITION), args.getString(TabsRegContract.ARG_TAB_TYPE),
                    (TabsRegContract.ViewPagerTab) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loginView = view.findViewById(R.id.login);
        view.findViewById(R.id.reg_agreement).setOnClickListener(link -> openAgreement());
    }

    public Analytics getAnalytics() {
        return analytics;
    }

    public Configuration getConfiguration() {
        return ConfigurationRepository.from(requireContext()).getConfiguration();
    }

    public AccountData getAccountData() {
        return accountData;
    }

    protected void hideErrorViews() {
        loginView.setError(null);
    }

    /**
     * Takes the form's values into the account data; false, with the wrong fields marked, when
     * they cannot be registered.
     */
    public boolean isAccountDataValid() {
        // Trimmed before it is stored, so "  name " is kept as "name" and a login of only spaces
        // counts as empty.
        String login = loginView.getText().toString().trim();
        // Stored even when it then fails, so the account data always holds the last entered login.
        accountData.setLogin(login);
        if (TextUtils.isEmpty(login)) {
            loginView.setError(getString(R.string.reg_login_error));
            return false;
        }
        return true;
    }

    /**
     * Fills the form with what a social sign-in already knows.
     */
    protected void applyKnownFields(SocialAuthKnownFields.KnownFieldValues data) {
        if (data.getLogin() != null) {
            loginView.setText(data.getLogin());
        }
    }

    private void openAgreement() {
        try {
            // An address that no app can open throws ActivityNotFoundException, which is
            // swallowed, so the tap does nothing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getAgreementUrl())));
        } catch (ActivityNotFoundException ignored) {
            // No browser on the device.
        }
    }

    /**
     * What the form collected for the new account.
     */
    public static class AccountData {
        @Nullable
        private String login;
        /**
         * Set only through setParentEmail; isAccountDataValid never reads or writes it.
         */
        @Nullable
        private String parentEmail;

        @Nullable
        public String getLogin() {
            return login;
        }

        public void setLogin(@Nullable String login) {
            this.login = login;
        }

        /**
         * For a child's account: the parent's account.
         */
        @Nullable
        public String getParentEmail() {
            return parentEmail;
        }

        public void setParentEmail(@Nullable String parentEmail) {
            this.parentEmail = parentEmail;
        }
    }
}
