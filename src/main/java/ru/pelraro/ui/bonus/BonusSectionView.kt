/*
 * Wraps the drawer's bonus row. attach creates it once through PortalAppSections, then onScrolled
 * turns on its animation and onResume rebinds its data. Every call made before attach does nothing
 * because the section is still null.
 */
package ru.pelraro.ui.bonus

import android.app.Activity
import android.content.Context
import android.view.View
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The bonus programme section of the accounts drawer, when the portal has the bonus app. Its row
 * comes into view as the drawer is scrolled and is refreshed when the drawer comes back.
 */
class BonusSectionView(
    presenterFactory: PresenterFactory,
    private val context: Context,
    private val activity: Activity,
    private val scroller: SectionScroller
) {
    /**
     * The drawer whose list the section is in.
     */
    interface SectionScroller

    /**
     * Null until the first attach, then kept so that scrolling and resuming reach the same
     * section.
     */
    private var section: OptionSection<OptionsAdapter.OptionItemInfo>? = null

    fun attach(view: View, holder: SectionHolder) {
        // Later calls, even with another holder, keep the first section.
        if (section == null) {
            section = PortalAppSections.attach(holder, context, "Bonus")
        }
    }

    /**
     * The drawer's list was scrolled: the section's row fades in as it comes into view.
     */
    fun onScrolled() {
        section?.setAnimated(true)
    }

    fun onResume() {
        section?.notifyDataSetChanged()
    }
}
