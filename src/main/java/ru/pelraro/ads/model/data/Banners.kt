/*
 * Models the three banner kinds of a config (folder, in-message and interstitial), each carrying
 * its providers and its failure statistics. Code that rebuilds a config swaps the providers
 * through withContents, which each kind answers with a copy, so every other banner setting stays
 * as it was. The two filter classes decide, per folder or per message, whether a banner may
 * appear.
 */
package ru.pelraro.ads.model.data

import java.io.Serializable
import ru.pelraro.ads.model.entity.AdStatisticEntity
import ru.pelraro.ads.model.entity.InMessageBannerEntity
import ru.pelraro.ads.model.entity.InterstitialEntity

/**
 * An ad of the config with its providers in mediation order and the statistics sent when it fails.
 */
sealed class Banner : Serializable {
    abstract val contents: List<AdProvider>
    abstract val errorResponseStatistic: List<AdStatisticEntity>

    /**
     * The same banner with other providers.
     */
    abstract fun withContents(contents: List<AdProvider>): Banner
}

/**
 * How many failures a banner may have within its error window.
 */
data class ErrorSettings(val errorsWithin: Long) : Serializable

/**
 * A banner of the mail list at [position]; it is known by its position. [closedAt] is when the
 * user closed it, 0 while open.
 */
data class FolderBanner(
    override val contents: List<AdProvider>,
    override val errorResponseStatistic: List<AdStatisticEntity>,
    val errorSettings: ErrorSettings,
    val filter: FolderBannerFilter,
    val closedAt: Long,
    val position: Int,
    val isReloadable: Boolean = true,
    val showPlaceholders: Boolean = false,
) : Banner() {

    /**
     * Two folder banners at the same position share an id, and BannersAdapter uses this id as the
     * stable item id.
     */
    val id: Int get() = position

    /**
     * The provider shown first.
     */
    val provider: AdProvider get() = contents.first()

    /**
     * Goes through provider, which throws NoSuchElementException when contents is empty; gives an
     * empty string when the first provider has no RB extras or no url.
     */
    val url: String get() = provider.extras?.rbExtras?.url.orEmpty()

    fun withPlaceholders(showPlaceholders: Boolean) = copy(showPlaceholders = showPlaceholders)

    override fun withContents(contents: List<AdProvider>) = copy(contents = contents)
}

/**
 * Which folders a folder banner is shown in: only the filter folders when there are any, never the
 * excluded ones.
 */
data class FolderBannerFilter(val filterFolders: List<Long>, val excludeFolders: List<Long>) : Serializable {

    /**
     * Exclusion wins. With filter [1, 2] and exclude [2], folder 1 passes and folder 2 fails.
     * Folder 3 also fails, but it would pass if the filter list were empty.
     */
    fun isAllowed(folderId: Long) =
        folderId !in excludeFolders && (filterFolders.isEmpty() || folderId in filterFolders)

    companion object {
        fun create(filterFolders: List<Long>, excludeFolders: List<Long>) = FolderBannerFilter(filterFolders, excludeFolders)
    }
}

data class InMessageBanner(
    override val contents: List<AdProvider>,
    override val errorResponseStatistic: List<AdStatisticEntity>,
    val inMessageBannerFilter: InMessageBannerFilter,
    val location: InMessageBannerEntity.Location,
) : Banner() {
    override fun withContents(contents: List<AdProvider>) = copy(contents = contents)
}

/**
 * Which messages an in-message banner is shown in: with [shouldFilterByIds], only those of
 * [filterByIds].
 */
data class InMessageBannerFilter(val filterByIds: List<Long>, val shouldFilterByIds: Boolean, val position: Int?) : Serializable {

    /**
     * With the flag set and an empty id list, no message passes; with the flag unset, every
     * message does.
     */
    fun isAllowed(messageId: Long) = !shouldFilterByIds || messageId in filterByIds

    companion object {
        /**
         * Null ids become an empty list and a null flag becomes false, so a config without filters
         * lets every message through.
         */
        fun create(filterByIds: List<Long>?, shouldFilterByIds: Boolean?, position: Int?) =
            InMessageBannerFilter(filterByIds.orEmpty(), shouldFilterByIds ?: false, position)
    }
}

data class InterstitialBanner(
    override val contents: List<AdProvider>,
    override val errorResponseStatistic: List<AdStatisticEntity>,
    val errorsWithin: Long,
    val location: InterstitialEntity.Location,
) : Banner() {
    override fun withContents(contents: List<AdProvider>) = copy(contents = contents)
}
