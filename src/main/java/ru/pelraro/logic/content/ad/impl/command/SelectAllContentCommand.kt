/*
 * Database command that loads every row of the given advertising content type in ascending id
 * order and, for banner content, replaces its collections with plain array lists and drops banners
 * that have no ads providers. request runs the query on the dao and wraps either the list or a
 * caught SQLException or IllegalStateException in a CommonResponse. selectCodeExecutor routes the
 * command to the single executor named DATABASE.
 */
package ru.pelraro.logic.content.ad.impl.command

import android.content.Context
import com.j256.ormlite.dao.Dao
import ru.pelraro.data.cmd.database.AsyncDbHandler
import ru.pelraro.data.cmd.database.DatabaseCommandBase
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.data.entities.ad.AdvertisingContent
import ru.pelraro.data.entities.ad.BannersContent
import ru.pelraro.mailbox.cmd.CommandExecutor
import ru.pelraro.mailbox.cmd.ExecutorSelector
import java.sql.SQLException

class SelectAllContentCommand<C : AdvertisingContent>(
    context: Context?,
    entityType: Class<C>
) : DatabaseCommandBase<Void, C, Int>(context, entityType, null) {

    @Throws(SQLException::class)
    private fun queryContents(dao: Dao<C, Int>): List<C> {
        // An empty table yields an empty list, and nothing is prepared.
        val list = dao.queryBuilder().orderBy("id", true).query()
        list.forEach {
            if (it is BannersContent) {
                prepareBanners(it)
            }
        }
        return list
    }

    /**
     * Создаем вручную локальные списки для всех зависимостей,
     * баннеры без провайдеров удаляются
     */
    @Throws(SQLException::class)
    fun prepareBanners(content: BannersContent) {
        @Suppress("unchecked_cast")
        content.statistics = ArrayList(content.statistics)
        // The banners become a plain list of their own, so the removal below leaves the stored rows.
        content.setAdvertisingBanners(ArrayList(content.banners))
        content.whitelist = ArrayList(content.whitelist)
        content.mailCategories = ArrayList(content.mailCategories)

        // An explicit iterator lets banners be removed while the list is being walked.
        val it = content.banners.iterator()
        while (it.hasNext()) {
            val banner: AdvertisingBanner = it.next()
            @Suppress("unchecked_cast")
            banner.statistics = ArrayList(banner.statistics)

            val networks = banner.adsProviders
            // The provider list is swapped for a fresh ArrayList first and then refilled from the
            // old collection, copying each provider's statistics on the way.
            val newProviders = ArrayList<AdsProvider>()
            banner.setAdsProviders(newProviders)
            networks.forEach {
                newProviders.add(it)
                it.statistics = ArrayList(it.statistics)
            }
            // A banner whose old provider collection was empty ends with an empty list and is
            // dropped; `it` here is the banner iterator, because the lambda's `it` is out of
            // scope.
            if (banner.adsProviders.isEmpty()) {
                it.remove()
            }
        }
    }

    /**
     * Both failure types are returned inside the response rather than thrown to the caller.
     */
    override fun request(dao: Dao<C, Int>): AsyncDbHandler.CommonResponse<C, Int> =
        try {
            AsyncDbHandler.CommonResponse(queryContents(dao))
        } catch (e: SQLException) {
            AsyncDbHandler.CommonResponse(e)
        } catch (e: IllegalStateException) {
            AsyncDbHandler.CommonResponse(e)
        }

    override fun selectCodeExecutor(selector: ExecutorSelector): CommandExecutor =
        selector.getSingleCommandExecutor("DATABASE")
}
