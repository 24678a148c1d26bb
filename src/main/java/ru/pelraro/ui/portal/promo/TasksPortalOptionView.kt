package ru.pelraro.ui.portal.promo

import android.app.Activity
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The tasks section of the accounts drawer, when the portal has the to-do app.
 */
class TasksPortalOptionView(private val activity: Activity, presenterFactory: PresenterFactory) {
    fun attach(holder: SectionHolder) {
        PortalAppSections.attach(holder, activity, "Todo")
    }
}
