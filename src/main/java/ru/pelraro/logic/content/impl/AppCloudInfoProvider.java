/*
 * Answers whether an account has a cloud, from its sign-in type in the account manager, and keeps
 * the cloud info loaded per login. Readers go through getCloudInfo, which answers only for
 * accounts that pass the availability test.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.UserMailCloudInfo;

/**
 * The cloud of the app's accounts: whether an account has one (accounts of the mail service itself
 * do; outside accounts signed in through OAuth do not) and its cloud info as last loaded.
 */
public class AppCloudInfoProvider {
    private final Context context;
    /**
     * ConcurrentHashMap lets puts and gets come from different threads without extra locking; it
     * rejects null keys and values, so login and info must be non-null.
     */
    private final Map<String, UserMailCloudInfo> cloudInfos = new ConcurrentHashMap<>();

    public AppCloudInfoProvider(Context context) {
        // The application context is kept, so holding this provider does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public boolean isCloudAvailable(@NonNull MailboxContext mailboxContext) {
        final MailboxProfile profile = mailboxContext.getProfile();
        // A null profile gives false; otherwise an account signed in through OAuth gives false and
        // any other sign-in type gives true.
        return profile != null && Authenticator.getSignInType(profile.getLogin(), Authenticator.getAccountManager(context))
                != Authenticator.Type.OAUTH;
    }

    /**
     * The cloud info last loaded for the context's account; null when none was loaded or the
     * account has no cloud.
     */
    @Nullable
    public UserMailCloudInfo getCloudInfo(@NonNull MailboxContext mailboxContext) {
        final MailboxProfile profile = mailboxContext.getProfile();
        // Checking availability first means info put for an OAuth login is never returned here.
        if (profile == null || !isCloudAvailable(mailboxContext)) {
            return null;
        }
        return cloudInfos.get(profile.getLogin());
    }

    /**
     * Keeps the cloud info loaded for the account.
     */
    public void putCloudInfo(@NonNull String login, @NonNull UserMailCloudInfo cloudInfo) {
        // A later put for the same login replaces the earlier info.
        cloudInfos.put(login, cloudInfo);
    }
}
