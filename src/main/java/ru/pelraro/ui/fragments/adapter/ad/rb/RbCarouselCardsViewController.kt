/*
 * Drives a horizontal carousel of ad cards in a server carousel banner holder. The factory builds
 * the controller, fills its lateinit fields and attaches a horizontal layout manager and the cards
 * adapter to the holder's list. The first setCards shows the holder's progress and preloads the
 * images of up to three cards. The preload listener then hands the stored cards and click listener
 * to the adapter. On success it marks the cards as preloaded and notifies the load listener. On
 * error it shows the cards without notifying, and the next setCards preloads again.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.data.entities.ad.AdsCard
import ru.pelraro.logic.content.ad.AdsCardImageSize
import ru.pelraro.ui.fragments.adapter.CardsListItemDecorator
import ru.pelraro.ui.fragments.adapter.ad.BannerLoadProgressResolver
import ru.pelraro.ui.fragments.mailbox.GlideImagePreLoader

class RbCarouselCardsViewController {

    /**
     * This holds the cards between preloadImages and the preload callback, which reads them back.
     */
    private lateinit var cards: ArrayList<AdsCard>
    private lateinit var imageSize: AdsCardImageSize
    private lateinit var imagePreLoader: GlideImagePreLoader
    private lateinit var adapter: RbCarouselCardsBannerAdapter
    private lateinit var itemDecorator: CardsListItemDecorator
    /**
     * This only becomes true in onPreloadComplete. A failed preload leaves it false.
     */
    private var cardsPreloaded = false
    private var clickListener: ru.pelraro.ui.fragments.adapter.OnItemClickListener<AdsCard>? = null
    private var progressResolver: BannerLoadProgressResolver? = null
    private var loadCompleteListener: ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener? = null

    private fun notifyLoadComplete() {
        loadCompleteListener?.onAdLoaded()
    }

    private fun preloadImages(value: List<AdsCard>, onClickListener: ru.pelraro.ui.fragments.adapter.OnItemClickListener<AdsCard>) {
        progressResolver?.showProgress()

        // The stored list is replaced, not appended to, so repeated preloads never mix card sets.
        cards.clear()
        cards.addAll(value)
        clickListener = onClickListener

        // Only the first three cards are preloaded
        val bannersUrl = value.take(3)
                .map {
                    // Each card gives its MEDIUM image URL. With five cards, three URLs are
                    // preloaded.
                    imageSize.getImageUrl(it.cardImages)
                }

        imagePreLoader.preload(*bannersUrl.toTypedArray())
    }

    private fun updateAdapter(cards: List<AdsCard>, onCardClickListener: ru.pelraro.ui.fragments.adapter.OnItemClickListener<AdsCard>) {
        adapter.setOnCardClickListener(onCardClickListener)
        adapter.setCards(cards)
    }

    fun setCards(cards: List<AdsCard>, onClickListener: ru.pelraro.ui.fragments.adapter.OnItemClickListener<AdsCard>,
                 onAdLoadListener: ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener) {
        loadCompleteListener = onAdLoadListener

        // Once a preload has completed, later calls hand the cards to the list at once.
        if (cardsPreloaded) {
            updateAdapter(cards, onClickListener)
        } else {
            preloadImages(cards, onClickListener)
        }
    }

    fun bindServerHolder(holder: RbServerCarouselBannerHolder) {
        itemDecorator.applyTo(holder.carouselCards)
    }

    /**
     * These callbacks rely on preloadImages having stored cards and clickListener before the
     * preload started.
     */
    private val cardsPreloadListener = object : GlideImagePreLoader.GlidePreloadListener {

        override fun onPreloadComplete() {
            cardsPreloaded = true
            progressResolver?.hideProgress()
            updateAdapter(cards, clickListener!!)
            // Only a successful preload notifies the load-complete listener; the error path does
            // not.
            notifyLoadComplete()
        }

        override fun onPreloadError() {
            // The adapter gets a copy because the stored list is cleared just after.
            val cardsCopy = ArrayList(cards)
            val listener = clickListener!!

            updateAdapter(cardsCopy, listener)

            cards.clear()
            progressResolver?.hideProgress()
        }
    }

    /**
     * The decorator gives each card a margin on both sides, except the first card's left side and
     * the last card's right side. The margin starts at 0 here.
     */
    class CardsMarginItemDecorator : RecyclerView.ItemDecoration() {
        private var margin: Int = 0
        private lateinit var adapter: RecyclerView.Adapter<*>

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // No outer margin before the first card and after the last one
            parent.adapter?.let { adapter = it }
            val adapterPosition = parent.getChildViewHolder(view).adapterPosition
            outRect.left = if (isFirstPosition(adapterPosition)) 0 else margin
            outRect.right = if (isLastPosition(adapterPosition)) 0 else margin
        }

        private fun isFirstPosition(position: Int): Boolean {
            return position == 0
        }

        private fun isLastPosition(position: Int): Boolean {
            // With four items, position 3 is last and gets a right offset of 0.
            return position == (adapter.itemCount - 1)
        }
    }

    companion object Factory {
        /**
         * The controller of the holder's card list: the list shows the cards side by side through
         * the controller's adapter, and the holder shows its progress while the first images load.
         */
        @JvmStatic
        fun create(holder: RbServerCarouselBannerHolder): RbCarouselCardsViewController {
            val context = holder.itemView.context
            // apply fills every lateinit field before the controller is returned, and
            // cardsPreloadListener is already initialized by the constructor when it is passed to
            // the preloader.
            return RbCarouselCardsViewController().apply {
                cards = ArrayList()
                imageSize = AdsCardImageSize.MEDIUM
                imagePreLoader = GlideImagePreLoader(context, cardsPreloadListener)
                adapter = RbCarouselCardsBannerAdapter(imageSize)
                itemDecorator = CardsListItemDecorator(context)
                // The holder itself shows and hides progress for preloadImages and the preload
                // callbacks.
                progressResolver = holder
                // The list scrolls horizontally and is not reversed.
                holder.carouselCards.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                holder.carouselCards.adapter = adapter
                bindServerHolder(holder)
            }
        }
    }
}
