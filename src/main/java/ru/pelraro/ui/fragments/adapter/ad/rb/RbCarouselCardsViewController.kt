package ru.pelraro.ui.fragments.adapter.ad.rb

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.data.entities.ad.AdsCard
import ru.pelraro.logic.content.ad.AdsCardImageSize
import ru.pelraro.ui.fragments.adapter.CardsListItemDecorator
import ru.pelraro.ui.fragments.adapter.ad.BannerLoadProgressResolver
import ru.pelraro.ui.fragments.mailbox.GlideImagePreLoader

class RbCarouselCardsViewController {

    private lateinit var cards: ArrayList<AdsCard>
    private lateinit var imageSize: AdsCardImageSize
    private lateinit var imagePreLoader: GlideImagePreLoader
    private lateinit var adapter: RbCarouselCardsBannerAdapter
    private lateinit var itemDecorator: CardsListItemDecorator
    private var cardsPreloaded = false
    private var clickListener: ru.pelraro.ui.fragments.adapter.OnItemClickListener<AdsCard>? = null
    private var progressResolver: BannerLoadProgressResolver? = null
    private var loadCompleteListener: ru.pelraro.ui.fragments.adapter.ad.OnAdLoadCompleteListener? = null

    /**
     * Despite its name, this reports onAdLoadFailed to the listener.
     */
    private fun notifyLoadComplete() {
        loadCompleteListener?.onAdLoadFailed()
    }

    private fun preloadImages(value: List<AdsCard>, onClickListener: ru.pelraro.ui.fragments.adapter.OnItemClickListener<AdsCard>) {
        progressResolver?.showProgress()

        // The stored list is replaced, not appended to.
        cards.clear()
        cards.addAll(value)
        clickListener = onClickListener

        // Only the first three cards are preloaded
        val bannersUrl = value.slice(0..2)
                .map {
                    // slice(0..2) throws IndexOutOfBoundsException when fewer than three cards are
                    // given.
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

        // Once a preload has completed, later calls only notify and do not store the new cards.
        if (cardsPreloaded) {
            notifyLoadComplete()
        } else {
            preloadImages(cards, onClickListener)
        }
    }

    fun bindServerHolder(holder: RbServerCarouselBannerHolder) {
        itemDecorator.applyTo(holder.carouselCards)
    }

    /**
     * On success the flag is set so later setCards calls skip preloading.
     */
    private val cardsPreloadListener = object : GlideImagePreLoader.GlidePreloadListener {

        override fun onPreloadComplete() {
            cardsPreloaded = true
            // Throws if no progress resolver was set.
            progressResolver!!.hideProgress()
            notifyLoadComplete()
        }

        override fun onPreloadError() {
            // A copy goes to the adapter because the stored list is cleared right after.
            val cardsCopy = ArrayList(cards)
            // Throws if preloadImages never ran and no click listener was stored.
            val listener = clickListener!!

            updateAdapter(cardsCopy, listener)

            cards.clear()
            progressResolver?.hideProgress()
        }
    }

    class CardsMarginItemDecorator : RecyclerView.ItemDecoration() {
        private var margin: Int = 0
        private lateinit var adapter: RecyclerView.Adapter<*>

        /**
         * E.g. with three items the offsets are (0, m), (m, m), (m, 0).
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            // No outer margin before the first card and after the last one
            val adapterPosition = parent.getChildViewHolder(view).adapterPosition
            outRect.left = if (isFirstPosition(adapterPosition)) 0 else margin
            outRect.right = if (isLastPosition(adapterPosition)) 0 else margin
        }

        private fun isFirstPosition(position: Int): Boolean {
            return position == 0
        }

        private fun isLastPosition(position: Int): Boolean {
            return position == (adapter.itemCount - 1)
        }
    }

    companion object Factory
}
