/*
 * Holds the payments section attached to a drawer holder so it can be redrawn on resume; before
 * attach, onResume does nothing.
 */
package ru.pelraro.ui.paymentsection

import android.app.Activity
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The payments section of the accounts drawer (bills and paid services), when the portal has the
 * payments app; refreshed when the drawer comes back.
 */
class PaymentsSectionView(private val activity: Activity, presenterFactory: PresenterFactory) {
    private var section: OptionSection<OptionsAdapter.OptionItemInfo>? = null

    fun attach(holder: SectionHolder) {
        // Each call replaces the section held before, and a null result leaves onResume nothing to
        // redraw.
        section = PortalAppSections.attach(holder, activity, "Payments")
    }

    fun onResume() {
        section?.notifyDataSetChanged()
    }
}
