package ru.pelraro.auth;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * The app's sign-in rules.
 */
public class Authenticator {

    /**
     * A login is valid when it is an e-mail address and comes with a password.
     */
    public static boolean isValidLogin(String login, String password) {
        return !TextUtils.isEmpty(login) && !TextUtils.isEmpty(password)
                && Patterns.EMAIL_ADDRESS.matcher(login).matches();
    }
}
