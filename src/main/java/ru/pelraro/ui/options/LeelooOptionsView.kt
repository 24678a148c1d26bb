/*
 * Builds the accounts drawer's option sections into whichever OptionsAdapter it is handed and
 * keeps them current. Each bind method adds one section, and skips it in service mode or when its
 * data is missing. addSection adds a title and an empty content section per title resource; the
 * expand and collapse methods then fill, show or hide that content through contentSections.
 * Adapters passed to addSection are remembered for notifyBindingFinished, onResume and the
 * protection item.
 */
package ru.pelraro.ui.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import com.my.mail.R
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.helpers.HelpersRepository
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.account.AccountChooserView
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.mailbox.SectionHolder
import ru.pelraro.ui.settings.ProtectionSettingsActivity
import ru.pelraro.ui.writemail.WriteActivity

/**
 * The options of the accounts drawer below the account chooser: the active account (log out),
 * its profile, the portal's services, the titled sections that expand (account settings, mail
 * settings, recommendations) or act (feedback), and support. In the portal's service mode only
 * support is offered.
 */
class LeelooOptionsView(
    private val context: Context,
    private val activity: Activity,
    private val dataManager: CommonDataManager,
    private val sectionHolder: SectionHolder,
    private val serviceModeResolver: PortalManager.ServiceModeResolver,
    private val accountChooserView: AccountChooserView
) {
    /**
     * Shows the active login in its account_header_title view; it is null before addHeader and
     * after onDestroy.
     */
    private var header: View? = null
    /**
     * Keyed by the title resource given to addSection, such as R.string.mail_settings. A method
     * whose title was never added finds nothing and does nothing, and a second addSection with the
     * same title replaces the entry.
     */
    private val contentSections = HashMap<Int, OptionSection<OptionsAdapter.OptionItemInfo>>()
    /**
     * Gets one entry per addSection call, so an adapter with three titled sections is listed, and
     * notified, three times.
     */
    private val adapters = mutableListOf<OptionsAdapter>()

    fun addHeader(header: View) {
        this.header = header
        // Filled at once, so the login shows without waiting for onViewCreated or onResume.
        updateHeader()
    }

    fun bindAccountSection(adapter: OptionsAdapter) {
        // The logout item captures this profile, not whichever one is active when it is pressed.
        val profile = activeProfile() ?: return
        if (serviceModeResolver.isServiceMode()) return
        adapter.addSection(SectionedListAdapter.Section(section(null, item(R.string.logout) { logout(profile) })))
    }

    fun bindProfileSection(adapter: OptionsAdapter) {
        val login = dataManager.getActiveAccount() ?: return
        if (serviceModeResolver.isServiceMode()) return
        val name = dataManager.getAccountFullName(login)
        // A blank or missing full name adds no section at all.
        if (!name.isNullOrBlank()) {
            adapter.addSection(SectionedListAdapter.Section(OptionSection<String>(context, null).apply { setItems(listOf(name)) }))
        }
    }

    /**
     * The three portal app sections differ only in the app id passed to bindPortalApp.
     */
    fun bindCloudSection(adapter: OptionsAdapter) = bindPortalApp(adapter, "Cloud")

    fun bindPaymentsSection(adapter: OptionsAdapter) = bindPortalApp(adapter, "Payments")

    fun bindPromoSection(adapter: OptionsAdapter) = bindPortalApp(adapter, "Promo")

    fun bindSupportSection(adapter: OptionsAdapter) {
        // Unlike the account, profile and portal app sections, support is bound in service mode
        // too.
        adapter.addSection(SectionedListAdapter.Section(section(null, item(R.string.support) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.support_url))))
        })))
    }

    /**
     * A titled section: pressing the title expands it (the first action and every other one
     * after it run) and collapses it again (the second action and every other one after it). A
     * section with one action runs it at each press. Its content goes right below the title.
     */
    fun addSection(adapter: OptionsAdapter, titleRes: Int, vararg actions: () -> Unit) {
        // Each titled section has its own flag, captured by its click lambda.
        var expanded = false
        val title = item(titleRes) {
            if (actions.size == 1) {
                actions[0]()
            } else {
                // With actions a, b, c and d, the first press runs a and c, the second b and d,
                // and the third a and c again. The flag flips only after the actions have run.
                actions.filterIndexed { index, _ -> index % 2 == if (expanded) 1 else 0 }.forEach { it() }
                expanded = !expanded
            }
        }
        adapter.addSection(SectionedListAdapter.Section(section(null, title)))
        // Starts empty and collapsed; the expand methods fill it later.
        val content = section(null).apply { setExpanded(false) }
        contentSections[titleRes] = content
        adapter.addSection(SectionedListAdapter.Section(content))
        adapters.add(adapter)
    }

    fun expandAccountSettings(adapter: OptionsAdapter) {
        contentSections[R.string.account_settings]?.apply {
            // Rebuilt on every expand, so the label follows the current protection setting.
            setItems(listOf(protectionItem()))
            setExpanded(true)
        }
    }

    fun collapseAccountSettings(adapter: OptionsAdapter) {
        contentSections[R.string.account_settings]?.setExpanded(false)
    }

    fun expandMailSettings(header: View, adapter: OptionsAdapter) {
        updateMailSettings(adapter)
    }

    fun collapseMailSettings(adapter: OptionsAdapter) {
        // Mail settings collapse by hiding the whole section; showMailSettingsItems shows it
        // again.
        contentSections[R.string.mail_settings]?.setSectionShown(false)
    }

    fun showMailSettingsItems(adapter: OptionsAdapter) {
        contentSections[R.string.mail_settings]?.apply {
            setSectionShown(true)
            setExpanded(true)
        }
    }

    fun hideMailSettingsItems(adapter: OptionsAdapter) {
        contentSections[R.string.mail_settings]?.setExpanded(false)
    }

    /**
     * The mail settings show the current state of the active account's threads.
     */
    fun updateMailSettings(adapter: OptionsAdapter) {
        val login = dataManager.getActiveAccount() ?: return
        // Without an active account nothing changes; otherwise the item is drawn from that login's
        // stored thread preference.
        showThreadsItem(login, dataManager.isThreadPreferenceEnabledForLogin(login), adapter)
    }

    /**
     * The threads item as the account has it now (the preference is written after the server's
     * answer, on another thread).
     */
    private fun showThreadsItem(login: String, enabled: Boolean, adapter: OptionsAdapter) {
        val section = contentSections[R.string.mail_settings] ?: return
        // The label shows the current state and a press asks for the opposite: enabled true gives
        // threads_on and a request for false.
        section.setItems(listOf(OptionsAdapter.OptionItemInfo(
            context.getString(if (enabled) R.string.threads_on else R.string.threads_off),
            Runnable { setThreadsEnabled(login, !enabled, adapter) }
        )))
    }

    fun expandRecommendations(adapter: OptionsAdapter) {
        contentSections[R.string.recommendations]?.apply {
            setItems(listOf(item(R.string.recommend_app) {
                activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.recommend_app_text)), null))
            }))
            setExpanded(true)
        }
    }

    fun openFeedback(adapter: OptionsAdapter) {
        // EXTRA_EMAIL is the standard recipients extra, so the feedback address arrives as the
        // recipient.
        activity.startActivity(WriteActivity.createIntentForAction(activity, Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(context.getString(R.string.feedback_email))))
    }

    /**
     * Every section is bound: the drawer's list is drawn with all of them.
     */
    fun notifyBindingFinished() {
        // Each recorded adapter redraws once per addSection call made on it.
        adapters.forEach { it.notifyDataSetChanged() }
    }

    fun onViewCreated() {
        updateHeader()
    }

    fun onResume() {
        updateHeader()
        // Rebuilt from the stored preference at each resume; without a mail settings section this
        // does nothing.
        adapters.forEach { updateMailSettings(it) }
    }

    fun onDestroy() {
        header = null
        // Afterwards, notifyBindingFinished and onResume reach no adapter until addSection runs
        // again.
        adapters.clear()
    }

    private fun updateHeader() {
        // Without an active account the title is cleared rather than left showing the previous
        // login.
        header?.findViewById<TextView>(R.id.account_header_title)?.text = dataManager.getActiveAccount().orEmpty()
    }

    private fun bindPortalApp(adapter: OptionsAdapter, appId: String) {
        if (serviceModeResolver.isServiceMode()) return
        // A null from PortalAppSections adds nothing.
        PortalAppSections.create(context, appId)?.let { adapter.addSection(SectionedListAdapter.Section(it)) }
    }

    private fun activeProfile(): MailboxProfile? = dataManager.activeContext.profile

    private fun logout(profile: MailboxProfile) {
        // The activity is passed only if it implements the listener, and null otherwise; the
        // chooser is refreshed right after the call returns.
        dataManager.logoutProfile(profile, activity as? DataManager.LogoutLastAccountListener)
        accountChooserView.refresh()
    }

    private fun protectionItem(): OptionsAdapter.OptionItemInfo {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Read when the item is made and captured, so a press writes the opposite of the label
        // shown.
        val enabled = ProtectionSettingsActivity.isProtectionEnabled(activity)
        return item(if (enabled) R.string.protection_on else R.string.protection_off) {
            // The new value is stored under PREF_PROTECTION_ENABLED in the default preferences,
            // then the content is rebuilt so its label flips.
            prefs.edit().putBoolean(ProtectionSettingsActivity.PREF_PROTECTION_ENABLED, !enabled).apply()
            expandAccountSettings(adapters.first())
        }
    }

    private fun setThreadsEnabled(login: String, enabled: Boolean, adapter: OptionsAdapter) {
        // On success the item shows the requested value; on error it is redrawn from whatever the
        // stored preference holds.
        dataManager.updateThreadHelper(login, enabled, object : HelpersRepository.UpdateOperationListener {
            override fun onSuccess() = showThreadsItem(login, enabled, adapter)

            override fun onError() = updateMailSettings(adapter)
        })
    }

    private fun item(titleRes: Int, action: () -> Unit) =
        OptionsAdapter.OptionItemInfo(context.getString(titleRes), Runnable(action))

    private fun section(title: String?, vararg items: OptionsAdapter.OptionItemInfo) =
        OptionSection<OptionsAdapter.OptionItemInfo>(context, title).apply { setItems(items.toList()) }
}
