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

    /**
     * The group of the accounts' new mail channels.
     */
    void initNewMessageGroup();

    /**
     * The group of the calendar's channels.
     */
    void initCalendarGroup();

    /**
     * The channel of the mail being sent.
     */
    void initSendingChannel();

    /**
     * The channel of the app's information to the user.
     */
    void initInfoChannel();

    /**
     * The channel of the caller identification.
     */
    void initCallerInfoChannel();

    /**
     * The channel of the voice assistant.
     */
    void initMarusiaChannel();

    /**
     * The channel that rings for an incoming call.
     */
    void initVideocallRingingChannel();
}
