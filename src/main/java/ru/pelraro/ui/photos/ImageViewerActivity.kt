/*
 * Started through createIntent with a list of image addresses, this activity builds its whole
 * layout in code. It is a scrolling vertical column with one image per address, each loaded by
 * Glide tied to this activity.
 */
package ru.pelraro.ui.photos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide

/**
 * Shows the images at the given addresses, one under another.
 */
class ImageViewerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Without the extra the list is empty, and the screen stays blank instead of failing.
        intent.getStringArrayListExtra(EXTRA_URLS).orEmpty().forEach { url ->
            val image = ImageView(this).apply { adjustViewBounds = true }
            // Each image is full width with adjustViewBounds, so it keeps its aspect ratio and the
            // column grows to fit it.
            images.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            Glide.with(this).load(url).into(image)
        }
        setContentView(ScrollView(this).apply { addView(images) })
    }

    companion object {
        private const val EXTRA_URLS = "extra_image_urls"

        /**
         * The list is copied into an ArrayList, the type the string array list extra requires.
         */
        fun createIntent(context: Context, urls: List<String>): Intent =
            Intent(context, ImageViewerActivity::class.java).putStringArrayListExtra(EXTRA_URLS, ArrayList(urls))
    }
}
