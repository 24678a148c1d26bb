/*
 * Holds the active profile and open folder behind synchronized accessors, plus a per-login map of
 * the last folder opened, which setProfile uses to restore that folder. A change of login resets
 * the folder and raises a reload flag that callers read with isSettingsReloadNeeded and lower with
 * clearSettingsReloadNeeded. copy() takes a snapshot of profile, folder and map under the lock but
 * shares the flag, so clearing it on a copy clears it here too. All contexts share one stateless
 * command factory.
 */
package ru.pelraro.logic.content.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxCommandFactory;
import ru.pelraro.logic.content.MailboxContext;

/**
 * The mailbox context the data manager keeps: the active profile and the folder open in it. The
 * folder last opened in each account is remembered, so switching back to an account opens it
 * again.
 */
public class BaseMailboxContext implements MailboxContext {
    private static final MailboxCommandFactory COMMAND_FACTORY = new AccountCommandFactory();

    @Nullable
    private MailboxProfile profile;
    /**
     * 0 is the default folder, used while no folder is remembered for the login.
     */
    private long folderId;
    /**
     * Login to last folder id; a plain HashMap, guarded by the object's lock because every method
     * that touches it is synchronized.
     */
    private final Map<String, Long> folderIds;
    /**
     * An AtomicBoolean rather than a lock-guarded field: the flag methods are not synchronized,
     * and copies share this object.
     */
    private final AtomicBoolean settingsReloadNeeded;

    public BaseMailboxContext(@Nullable MailboxProfile profile) {
        // A new context starts at folder 0, with nothing remembered and no reload asked, even when
        // a profile is given.
        this(profile, 0L, new HashMap<>(), new AtomicBoolean(false));
    }

    private BaseMailboxContext(@Nullable MailboxProfile profile, long folderId, Map<String, Long> folderIds,
                               AtomicBoolean settingsReloadNeeded) {
        this.profile = profile;
        this.folderId = folderId;
        this.folderIds = folderIds;
        this.settingsReloadNeeded = settingsReloadNeeded;
    }

    /**
     * Whether the login is the account kept as the current one.
     */
    static boolean isCurrentAccount(Context context, @Nullable String login) {
        return CurrentAccountUtils.isCurrentAccount(context, login);
    }

    @Nullable
    @Override
    public synchronized MailboxProfile getProfile() {
        return profile;
    }

    @Override
    public synchronized long getFolderId() {
        return folderId;
    }

    @Override
    public MailboxCommandFactory getCommandFactory() {
        return COMMAND_FACTORY;
    }

    @SafeVarargs
    @Override
    public final <P> boolean isFeatureEnabled(MailFeature<P> feature, P... params) {
        return feature.isEnabled(this, params);
    }

    @Override
    public boolean isSettingsReloadNeeded() {
        return settingsReloadNeeded.get();
    }

    @Override
    public void clearSettingsReloadNeeded() {
        settingsReloadNeeded.set(false);
    }

    /**
     * A copy of the context as it is now: later changes of this context do not reach it. The copy
     * shares the request to reload the account settings.
     */
    @NonNull
    synchronized MailboxContext copy() {
        // The map is copied, so later setFolderId calls on either context stay apart; the flag is
        // passed as the same object.
        return new BaseMailboxContext(profile, folderId, new HashMap<>(folderIds), settingsReloadNeeded);
    }

    /**
     * Sets the profile (null when no account is signed in). For another account, the folder last
     * opened in it is opened again (the default folder 0 at first), and its account settings are
     * asked to be loaded again.
     */
    synchronized void setProfile(@Nullable MailboxProfile newProfile) {
        final String oldLogin = profile == null ? null : profile.getLogin();
        final String newLogin = newProfile == null ? null : newProfile.getLogin();
        profile = newProfile;
        // TextUtils.equals treats two nulls as equal, so setting null twice, or a new profile
        // object with the same login, keeps the folder and the flag as they are.
        if (!TextUtils.equals(oldLogin, newLogin)) {
            // Example: with map {a=5}, switching from b to a gives folder 5 and reload true;
            // switching from a to null gives folder 0 and reload false.
            final Long remembered = newLogin == null ? null : folderIds.get(newLogin);
            folderId = remembered == null ? 0L : remembered;
            settingsReloadNeeded.set(newLogin != null);
        }
    }

    /**
     * Opens the folder in the context's account.
     */
    synchronized void setFolderId(long newFolderId) {
        folderId = newFolderId;
        // Without a profile or login, the folder changes but is not remembered.
        if (profile != null && profile.getLogin() != null) {
            folderIds.put(profile.getLogin(), newFolderId);
        }
    }

    /**
     * Forgets the folder last opened in the login's account.
     */
    synchronized void forgetFolderId(String login) {
        // The current folderId is left as it is; only a later switch to that login falls back to
        // folder 0.
        folderIds.remove(login);
    }

    @NonNull
    @Override
    public synchronized String toString() {
        return "BaseMailboxContext{profile=" + profile + ", folderId=" + folderId + "}";
    }
}
