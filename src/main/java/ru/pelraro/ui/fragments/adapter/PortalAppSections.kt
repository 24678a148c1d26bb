/*
 * Builds a drawer section for an app the portal kit knows by id: the title comes from its apps
 * map, and the single row navigates to that app through the portal router. attach hands the
 * section to a holder. Both return null when the app is missing, so callers can skip the section.
 */
package ru.pelraro.ui.fragments.adapter

import android.content.Context
import android.net.Uri
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The section of a drawer that leads to a service of the portal: shown while the portal has the
 * service's app, its one row opens the app.
 */
object PortalAppSections {

    /**
     * The section of the app, or null when the portal has no such app.
     */
    @JvmStatic
    fun create(context: Context, appId: String): OptionSection<OptionsAdapter.OptionItemInfo>? {
        // A missing app id ends here with null, before any section is built.
        val title = PortalKit.getInstance().apps[appId] ?: return null
        // A null title gives the section no title row, so it shows just the one option.
        return OptionSection<OptionsAdapter.OptionItemInfo>(context, null).apply {
            setItems(listOf(OptionsAdapter.OptionItemInfo(title, Runnable { open(appId) })))
        }
    }

    /**
     * Adds the section of the app to the holder when the portal has the app.
     */
    @JvmStatic
    fun attach(holder: SectionHolder, context: Context, appId: String): OptionSection<OptionsAdapter.OptionItemInfo>? =
        create(context, appId)?.also { holder.addSection(it, true) }

    @JvmStatic
    fun open(appId: String) {
        Portal.router().navigate(Uri.parse("portal://$appId"))
    }
}
