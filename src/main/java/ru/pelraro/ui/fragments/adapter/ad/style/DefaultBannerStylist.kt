/*
 * Styles an old-style static banner holder from its banner's current provider colors; an instance
 * is built through create, optionally tuned with the chained setters, and then apply is called.
 * apply sets text, progress, label and background colors, then swaps in the CTA button background
 * and recolors it as a GradientDrawable with stroke, corner radius and fill. Setter values only
 * take effect on the next apply, and providerWrapper builds a fresh AdsProviderWrapper on every
 * read, so each lookup resolves against the provider current at that moment.
 */
package ru.pelraro.ui.fragments.adapter.ad.style

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View

import androidx.annotation.DrawableRes

import com.my.mail.R

import kotlin.jvm.JvmStatic

import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld

class DefaultBannerStylist private constructor(
    private val context: Context,
    private val banner: AdvertisingBanner
) : BannerStylist<BannersAdapterOld.StaticBannerHolder> {

    @DrawableRes
    private var backgroundResId: Int = R.drawable.selectable_item_bg_border
    @DrawableRes
    private var buttonBgResId: Int = R.drawable.banner_button_bg
    /**
     * Starts as GONE, so the ad label stays hidden unless setVisibility is called before apply.
     */
    private var visibility: Int = View.GONE

    /**
     * banner.currentProvider must be non-null whenever this is read, or the non-null assertion
     * throws NullPointerException.
     */
    val providerWrapper: AdsProviderWrapper
        get() = AdsProviderWrapper(context, banner.currentProvider!!)


    private fun applyColors(holder: BannersAdapterOld.StaticBannerHolder) {
        holder.progressText.setTextColor(providerWrapper.getProgressTextColor())
        holder.progressText.background.setTint(providerWrapper.getProgressTextFrameColor())
        // SRC_IN keeps the spinner's shape and alpha but replaces its color with the progress
        // color.
        holder.progressBar.indeterminateDrawable.setColorFilter(
            providerWrapper.getProgressColor(),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun applyGradient(context: Context, bg: Drawable, ctaBtnBgColor: Int, ctaBorderColor: Int) {
        // mutate keeps these changes from leaking into other views that share the same drawable
        // state; the cast requires the button background to be a GradientDrawable.
        val gradientDrawable = bg.mutate() as GradientDrawable
        val res = context.resources
        val strokeSize = res.getDimensionPixelSize(R.dimen.action_bar_divider_top_margin)
        val cornerSize = res.getDimensionPixelSize(R.dimen.top_bar_counter_stroke_thickness)
        gradientDrawable.setStroke(strokeSize, ctaBorderColor)
        gradientDrawable.cornerRadius = cornerSize.toFloat()
        gradientDrawable.setColor(ctaBtnBgColor)
    }

    override fun apply(holder: BannersAdapterOld.StaticBannerHolder) {
        applyColors(holder)
        holder.rootView.setBackgroundResource(backgroundResId)
        holder.installView.setTextColor(providerWrapper.getCtaColor())

        holder.subjectView.setTextColor(providerWrapper.getSubjectTextColor())

        holder.snippetView.setTextColor(providerWrapper.getSnippetTextColor())

        // Must run before the stroke and gradient steps below, which read and mutate this new
        // background.
        holder.installView.setBackgroundResource(buttonBgResId)

        holder.adLabel?.let { googleChip ->
            googleChip.setTextColor(providerWrapper.getAdMarkTextColor())
            googleChip.setBackgroundColor(providerWrapper.getGoogleAdLabelBgColor())
            // Applied only to the label.
            googleChip.visibility = visibility
        }

        if (holder.installView.background is GradientDrawable) {
            val gradientDrawable = holder.installView.background.mutate() as GradientDrawable
            val strokeSize = holder.itemView.context.resources
                .getDimensionPixelSize(R.dimen.action_bar_divider_top_margin)
            gradientDrawable.setStroke(strokeSize, providerWrapper.getBorderColor())
        }

        val ctaBorderColor = providerWrapper.getCtaBorderColor()
        val ctaBtnBgColor = providerWrapper.getCtaBtnBgColor()

        // Runs last, so its stroke, corner radius and fill are what the button ends up with.
        applyGradient(context, holder.installView.background, ctaBtnBgColor, ctaBorderColor)
    }

    /**
     * Returns this so setters can be chained after create.
     */
    fun setBackgroundResId(@DrawableRes backgroundResId: Int): DefaultBannerStylist {
        this.backgroundResId = backgroundResId
        return this
    }

    fun setButtonBgResId(@DrawableRes buttonBgResId: Int): DefaultBannerStylist {
        this.buttonBgResId = buttonBgResId
        return this
    }

    fun setVisibility(visibility: Int): DefaultBannerStylist {
        this.visibility = visibility
        return this
    }

    companion object {
        @JvmStatic
        fun create(banner: AdvertisingBanner, context: Context): DefaultBannerStylist {
            return DefaultBannerStylist(context, banner)
        }
    }
}
