/*
 * Declares the operations on the app's signed-in accounts, keyed by login string. They cover
 * choosing and switching the active MailboxProfile, per-account status queries, changes to the
 * thread-helper preference reported through HelpersRepository.UpdateOperationListener, and
 * dropping a DataManager.UserDataListener. The interface holds no state itself; implementations
 * keep track of which account is current.
 */
package ru.pelraro.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.helpers.HelpersRepository;

/**
 * The accounts of the app: which one is active, switching between them and what is kept for each.
 */
public interface ActiveProfileManager {

    /**
     * Makes the profile the active one (null when no account is left).
     */
    void setActiveProfile(@Nullable MailboxProfile profile);

    /**
     * Applies the profile as the active one: another account, another transport or changed
     * credentials of the same account.
     */
    void switchActiveProfile(@Nullable MailboxProfile profile, boolean enabled);

    /**
     * Whether the account is the one stored as current.
     */
    boolean isAccountActive(String login);

    /**
     * Whether the account was not marked unauthorized.
     */
    boolean isAuthorized(String login);

    /**
     * Whether a login with that name is kept for sign-in.
     */
    boolean isLoginStored(String login);

    /**
     * The account's first and last name, joined by a space.
     */
    String getAccountFullName(String login);

    /**
     * Whether accounts other than this one have unread mail.
     */
    boolean hasUnreadInOtherAccounts(String login);

    /**
     * The parent account a child account is bound to; null when it is not bound.
     */
    @Nullable
    String getBoundParentAccount(@Nullable String login);

    /**
     * The colour theme of the active profile; empty when there is none.
     */
    @NonNull
    String getCurrentTheme();

    /**
     * Whether the thread preference is on for that login; the login must not be null, as its
     * annotation states.
     */
    boolean isThreadPreferenceEnabledForLogin(@NonNull String login);

    /**
     * Switches the thread helper of the account; false when it already is in that state.
     */
    boolean updateThreadHelper(String login, boolean enabled, HelpersRepository.UpdateOperationListener listener);

    /**
     * Takes a user-data listener that was subscribed elsewhere; this interface has no matching
     * subscribe method.
     */
    void unsubscribeUserData(DataManager.UserDataListener listener);

    /**
     * When the user accepted the privacy policy; null when not accepted.
     */
    @Nullable
    Date getPrivacyPolicyAcceptanceDate();
}
