/*
 * Fills a multiformat ad holder. fillText divides line limits between title and description and
 * shows or hides the CTA button from a config flag. loadImage hands the image URL to the image
 * loader found through the Locator.
 */
package ru.pelraro.ui.fragments.adapter.ad.utils

import android.view.View

import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.fragments.adapter.ad.MultiformatHolder
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.utils.Locator
import ru.pelraro.utils.SystemUtils

object MultiformatFiller {

    fun fillText(holder: MultiformatHolder, title: CharSequence, ctaTitle: CharSequence) {
        val titleLength = title.length
        val isTablet = SystemUtils.isTablet(holder.itemView.context)
        val isWide = SystemUtils.isWide(holder.itemView.context)
        val isCtaEnabled =
            ConfigurationRepository.from(holder.itemView.context).configuration.adConfig.multiformatConfig.isCtaEnabled

        // Long titles get two lines unless the screen is a narrow tablet one
        if (titleLength.takeIf { it >= 24 } != null && (isWide || !isTablet)) {
            holder.title.maxLines = 2
            holder.description.maxLines = 1
        } else {
            holder.title.maxLines = 1
            holder.description.maxLines = 2
        }
        holder.title.text = title

        // The button shows only when the config flag is on and the text is non-empty; otherwise it
        // is GONE, so it takes no layout space.
        if (isCtaEnabled && ctaTitle.isNotEmpty()) {
            holder.ctaButton.visibility = View.VISIBLE
            holder.ctaButton.text = NewBannerStylist.formatCta(ctaTitle.toString())
        } else {
            holder.ctaButton.visibility = View.GONE
        }
    }

    fun loadImage(
        holder: MultiformatHolder,
        url: String?,
        imageDownloader: ImageDownloader?,
        downloadedCallback: BaseBitmapDownloadedCallback
    ) {
        holder.imageView.let {
            val context = it.context

            val imageLoader = Locator.from(context)
                .locate(ImageLoaderRepository::class.java)
                .imageLoader
            imageLoader.load(
                context,
                downloadedCallback,
                url,
                it.height,
                imageDownloader
            )
        }
    }

}
