/*
 * Adds folder banner clicks to the base messages controller, which is keyed by a Long folder id.
 * Plain and parallax banners both end in handleBannerClick, which opens the banner's url in a
 * custom tab.
 */
package ru.pelraro.logic.folders

import android.content.Context
import android.content.Intent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.pelraro.ads.model.data.FolderBanner
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView
import ru.pelraro.webcomponent.chrometabs.CustomTab

/**
 * The controller of the mail list of a folder; besides the mails it shows the folder banners,
 * whose clicks it opens.
 */
abstract class FolderMessagesController(
    accessorFragment: HeadersAccessorFragment,
    view: ItemsListView,
    swipeRefreshLayout: SwipeRefreshLayout,
    onRefreshCallback: OnRefreshControllerCallback,
    editModeController: EditModeController,
    folderId: Long,
    snackbarUpdater: SnackbarUpdater?,
    context: Context
) : BaseMessagesController<Long>(
    accessorFragment, view, swipeRefreshLayout, onRefreshCallback, editModeController, folderId, snackbarUpdater, context
) {

    /**
     * Opens the page of the banner's ad, when it has one.
     */
    fun handleBannerClick(banner: FolderBanner) {
        val url = banner.url
        // An empty url means the banner has no page, and the click does nothing.
        if (url.isNotEmpty()) {
            // The new-task flag is Android's intent flag, which starting an activity from a
            // context other than an activity needs; the context here is the one handed to the
            // constructor.
            CustomTab(url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).open(context)
        }
    }

    /**
     * A parallax banner opens the page of its ad as the other banners do.
     */
    fun handleParallaxBannerClick(banner: FolderBanner) {
        handleBannerClick(banner)
    }
}
