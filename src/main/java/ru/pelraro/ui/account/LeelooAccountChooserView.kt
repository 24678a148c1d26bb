/*
 * Builds the account rows again from CommonDataManager each time refresh runs. addHeader finds the
 * list container and starts the first build, and onResume and collapse build the rows again. The
 * expanded flag decides which profiles get rows. A tap on a row goes to the selection listener and
 * then closes the drawer.
 */
package ru.pelraro.ui.account

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.ViewNavigator

/**
 * Lists the signed-in accounts in the header of the accounts drawer, the active one marked;
 * picking another one switches to it and closes the drawer. Collapsed, only the active account
 * is listed.
 */
class LeelooAccountChooserView(
    private val context: Context,
    private val fragment: Fragment,
    private val activity: Activity,
    presenterFactory: PresenterFactory,
    private val selectionListener: AccountSelectionListener,
    private val viewNavigator: ViewNavigator,
    private val navDrawerResolver: NavDrawerResolver,
    private val designManager: DesignManager,
    private val analytics: MailAppAnalytics
) : AccountChooserView {

    private val dataManager = CommonDataManager.getInstance(context)
    /**
     * Stays null until addHeader runs, and refresh does nothing before then.
     */
    private var list: ViewGroup? = null
    /**
     * Starts true, so every profile is listed. collapse sets it to false, and no method here sets
     * it back.
     */
    private var expanded = true

    override fun addHeader(header: View) {
        list = header.findViewById(R.id.account_chooser_list)
        refresh()
    }

    override fun refresh() {
        val container = list ?: return
        // Removes the old rows first, so repeated refreshes never duplicate them.
        container.removeAllViews()
        val active = dataManager.getActiveAccount()
        val inflater = LayoutInflater.from(container.context)
        // When collapsed, only the profile whose login equals the active account passes; for
        // example, with logins a, b and c and b active, only b is shown.
        dataManager.getMailboxProfiles()
            .filter { expanded || it.login == active }
            .forEach { profile ->
                val row = inflater.inflate(R.layout.account_chooser_item, container, false) as TextView
                row.text = profile.login
                // Gives the active account's row the selected state, so its drawable can mark it.
                row.isSelected = profile.login == active
                row.setOnClickListener {
                    // A tap on the account that is already active does nothing: it neither
                    // switches accounts nor closes the drawer.
                    if (profile.login != active) {
                        selectionListener.onProfileSelected(profile)
                        navDrawerResolver.closeDrawer(true)
                    }
                }
                container.addView(row)
            }
    }

    override fun onResume() {
        refresh()
    }

    override fun collapse() {
        expanded = false
        refresh()
    }
}
