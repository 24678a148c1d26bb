/*
 * Reports expanding and collapsing of the accounts drawer as drawer events under "Accounts",
 * looking up the analytics through the activity on every call.
 */
package ru.pelraro.ui.fragments.mailbox

import android.app.Activity
import ru.pelraro.analytics.MailAppDependencies

/**
 * The analytics of the accounts drawer.
 */
class AccountsAnalytic(private val activity: Activity) {
    fun onExpand() = MailAppDependencies.analytics(activity).onDrawerEvent("Accounts", "Expanded")

    fun onCollapse() = MailAppDependencies.analytics(activity).onDrawerEvent("Accounts", "Collapsed")
}
