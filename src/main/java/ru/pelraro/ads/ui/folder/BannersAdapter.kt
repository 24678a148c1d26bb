/*
 * Keeps the folder banners as models for a RecyclerView, with stable ids taken from banner
 * positions.
 */
package ru.pelraro.ads.ui.folder

import androidx.recyclerview.widget.RecyclerView
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.ads.ui.folder.holders.FolderBannerHolder

/**
 * The adapter of the folder banners of a mail list: one row per banner, in the order given. How a
 * banner's row is made and filled is the subclass's, by the banner's provider.
 */
abstract class BannersAdapter : RecyclerView.Adapter<FolderBannerHolder>() {

    /**
     * One banner of the list, as its row and its info dialog show it.
     */
    class FolderBannerModel(val banner: FolderBanner)

    private val models = ArrayList<FolderBannerModel>()

    init {
        /**
         * Has to run before any observer is registered, because RecyclerView rejects
         * setHasStableIds once the adapter has observers.
         */
        setHasStableIds(true)
    }

    fun setBanners(banners: List<FolderBanner>) {
        models.clear()
        banners.mapTo(models) { FolderBannerModel(it) }
        // Every row rebinds after this full refresh, and an empty list clears all rows.
        notifyDataSetChanged()
    }

    fun getModel(position: Int): FolderBannerModel = models[position]

    override fun getItemCount(): Int = models.size

    /**
     * Positions must be unique, or two rows would share an id.
     */
    override fun getItemId(position: Int): Long = models[position].banner.id.toLong()
}
