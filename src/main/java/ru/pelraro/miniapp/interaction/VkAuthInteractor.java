/*
 * Holds the context, credentials exchanger and analytics it is built with; MiniappModule builds it
 * with the application context.
 */
package ru.pelraro.miniapp.interaction;

import android.content.Context;

import ru.pelraro.credentialsexchanger.core.CredentialsExchanger;
import ru.pelraro.miniapp.MiniappAnalytics;

/**
 * Signs the mini apps in to VK with the mailbox credentials, exchanged by the credentials
 * exchanger.
 */
public class VkAuthInteractor {
    private final Context context;
    private final CredentialsExchanger credentialsExchanger;
    private final MiniappAnalytics miniappAnalytics;

    /**
     * Takes its collaborators from the caller; in the Hilt graph all but MiniappAnalytics come
     * from MiniappModule's providers.
     */
    public VkAuthInteractor(Context context, CredentialsExchanger credentialsExchanger,
                            MiniappAnalytics miniappAnalytics) {
        this.context = context;
        this.credentialsExchanger = credentialsExchanger;
        this.miniappAnalytics = miniappAnalytics;
    }
}
