/*
 * Adds one portal-app section to the holder only while the configuration flag is on; otherwise the
 * holder is left unchanged.
 */
package ru.pelraro.marusia

import android.app.Activity
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The voice assistant section of the accounts drawer, when the assistant is on in the
 * configuration and the portal has its app.
 */
class MarusiaView(private val activity: Activity, presenterFactory: PresenterFactory) {
    fun attach(holder: SectionHolder) {
        // The configuration is read again on each attach, so a changed flag takes effect on the
        // next call.
        if (ConfigurationRepository.from(activity).getConfiguration().marusiaConfig.isEnabled) {
            PortalAppSections.attach(holder, activity, "Marusia")
        }
    }
}
