/*
 * Keeps one mail account's settings as a database row and ties them to the Android account of the
 * same login. The login is the row key and also the name of the Account that isUnauthorized,
 * isValid and TransportType.onTransportApplied build with AccountManagerWrapper.ACCOUNT_TYPE to
 * reach that account's user data. The password has no column, so it exists only in memory on
 * profiles built with it. switchTransport makes a changed copy and leaves the account alone;
 * onTransportApplied is what writes the transport into the account's user data.
 */
package ru.pelraro.data.entities;

import android.accounts.Account;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.annotation.Nullable;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Arrays;
import java.util.Objects;

import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.data.cmd.server.MailServerCommand;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.network.PreferenceHostProvider;

/**
 * A mail account of the user as the app works with it: its login, password, sign-in type, the
 * transport its mail comes over and its place in the accounts list. The account itself lives in
 * the AccountManager (type "com.my.mail"); a profile is built from it and kept in the database,
 * all but the password, which only the AccountManager keeps.
 */
@DatabaseTable(tableName = MailboxProfile.TABLE_NAME)
public class MailboxProfile {
    public static final String TABLE_NAME = "mailbox_profile";
    public static final String COL_LOGIN = "_id";

    /**
     * The Uri of the profiles resource; a profile's own is {@link #getContentUri(String)}.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + OrmContentProvider.MAILBOX_AUTHORITY + "/" + TABLE_NAME);

    public static final TransportType DEFAULT_TRANSPORT_TYPE = TransportType.HTTP;

    /**
     * These are the user-data keys and value kept on the Android account, plus the web view cookie
     * name. An account counts as unauthorized only when KEY_UNAUTHORIZED holds exactly
     * VALUE_UNAUTHORIZED; a missing value gives false, because the constant is the receiver of
     * equals.
     */
    private static final String KEY_UNAUTHORIZED = "key_unauthorized";
    private static final String VALUE_UNAUTHORIZED = "value_unauthorized";
    private static final String KEY_TRANSPORT_TYPE = "transport_type";
    private static final String SESSION_COOKIE = "session";

    /**
     * How an account's mail reaches the app.
     */
    public enum TransportType {
        /**
         * The mail server's own API.
         */
        HTTP,
        IMAP;

        /**
         * Called once the profile has been switched to this transport: the account keeps it, so
         * that the profile is built with it from then on.
         */
        public void onTransportApplied(Context context, MailboxProfile profile) {
            // Stores the constant's name, for example "IMAP", under transport_type in the user
            // data of the account named by the profile's login.
            Authenticator.getAccountManager(context).setUserData(
                    new Account(profile.getLogin(), AccountManagerWrapper.ACCOUNT_TYPE), KEY_TRANSPORT_TYPE, name());
        }
    }

    /**
     * The login is the primary key, so two profiles with one login share a row key; hashCode also
     * uses only this field.
     */
    @DatabaseField(columnName = COL_LOGIN, id = true)
    private String login;
    /**
     * This field is not a column: ORMLite never stores or loads it, so a profile read from the
     * table has a null password. It is set only through the two-argument constructor, and
     * clearPassword drops it from memory only.
     */
    @Nullable
    private String password;
    @DatabaseField(columnName = "order_number")
    private int orderNumber;
    @DatabaseField(columnName = "type", dataType = DataType.ENUM_STRING)
    private Authenticator.Type type = Authenticator.Type.DEFAULT;
    /**
     * Stored as the constant's name in its own column, apart from the copy that onTransportApplied
     * keeps in the account's user data.
     */
    @DatabaseField(columnName = "transport_type", dataType = DataType.ENUM_STRING)
    private TransportType transportType = DEFAULT_TRANSPORT_TYPE;
    @Nullable
    @DatabaseField(columnName = "theme")
    private String theme;

    /**
     * No-argument constructor that ORMLite needs to build profiles from rows.
     */
    MailboxProfile() {
    }

    public MailboxProfile(String login) {
        this(login, null);
    }

    public MailboxProfile(String login, @Nullable String password) {
        this.login = login;
        this.password = password;
    }

