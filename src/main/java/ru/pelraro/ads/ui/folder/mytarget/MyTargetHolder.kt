/*
 * Lets a banner holder receive a loaded ad together with the image downloader and loader used when
 * binding it.
 */
package ru.pelraro.ads.ui.folder.mytarget

import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

interface MyTargetHolder {
    fun bindAd(ad: InteractedMyTargetAd, imageDownloader: ImageDownloader, imageLoader: ImageLoader)
}
