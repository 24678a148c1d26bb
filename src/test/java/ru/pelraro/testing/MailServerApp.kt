/*
 * Extension functions that connect MailServerStandIn to the places where the app keeps its state.
 * These are the preference holding the base URL of the mail API, the AccountManager account with
 * its auth token, and the mailbox profile row in the app database. addAppAccount sets up the whole
 * signed-in state and calls signInApp last, so the account exists before its token is set.
 */
package ru.pelraro.testing

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Context
import androidx.preference.PreferenceManager
import ru.pelraro.data.cmd.server.MailServerCommand
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.data.sqlitehelper.SqliteHelper
import standin.mailserver.MailServerStandIn

/**
 * The app's side of the mail server stand-in in tests: where the app looks for the mail API and
 * where it keeps an account's session.
 */

/** Points the app's mail API at this server: the default shared preference "new_mail_api". */
fun MailServerStandIn.pointAppAt(context: Context) {
    // commit writes synchronously, so the URL is stored before the app's start reads it.
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("new_mail_api", baseUrl).commit()
}

/**
 * Opens a session of the account and hands its token to the app's account of that login (added to
 * the AccountManager by the test), as a sign-in would.
 */
fun MailServerStandIn.signInApp(context: Context, login: String): String {
    val token = openSession(login)
    // Stores the session token under the app's account type and session token type, for the
    // account named by this login.
    AccountManager.get(context).setAuthToken(Account(login, MailServerCommand.ACCOUNT_TYPE), MailServerCommand.SESSION_TOKEN_TYPE, token)
    return token
}

/**
 * Puts the server's account of that login into the app as the sign-in leaves it: an Android
 * account with its password, signed in, and its profile in the app database.
 */
fun MailServerStandIn.addAppAccount(context: Context, login: String): String {
    // The password is taken from the server's account of that login, so the login must be one
    // already loaded into the server.
    AccountManager.get(context).addAccountExplicitly(Account(login, MailServerCommand.ACCOUNT_TYPE), account(login).password, null)
    SqliteHelper.from(context).getDao(MailboxProfile::class.java).create(MailboxProfile(login, account(login).password))
    return signInApp(context, login)
}