    /**
     * The Uri of the profile of the login.
     */
    public static Uri getContentUri(String login) {
        // appendEncodedPath takes the login as already encoded and adds its characters to the path
        // unchanged: login "user" gives CONTENT_URI followed by "/user".
        return CONTENT_URI.buildUpon().appendEncodedPath(login).build();
    }

    /**
     * Whether the account of the login was marked unauthorized (its credentials were dropped).
     */
    public static boolean isUnauthorized(String login, AccountManagerWrapper accountManager) {
        return VALUE_UNAUTHORIZED.equals(accountManager.getUserData(new Account(login, AccountManagerWrapper.ACCOUNT_TYPE),
                KEY_UNAUTHORIZED));
    }

    public String getLogin() {
        return login;
    }

    @Nullable
    public String getPassword() {
        return password;
    }

    public void clearPassword() {
        password = null;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Authenticator.Type getType() {
        return type;
    }

    public void setType(Authenticator.Type type) {
        this.type = type;
    }

    public TransportType getTransportType() {
        return transportType;
    }

    /**
     * A copy of this profile on the given transport; this one stays as it is.
     */
    public MailboxProfile switchTransport(TransportType transportType) {
        // Copies every field but the transport, including the in-memory password; the account's
        // user data stays as it was until onTransportApplied runs.
        MailboxProfile profile = new MailboxProfile(login, password);
        profile.orderNumber = orderNumber;
        profile.type = type;
        profile.theme = theme;
        profile.transportType = transportType;
        return profile;
    }

    /**
     * The name of the profile's colour theme; null when it has none of its own.
     */
    @Nullable
    public String getTheme() {
        return theme;
    }

    /**
     * Whether the profile's account is in the account manager and not marked unauthorized.
     */
    public boolean isValid(AccountManagerWrapper accountManager) {
        Account account = new Account(login, AccountManagerWrapper.ACCOUNT_TYPE);
        // Account equality compares name and type, so a freshly built Account matches the one the
        // manager lists. The user-data lookup runs only when the account is present.
        return Arrays.asList(accountManager.getAccounts()).contains(account) && !isUnauthorized(login, accountManager);
    }

    /**
     * Makes the profile's session the one the app's web views use: its session token goes into the
     * web views' cookies for the mail API's host. A profile without a session sets nothing.
     */
    public void setActiveSessionGlobally(Context context) {
        String token = MailServerCommand.getSessionToken(context, login);
        // For a null or empty token nothing is touched, so any session cookie set earlier for
        // another profile stays in place.
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Asks PreferenceHostProvider for the URL of the "new_mail_api" host, passing the default
        // scheme and host string resources; the cookie is set for that URL only.
        String url = new PreferenceHostProvider(context, "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme,
                com.my.mail.R.string.new_mail_api_default_host).getUrlBuilder().build().toString();
        CookieManager cookieManager = CookieManager.getInstance();
        // Writes "session=<token>". flush makes CookieManager write the cookie to persistent
        // storage, so web views created later also see it.
        cookieManager.setCookie(url, SESSION_COOKIE + "=" + token);
        cookieManager.flush();
    }

    /**
     * Whether this is the profile of the login and, when a password is given, has that password.
     */
    public boolean equals(@Nullable String login, @Nullable String password) {
        // TextUtils.equals counts two null logins as equal. A null password argument matches any
        // stored password, or none, so equals("user", null) is true for every profile of "user".
        return TextUtils.equals(this.login, login) && (password == null || password.equals(this.password));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MailboxProfile)) {
            return false;
        }
        MailboxProfile other = (MailboxProfile) o;
        // Order number and theme take no part in equality. Equal profiles always share a login, so
        // hashing the login alone keeps equal profiles on equal hashes.
        return Objects.equals(login, other.login) && Objects.equals(password, other.password)
                && type == other.type && transportType == other.transportType;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(login);
    }

    @Override
    public String toString() {
        return "MailboxProfile{login=" + login + ", type=" + type + ", transport=" + transportType + "}";
    }
}
