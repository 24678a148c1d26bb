/*
 * Keeps the Cloud section made by attach so that setCloudVisible can switch it between VISIBLE and
 * GONE; before attach the switch does nothing.
 */
package ru.pelraro.ui.cloud.presentation.storage

import android.app.Activity
import android.content.Context
import android.view.View
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The cloud storage section of the accounts drawer, when the portal has the cloud app; the
 * drawer shows or hides it.
 */
class CloudSectionView(
    private val context: Context,
    private val activity: Activity,
    private val viewNavigator: ViewNavigator,
    presenterFactory: PresenterFactory
) {
    private var section: OptionSection<OptionsAdapter.OptionItemInfo>? = null

    fun attach(holder: SectionHolder) {
        // Each attach replaces the kept section, so later visibility calls go to the latest one.
        section = PortalAppSections.attach(holder, context, "Cloud")
    }

    fun setCloudVisible(visible: Boolean) {
        section?.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }
}
