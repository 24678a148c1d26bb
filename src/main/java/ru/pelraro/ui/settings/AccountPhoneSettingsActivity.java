/*
 * Reads an account's verified phone from the Android account store for the phone settings screen;
 * getPhone is static, so it needs no instance of the screen.
 */
package ru.pelraro.ui.settings;

import android.accounts.Account;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.GetUserVerifiedPhone;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;

/**
 * The settings screen of an account's phone; also reads the phone it shows.
 */
public class AccountPhoneSettingsActivity extends BaseSettingsActivity {

    /**
     * The account's confirmed phone as last loaded from the server; null when none was loaded.
     */
    @Nullable
    public static String getPhone(@NonNull Context context, @NonNull String login) {
        // Builds the Account from the login and the app's account type, then reads the user data
        // under KEY_VERIFIED_PHONE; AccountManager returns null when that key was never stored.
        return Authenticator.getAccountManager(context).getUserData(
                new Account(login, AccountManagerWrapper.ACCOUNT_TYPE), GetUserVerifiedPhone.KEY_VERIFIED_PHONE);
    }
}
