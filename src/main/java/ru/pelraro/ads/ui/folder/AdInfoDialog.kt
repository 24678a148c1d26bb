/*
 * Fills an info dialog with an ad's title, domain and image from its RB extras. Both init and
 * onCreateDialog call fillContent, so the content gets filled whichever of the two runs last:
 * before the fragment is attached there is no context, and before init there is no model.
 */
package ru.pelraro.ads.ui.folder

import android.app.Dialog
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.request.target.BitmapImageViewTarget
import ru.pelraro.imageloader.ImageDownloader
import ru.pelraro.imageloader.ImageLoader

/**
 * Tells what a folder banner's ad is: its title, its site and its image, with a button that goes
 * to the ad. [init] gives the banner after the dialog is shown.
 */
class AdInfoDialog : DialogFragment() {
    private var model: BannersAdapter.FolderBannerModel? = null
    private var imageLoader: ImageLoader? = null
    private var onGoClick: Runnable? = null
    /**
     * Built on first use with requireContext, so it is touched only after fillContent has
     * confirmed that a context exists.
     */
    private val content by lazy { LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL } }

    fun init(model: BannersAdapter.FolderBannerModel, imageLoader: ImageLoader, onGoClick: Runnable) {
        this.model = model
        this.imageLoader = imageLoader
        this.onGoClick = onGoClick
        fillContent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Covers the case where init ran before the fragment was attached, when fillContent
        // returned early for lack of a context.
        fillContent()
        return AlertDialog.Builder(requireContext())
            .setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> onGoClick?.run() }
            .create()
    }

    private fun fillContent() {
        val extras = model?.banner?.provider?.extras?.rbExtras ?: return
        if (context == null) return
        // Clears what an earlier fill added, so a second call replaces the views rather than
        // doubling them.
        content.removeAllViews()
        extras.title?.let { content.addView(TextView(requireContext()).apply { text = it }) }
        extras.domain?.let { content.addView(TextView(requireContext()).apply { text = it }) }
        val imageUrl = extras.ogImage
        val loader = imageLoader
        // The image row appears only when there is both an og image URL and a loader, while title
        // and domain each appear only when present.
        if (imageUrl != null && loader != null) {
            val image = ImageView(requireContext())
            content.addView(image)
            loader.load(requireContext(), BitmapImageViewTarget(image) as com.bumptech.glide.request.target.Target<Bitmap>,
                imageUrl, 0, ImageDownloader.HTTP)
        }
    }
}
