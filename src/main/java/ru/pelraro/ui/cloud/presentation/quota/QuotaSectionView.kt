/*
 * Adds the Cloud portal app section to the drawer's holder each time attach is called. The
 * returned section is not kept, so nothing here changes it afterwards.
 */
package ru.pelraro.ui.cloud.presentation.quota

import android.app.Activity
import android.content.Context
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The storage quota section of the accounts drawer: it leads to the cloud app, which shows the
 * account's quota, when the portal has it.
 */
class QuotaSectionView(
    private val context: Context,
    private val activity: Activity,
    private val viewNavigator: ViewNavigator,
    presenterFactory: PresenterFactory
) {
    fun attach(holder: SectionHolder) {
        PortalAppSections.attach(holder, context, "Cloud")
    }
}
