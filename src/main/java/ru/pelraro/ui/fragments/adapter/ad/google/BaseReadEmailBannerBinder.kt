/*
 * Tracks a read-email banner from ad receipt to click, sending provider statistics and analytics
 * events for the active account. onAdReceived stores the banner view, resets the impression
 * handler and checks visibility at once. Each check that finds at least half of the view on screen
 * schedules a 500 ms task. If no later check finds the banner hidden first, that task records one
 * impression until the handler is reset. Subclasses supply the handler, the extra visibility test
 * and resetBanner, which runs before each impression is sent.
 */
package ru.pelraro.ui.fragments.adapter.ad.google

import android.content.Context
import android.graphics.Rect
import android.view.View
import java.util.Locale
import ru.pelraro.analytics.LogEvaluator
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.data.entities.ad.AdLocation
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.data.entities.ad.AdvertisingParameters
import ru.pelraro.logic.content.MailboxContextUtil
import ru.pelraro.logic.content.ad.AdsManager
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.util.UiTaskScheduler
import ru.pelraro.utils.Locator

/**
 * Subclasses must supply resetBanner and getImpressionHandler, and call trackClick themselves,
 * because nothing here calls it.
 */
abstract class BaseReadEmailBannerBinder(
        private val context: Context,
        protected val adsManager: AdsManager,
        protected val banner: AdvertisingBanner) : ReadEmailBannerBinder {

    protected val adParameters: AdvertisingParameters? = null
    /**
     * Assigned once in init and shared by all impression handlers of this binder for their delayed
     * checks.
     */
    private val taskScheduler: UiTaskScheduler
    private var cancellationToken: UiTaskScheduler.CancellationToken? = null
    private var bannerView:View? = null

    init {
        taskScheduler = Locator.from(context).locate(UiTaskScheduler::class.java)
    }

    /**
     * The login of the account whose mail shows the banner.
     */
    private val account: String?
        get() = MailboxContextUtil.getLogin(CommonDataManager.getInstance(context).activeContext)

    /**
     * Runs only from the handler's scheduled task, so resetBanner is called just before the
     * provider statistics and the impression event go out.
     */
    private fun trackImpression(banner: AdvertisingBanner, adParameters: AdvertisingParameters?) {
        resetBanner()

        adsManager.withStatistics(banner.currentProvider.statistics)
                .collect()
                .send()
        with(MailAppDependencies.analytics(context)) {
            adImpressionsEvent(AdSourceEvaluator().evaluate(banner), AdJSONNameEvaluator().evaluate(adParameters), account)
        }
    }

    /**
     * Sends the click for the MESSAGE location with the banner's current provider, then logs the
     * same source and segment labels that the impression event uses.
     */
    protected fun trackClick(banner: AdvertisingBanner, adParameters: AdvertisingParameters?) {
        adsManager.forLocation(AdLocation.Type.MESSAGE)
                .forProvider(banner.currentProvider)
                .click()
                .send()
        with(MailAppDependencies.analytics(context)) {
            adClickEvent(AdSourceEvaluator().evaluate(banner), AdJSONNameEvaluator().evaluate(adParameters), account)
        }
    }

    private class AdSourceEvaluator : LogEvaluator<AdvertisingBanner> {
        override fun abort(): Boolean {
            return false
        }

        /**
         * Returns the provider type lowercased with the default locale, or the literal text "null"
         * when the banner, its provider or the type is missing.
         */
        override fun evaluate(advertisingBanner: AdvertisingBanner?): String {
            return if (advertisingBanner != null)
                advertisingBanner.currentProvider?.type?.toString()?.lowercase(Locale.getDefault())
                        ?: "null"
            else "null"
        }
    }

    class AdJSONNameEvaluator : LogEvaluator<AdvertisingParameters> {
        override fun abort(): Boolean {
            return false
        }

        /**
         * Gives the segment, or the text "null" when no parameters were passed.
         */
        override fun evaluate(parameters: AdvertisingParameters?): String {
            return if (parameters != null) parameters.segment
                    else "null"
        }
    }

    protected fun trackGooReceive(banner: AdvertisingBanner, adParameters: AdvertisingParameters?) {
        cancellationToken?.cancel()
        // Reset clears the shown flag first, so the check after it can schedule a new impression
        // for the newly received ad.
        getImpressionHandler().reset()
        getImpressionHandler().checkVisibility()
        with(MailAppDependencies.analytics(context)) {
            addGooReceiveEvent(AdSourceEvaluator().evaluate(banner), AdJSONNameEvaluator().evaluate(adParameters), account)
        }
    }

    /**
     * The view must be stored before trackGooReceive, because the visibility check reads
     * bannerView.
     */
    override fun onAdReceived(bannerView: View) {
        this.bannerView = bannerView
        trackGooReceive(banner, adParameters)
    }

    protected abstract fun resetBanner()

    protected abstract fun getImpressionHandler(): BaseImpressionHandler

    /**
     * Each handler keeps its own pending task and shown flag, while the view and scheduler come
     * from the outer binder.
     */
    abstract inner class BaseImpressionHandler : ReadEmailBannerBinder.ImpressionHandler {

        private var cancellationToken: UiTaskScheduler.CancellationToken? = null

        private var shown: Boolean = false

        private fun cancelPending() {
            cancellationToken?.cancel()
            cancellationToken = null
        }

        /**
         * An extra condition from the subclass, checked before any geometry.
         */
        protected abstract fun isBannerVisible():Boolean

        // At least half of the banner view has to be on screen
        private val isVisible:Boolean
            get() {
                val view = bannerView
                if (view != null && isBannerVisible()) {
                    val rect = Rect()
                    // getLocalVisibleRect returns false when no part of the view is visible, and
                    // then the check fails.
                    if (view.getLocalVisibleRect(rect)) {
                        // For a view 200 px tall, a visible height of 100 passes and 99 fails.
                        if (rect.height() >= view.height * 0.5f) {
                            return true
                        }
                    }
                }
                return false
            }

        private fun showImpression() {
            shown = true
            trackImpression(banner, adParameters)
        }

        /**
         * Once shown, further calls do nothing until reset. When the banner is hidden, the pending
         * task is cancelled and the 500 ms count starts again. When it is visible, a task is
         * scheduled unless one is already waiting.
         */
        fun checkVisibility() {
            if (shown) {
                return
            }

            if (!isVisible) {
                cancelPending()
            } else if (!isPending) {
                scheduleCheck()
            }
        }

        fun reset() {
            shown = false
            cancelPending()
        }

        // The impression counts once the banner has stayed visible for 500 ms
        private fun scheduleCheck() {
            cancellationToken = taskScheduler.schedule(500) { showImpression() }
        }

        /**
         * A task that has already run counts as done, so a later visible check may schedule again.
         */
        private val isPending: Boolean
            get() {
                return cancellationToken != null && !cancellationToken!!.isDone
            }

    }

    companion object
}
