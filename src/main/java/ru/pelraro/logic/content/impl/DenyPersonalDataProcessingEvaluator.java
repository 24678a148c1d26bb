/*
 * Computes the analytics value from a static, process-wide map of denials keyed by login.
 * setDenied fills the map, and evaluate reads it for the given profile.
 */
package ru.pelraro.logic.content.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.pelraro.data.entities.MailboxProfile;

/**
 * Account analytics value: whether the user denied the processing of the account's personal data
 * ("true" or "false"). A denial is recorded here by login when the user makes it; an account
 * without one has not denied. It cannot be told (abort) without a profile.
 */
public class DenyPersonalDataProcessingEvaluator {
    /**
     * Static, so every evaluator instance reads the same denials, which last only as long as the
     * process.
     */
    private static final Map<String, Boolean> DENIALS = new ConcurrentHashMap<>();

    private boolean abort;

    /**
     * Records the user's choice for the account.
     */
    public static void setDenied(@NonNull String login, boolean denied) {
        DENIALS.put(login, denied);
    }

    @Nullable
    public String evaluate(@Nullable MailboxProfile profile) {
        if (profile == null || profile.getLogin() == null) {
            abort = true;
            return null;
        }
        final Boolean denied = DENIALS.get(profile.getLogin());
        // A login not in the map, or one recorded false, gives "false"; only a recorded true gives
        // "true".
        return String.valueOf(denied != null && denied);
    }

    public boolean abort() {
        return abort;
    }
}
