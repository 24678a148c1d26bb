/*
 * Shows or hides the VK section of a SectionHolder depending on whether an account is active.
 * attach must run first: it keeps the holder, creates the section through PortalAppSections and
 * applies the state at once. onResume applies it again, so a sign-in or sign-out made elsewhere is
 * reflected when the screen returns.
 */
package ru.pelraro.ui.vk

import android.app.Activity
import android.content.Context
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The VK section of the accounts drawer, while an account is signed in and the portal has the VK
 * app; it is shown again for the account active when the drawer comes back.
 */
class VkSectionView(
    private val context: Context,
    private val activity: Activity,
    presenterFactory: PresenterFactory,
    private val dataManager: CommonDataManager
) {
    /**
     * Null until attach, and also when PortalAppSections gives no section; in both cases update
     * does nothing.
     */
    private var section: OptionSection<OptionsAdapter.OptionItemInfo>? = null
    private var holder: SectionHolder? = null

    fun attach(holder: SectionHolder) {
        this.holder = holder
        section = PortalAppSections.attach(holder, context, "VK")
        update()
    }

    fun onResume() {
        update()
    }

    private fun update() {
        val current = section ?: return
        // Any active account is enough here; which account it is does not matter.
        val signedIn = dataManager.getActiveAccount() != null
        if (signedIn) {
            holder?.showSection(current, false)
        } else {
            holder?.hideSection(current, false)
        }
    }
}
