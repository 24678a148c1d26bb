/*
 * Hands the holder and the activity to PortalAppSections.attach under the name "Promo"; the class
 * keeps nothing else.
 */
package ru.pelraro.ui.fragments.mailbox.promoplate

import android.app.Activity
import ru.pelraro.ui.fragments.adapter.PortalAppSections
import ru.pelraro.ui.fragments.mailbox.SectionHolder

/**
 * The promo section of the accounts drawer: the portal's offers, when the portal has them.
 */
class PromoSectionView(private val activity: Activity) {
    fun attach(holder: SectionHolder) {
        PortalAppSections.attach(holder, activity, "Promo")
    }
}
