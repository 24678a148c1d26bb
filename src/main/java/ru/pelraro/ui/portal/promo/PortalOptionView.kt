/*
 * Builds the general apps section from PortalKit's app map, keyed by app id with titles as values.
 * It drops the mail app and the apps that attach sections of their own, and adds nothing when no
 * app remains.
 */
package ru.pelraro.ui.portal.promo

import android.app.Activity
import com.my.mail.R
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The portal section of the accounts drawer: the portal's apps other than the mail, each opening
 * its app. It is not added while the portal has no other app.
 */
class PortalOptionView(private val activity: Activity, presenterFactory: PresenterFactory) {
    fun attach(holder: SectionHolder) {
        // The mail app's id comes from resources, so the mail app is never listed among the other
        // apps.
        val mailAppId = activity.getString(R.string.mail_app_adapter_id)
        // Example: the mail id, Calendar and an id Notes leave only Notes, since Calendar is in
        // OWN_SECTIONS.
        val apps = PortalKit.getInstance().apps.filterKeys { it != mailAppId && it !in OWN_SECTIONS }
        if (apps.isEmpty()) {
            return
        }
        val section = OptionSection<OptionsAdapter.OptionItemInfo>(activity, activity.getString(R.string.portal_apps_title))
        // Each item captures its app id in the Runnable, so a tap opens that app through
        // PortalAppSections.open.
        section.setItems(apps.map { (id, title) -> OptionsAdapter.OptionItemInfo(title, Runnable { PortalAppSections.open(id) }) })
        holder.addSection(section, true)
    }

    private companion object {
        /**
         * The apps that have sections of their own in the drawer.
         */
        val OWN_SECTIONS = setOf("Calendar", "Todo", "Promo", "Cloud", "Bonus", "VK", "Payments", "Marusia")
    }
}
