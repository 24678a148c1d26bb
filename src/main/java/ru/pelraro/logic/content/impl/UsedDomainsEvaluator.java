/*
 * Derives the account's domain from the text after the last '@' of the profile login and checks it
 * against the known set. Failure is reported through the abort flag rather than through a value.
 */
package ru.pelraro.logic.content.impl;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Set;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Account analytics value: the mail domain of the account when it is one of the domains the app
 * knows, "other" for any other domain. It cannot be told (abort) without a profile or before the
 * known domains are loaded.
 */
public class UsedDomainsEvaluator {
    @Nullable
    private final Set<String> usedDomains;
    private boolean abort;

    public UsedDomainsEvaluator(@Nullable Set<String> usedDomains) {
        this.usedDomains = usedDomains;
    }

    @Nullable
    public String evaluate(@Nullable MailboxProfile profile) {
        final String login = profile == null ? null : profile.getLogin();
        // The last '@' counts, so everything after it is the domain; -1 marks a missing login or
        // one without '@'.
        final int at = login == null ? -1 : login.lastIndexOf('@');
        if (usedDomains == null || TextUtils.isEmpty(login) || at < 0) {
            abort = true;
            return null;
        }
        final String domain = login.substring(at + 1).toLowerCase(Locale.ROOT);
        return usedDomains.contains(domain) ? domain : "other";
    }

    public boolean abort() {
        return abort;
    }
}
