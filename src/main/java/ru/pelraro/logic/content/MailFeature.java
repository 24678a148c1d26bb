/*
 * Each feature is an anonymous subclass that answers one yes/no question about a mailbox profile.
 * Callers go through isEnabled, which rejects a context with no profile or an empty login, pulls a
 * Context out of the params, and calls the three-argument check. That overload by default drops
 * the params and calls the two-argument check that every feature implements. Features with their
 * own params type (CHANGE_CATEGORY, REMOVE_AFTER_SPAM) override the three-argument check to read
 * the params first. Most tests look only at the profile's auth type and transport; PROFILE_SYNC,
 * D0 and MARUSIA read system or app state.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.MailboxProfile;

/**
 * A feature of the app that is on or off for a mailbox context, decided from the context's profile
 * and its account data. P is the type of the parameters a check takes (a Context where the
 * account manager is read).
 */
public abstract class MailFeature<P> {

    /**
     * The profile can make requests: it has a login and its credentials were not dropped.
     */
    public static final MailFeature<Void> PROFILE_ACTIVE = new MailFeature<Void>("PROFILE_ACTIVE") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // isEnabled has already required a non-empty login; here a null or empty password
            // alone turns the feature off.
            return !TextUtils.isEmpty(profile.getPassword());
        }
    };

    /**
     * The mail of the profile's account is synced automatically (the account's sync of the mail
     * content is switched on).
     */
    public static final MailFeature<Void> PROFILE_SYNC = new MailFeature<Void>("PROFILE_SYNC") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // Reads the system's auto-sync switch for this account and the mailbox authority; it
            // needs no Context because getSyncAutomatically is static.
            return ContentResolver.getSyncAutomatically(account(profile), OrmContentProvider.MAILBOX_AUTHORITY);
        }
    };

    /**
     * Virtual folders (mail picked by a flag across the folders) are shown: the profile gets its
     * mail through the mail server's own API.
     */
    public static final MailFeature<Void> VIRTUAL_FOLDERS = new MailFeature<Void>("VIRTUAL_FOLDERS") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // Transport alone decides, so an OAuth account over HTTP also has virtual folders.
            return profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * The account keeps a clicker token: it is an account of the mail service itself, not an
     * outside account signed in through OAuth.
     */
    public static final MailFeature<Context> a0 = new MailFeature<Context>("a0") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // Only the auth type is tested; the transport and the Context params are ignored.
            return profile.getType() != Authenticator.Type.OAUTH;
        }
    };

    /**
     * The portal settings follow the account: an account of the mail service itself that gets its
     * mail through the mail server's own API.
     */
    public static final MailFeature<Context> v0 = new MailFeature<Context>("v0") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // This is the same test as SAVE_TO_CLOUD, SMART_REPLY and the profile part of
            // CHANGE_CATEGORY and REMOVE_AFTER_SPAM: an OAuth account over HTTP gives false.
            return profile.getType() != Authenticator.Type.OAUTH
                    && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * The account's mail comes over IMAP, whose sync stores it: its mail lists are read from what
     * is stored, the mail server's own API is not asked for their pages.
     */
    public static final MailFeature<Context> z = new MailFeature<Context>("z") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // True for IMAP only; HTTP and any other transport give false.
            return profile.getTransportType() == MailboxProfile.TransportType.IMAP;
        }
    };

    /**
     * New mail of the account is pushed to the app, which the mail server's own API does.
     */
    public static final MailFeature<Context> C0 = new MailFeature<Context>("C0") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // This is the same transport-only test as VIRTUAL_FOLDERS, FAST_REPLY, ANSWER_EDITOR
            // and MAIL_VIEW_FEATURE.
            return profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * The account is blocked for use: it is flagged in the account manager as being deleted. Needs
     * a Context parameter; without one the account manager cannot be read and the answer is no.
     */
    public static final MailFeature<Context> D0 = new MailFeature<Context>("D0") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            if (context == null) {
                return false;
            }
            // The application context of the passed Context is used, so an activity given as a
            // param is not the one handed to the account manager lookup.
            final AccountManagerWrapper accountManager = Authenticator.getAccountManager(context.getApplicationContext());
            // The account is rebuilt from the login and the app's account type, the same way
            // PROFILE_SYNC builds it.
            return Authenticator.isAccountDeleting(accountManager, account(profile));
        }
    };

    /**
     * Attachments can be saved to the cloud storage that comes with an account of the mail service
     * itself (not an outside account signed in through OAuth or IMAP).
     */
    public static final MailFeature<Context> SAVE_TO_CLOUD = new MailFeature<Context>("SAVE_TO_CLOUD") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getType() != Authenticator.Type.OAUTH
                    && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * A reply can be written right under the mail read, with the replies the mail service suggests:
     * for an account of the mail service itself over its own protocol.
     */
    public static final MailFeature<Context> FAST_REPLY = new MailFeature<Context>("FAST_REPLY") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * A reply can be written right under the mails of a thread, in the reply editor without the
     * suggested replies: for an account of the mail service itself over its own protocol, as the
     * fast reply.
     */
    public static final MailFeature<Context> ANSWER_EDITOR = new MailFeature<Context>("ANSWER_EDITOR") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * The voice assistant is offered for the account: the app's configuration turns it on. Needs
     * a Context parameter to read the configuration; without one the answer is no.
     */
    public static final MailFeature<Context> MARUSIA = new MailFeature<Context>("MARUSIA") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // The Context is checked first, so the configuration is never read without one; the
            // profile plays no part beyond the login test in isEnabled.
            return context != null
                    && ConfigurationRepository.from(context).getConfiguration().getMarusiaConfig().isEnabled();
        }
    };

    /**
     * The category of a mail can be changed: for an account of the mail service itself over its
     * own protocol, and for a mail outside the spam folder and the trash. The folder is the one the
     * params name.
     */
    public static final MailFeature<ChangeCategoryParams> CHANGE_CATEGORY = new MailFeature<ChangeCategoryParams>("CHANGE_CATEGORY") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getType() != Authenticator.Type.OAUTH
                    && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }

        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context, @Nullable ChangeCategoryParams[] params) {
            // Null params count as none, so without params only the profile test applies. Any one
            // param whose folder is spam or trash vetoes the feature. Example: two params, the
            // second naming the trash folder, give false even for an account that passes the
            // profile test.
            for (ChangeCategoryParams param : params != null ? params : new ChangeCategoryParams[0]) {
                if (FolderMatcher.isSpam(param.getFolderId()) || FolderMatcher.isTrash(param.getFolderId())) {
                    return false;
                }
            }
            // This calls the two-argument overload, so it does not recurse into this one.
            return check(profile, context);
        }
    };

    /**
     * After mails are marked as spam or unsubscribed from, the user can be offered to remove the
     * sender's other newsletters: for an account of the mail service itself over its own protocol,
     * and only when the mails edited are newsletters.
     */
    public static final MailFeature<RemoveAfterSpamParams> REMOVE_AFTER_SPAM = new MailFeature<RemoveAfterSpamParams>("REMOVE_AFTER_SPAM") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getType() != Authenticator.Type.OAUTH
                    && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }

        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context, @Nullable RemoveAfterSpamParams[] params) {
            boolean newsletters = false;
            // The flags are ORed: params flagged false then true give true. Null or empty params
            // leave it false.
            for (RemoveAfterSpamParams param : params != null ? params : new RemoveAfterSpamParams[0]) {
                newsletters |= param.hasNewsletters();
            }
            // newsletters is tested first, so when it is false the profile is not tested at all.
            return newsletters && check(profile, context);
        }
    };

    /**
     * The mail service suggests replies to a mail read: for an account of the mail service itself
     * over its own protocol.
     */
    public static final MailFeature<Context> SMART_REPLY = new MailFeature<Context>("SMART_REPLY") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getType() != Authenticator.Type.OAUTH
                    && profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * The read screen offers what the mail service keeps for a mail besides its content (a
     * reminder of the mail): for an account that gets its mail through the mail server's own API.
     */
    public static final MailFeature<Context> MAIL_VIEW_FEATURE = new MailFeature<Context>("MAIL_VIEW_FEATURE") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            return profile.getTransportType() == MailboxProfile.TransportType.HTTP;
        }
    };

    /**
     * A mail is shown in the web view under no host of the mail service: for an outside account
     * (signed in through OAuth or over IMAP), whose mail must not reach the service's pages.
     */
    public static final MailFeature<Void> NULL_WEBVIEW_BASE_HOST = new MailFeature<Void>("NULL_WEBVIEW_BASE_HOST") {
        @Override
        protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context) {
            // For an HTTP or IMAP profile this is the exact opposite of v0. OAuth over HTTP gives
            // true, a non-OAuth HTTP account gives false, and any IMAP account gives true.
            return profile.getType() == Authenticator.Type.OAUTH
                    || profile.getTransportType() == MailboxProfile.TransportType.IMAP;
        }
    };

    /**
     * Returned by toString; it plays no part in any check.
     */
    private final String name;

    /**
     * Private, so the features are exactly the constants declared here; their anonymous subclasses
     * can call it because they are nested in this class.
     */
    private MailFeature(String name) {
        this.name = name;
    }

    /**
     * Whether the feature is on for the context. A context without a profile, or a profile without
     * a login, has no feature on.
     */
    @SafeVarargs
    public final boolean isEnabled(@NonNull MailboxContext mailboxContext, P... params) {
        final MailboxProfile profile = mailboxContext.getProfile();
        // Checking the login here also guards account(profile): android.accounts.Account rejects
        // an empty name with IllegalArgumentException, so PROFILE_SYNC and D0 never see one.
        if (profile == null || TextUtils.isEmpty(profile.getLogin())) {
            return false;
        }
        // The params array is passed on unchanged. A call without params gives an empty array,
        // while a caller passing null explicitly gives null, which findContext and the overrides
        // accept.
        return check(profile, findContext(params), params);
    }

    /**
     * Every feature implements this. The profile reaching it is non-null with a non-empty login;
     * context is null unless a param supplied one.
     */
    protected abstract boolean check(@NonNull MailboxProfile profile, @Nullable Context context);

    /**
     * The check with the params it was asked with; by default only their Context counts.
     */
    protected boolean check(@NonNull MailboxProfile profile, @Nullable Context context, @Nullable P[] params) {
        return check(profile, context);
    }

    @Nullable
    private static Context findContext(@Nullable Object[] params) {
        // The first element that is a Context or a Params wins, and later ones are ignored.
        // Example: two ChangeCategoryParams built with different contexts give the first one's
        // context. Null elements fail both instanceof tests and are skipped.
        if (params != null) {
            for (Object param : params) {
                if (param instanceof Context) {
                    return (Context) param;
                }
                if (param instanceof Params) {
                    return ((Params) param).getContext();
                }
            }
        }
        return null;
    }

    private static Account account(MailboxProfile profile) {
        // A new Account is made on each call; Account equality is by name and type, so it matches
        // the account the system keeps for this login.
        return new Account(profile.getLogin(), AccountManagerWrapper.ACCOUNT_TYPE);
    }

    @NonNull
    @Override
    public String toString() {
        return name;
    }

    /**
     * Params of a check that carry the Context the check reads.
     */
    public abstract static class Params {
        private final Context context;

        /**
         * Package-private, so only subclasses in this package can supply params; the context is
         * required non-null.
         */
        Params(@NonNull Context context) {
            this.context = context;
        }

        @NonNull
        public Context getContext() {
            return context;
        }
    }

    /**
     * The params of {@link #CHANGE_CATEGORY}: the folder of the mail.
     */
    public static class ChangeCategoryParams extends Params {
        /**
         * CHANGE_CATEGORY tests it against FolderMatcher.isSpam and isTrash.
         */
        private final long folderId;

        public ChangeCategoryParams(@NonNull Context context, long folderId) {
            super(context);
            this.folderId = folderId;
        }

        public long getFolderId() {
            return folderId;
        }
    }

    /**
     * The params of {@link #REMOVE_AFTER_SPAM}: whether the mails edited are newsletters.
     */
    public static class RemoveAfterSpamParams extends Params {
        /**
         * REMOVE_AFTER_SPAM ORs it across all params, so one true flag is enough.
         */
        private final boolean hasNewsletters;

        public RemoveAfterSpamParams(@NonNull Context context, boolean hasNewsletters) {
            super(context);
            this.hasNewsletters = hasNewsletters;
        }

        public boolean hasNewsletters() {
            return hasNewsletters;
        }
    }
}
