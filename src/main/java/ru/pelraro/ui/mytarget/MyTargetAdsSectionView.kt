/*
 * Runs the drawer's ad section through the fragment's lifecycle. onStart maps the configured slot
 * ids to wrappers, asks the data manager for their sections and delivers them to the listener on
 * the main thread. The click handlers build view intents and start them from the fragment. Nothing
 * is cached, so each onStart loads again.
 */
package ru.pelraro.ui.mytarget

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.my.mail.R
import ru.pelraro.arbiter.SuccessObserver
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.mytarget.AppwallAdWrapper
import ru.pelraro.mailbox.cmd.Schedulers
import ru.pelraro.presenter.PresenterFactory
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.LeelooMyTargetSectionsAdapter
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.ui.fragments.mailbox.MyTargetAdsListener

/**
 * The myTarget app-wall ads of the folders drawer: the sections of the app's app-wall slots are
 * loaded when the drawer starts and handed to the listener; a banner opens its address, a
 * section its app wall.
 */
class MyTargetAdsSectionView(
    private val fragment: Fragment,
    private val listener: MyTargetAdsListener,
    presenterFactory: PresenterFactory,
    private val viewNavigator: ViewNavigator
) {

    fun onStart() {
        // Without a context the fragment is detached and there is nothing to load for, so start
        // does nothing and the listener is not called.
        val context = fragment.context ?: return
        val slots = context.resources.getIntArray(R.array.mytarget_appwall_slots).map { AppwallAdWrapper(it) }
        // With no slots configured, the listener gets an empty list at once and no load is
        // started.
        if (slots.isEmpty()) {
            listener.onMyTargetAdsLoaded(emptyList())
            return
        }
        CommonDataManager.getInstance(context).loadMyTargetSections(slots).future
            .observe(Schedulers.mainThread(), object : SuccessObserver<List<MyTargetSection>>() {
                override fun onDone(result: List<MyTargetSection>) {
                    // The load can finish after the fragment was removed; its result is then
                    // dropped, so the listener is not called for a screen that is gone.
                    if (fragment.isAdded) {
                        listener.onMyTargetAdsLoaded(result)
                    }
                }
            })
    }

    fun onBannerClick(adapter: LeelooMyTargetSectionsAdapter, banner: AppWallBanner, position: Int) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.url)))
    }

    /**
     * The app wall of the section, in the browser.
     */
    fun onSectionClick(id: String, title: String) {
        val context = fragment.context ?: return
        // The section id is put into the mytarget_appwall_url format string to make the address.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.mytarget_appwall_url, id))))
    }
}
