package ru.pelraro.util.push;

import androidx.annotation.NonNull;

import java.util.Collection;

/**
 * The app's notification channels: each account has its own channel of new mail, in the new mail
 * group.
 */
public interface NotificationChannels {

    /**
     * Makes sure each of the accounts has its new mail channel.
     */
    void initUserChannels(@NonNull Collection<String> logins);

    /**
     * Makes sure the account has its new mail channel.
     */
    void initNewMessageUserChannel(@NonNull String login);

    /**
     * Removes the account's new mail channel.
     */
    void deleteNewMessageUserChannel(@NonNull String login);
}
