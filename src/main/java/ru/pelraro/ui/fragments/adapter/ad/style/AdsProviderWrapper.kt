/*
 * Turns an ad provider's configured day and night color strings into color ints for banner views,
 * each getter pairing one provider color with a fallback color resource. Every color getter goes
 * through resolveColor, which builds a ColorResolver from those three inputs and resolves it
 * against the held context, so each call recomputes the color. The CTA border color is the one
 * value computed once, at construction, and served from a field afterwards.
 */
package ru.pelraro.ui.fragments.adapter.ad.style

import android.content.Context

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.my.mail.R

import ru.pelraro.config.ColorResolver
import ru.pelraro.data.entities.ad.AdsProvider

class AdsProviderWrapper(private val context: Context, private val provider: AdsProvider) {

    /**
     * Initialized after the constructor properties, so context and provider are already set; later
     * changes to the provider's CTA border colors are not picked up here, unlike
     * getCtaBorderColor.
     */
    private val borderColor: Int = getCtaBorderColor()

    @ColorInt
    private fun resolveColor(@ColorRes defColor: Int, configColor: String?, configNightColor: String?): Int {
        val defaultColor = ColorResolver(defColor, configColor, configNightColor)
        return defaultColor.resolve(context)
    }

    @ColorInt
    fun getAdMarkTextColor(): Int {
        return resolveColor(R.color.text_inverse, provider.adMarkTextColorGoogle, provider.adMarkTextColorGoogleNight)
    }

    @ColorInt
    fun getCtaBorderColor(): Int {
        return resolveColor(R.color.border, provider.ctaBorderColor, provider.ctaBorderColorNight)
    }

    @ColorInt
    fun getCtaBtnBgColor(): Int {
        return resolveColor(android.R.color.transparent, provider.ctaBtnBgColor, provider.ctaBtnBgColorNight)
    }

    @ColorInt
    fun getCtaColor(): Int {
        return resolveColor(R.color.text, provider.ctaColor, provider.ctaColorNight)
    }

    @ColorInt
    fun getGoogleAdLabelBgColor(): Int {
        return resolveColor(
            R.color.ad_google_bg,
            provider.googleAdLabelBgColor,
            provider.googleAdLabelBgColorNight
        )
    }

    @ColorInt
    fun getProgressColor(): Int {
        return resolveColor(R.color.icon_secondary, provider.progressColor, provider.progressColorNight)
    }

    @ColorInt
    fun getProgressTextColor(): Int {
        return resolveColor(R.color.text_secondary, provider.progressTextColor, provider.progressTextColorNight)
    }

    @ColorInt
    fun getProgressTextFrameColor(): Int {
        return resolveColor(
            R.color.icon_secondary,
            provider.progressTextFrameColor,
            provider.progressTextFrameColorNight
        )
    }

    @ColorInt
    fun getSnippetTextColor(): Int {
        return resolveColor(R.color.text_secondary, provider.snippetTextColor, provider.snippetTextColorNight)
    }

    @ColorInt
    fun getStrokeColor(): Int {
        return resolveColor(android.R.color.transparent, provider.strokeColor, provider.strokeColorNight)
    }

    @ColorInt
    fun getSubjectTextColor(): Int {
        return resolveColor(R.color.text, provider.subjectTextColor, provider.subjectTextColorNight)
    }

    /**
     * Returns the value cached at construction rather than calling resolveColor again.
     */
    fun getBorderColor(): Int {
        return borderColor
    }

    fun getBgColor(): Int {
        return resolveColor(R.color.bg, provider.bgColor, provider.bgColorNight)
    }

    /**
     * The background the banners have when the provider sets none.
     */
    @ColorInt
    fun getDefaultBgColor(): Int {
        // Reads the resource directly and ignores both provider config strings.
        return ContextCompat.getColor(context, R.color.bg)
    }


    fun getFrameThicknessSize(): Int {
        return provider.getFrameThicknessSize()
    }
}
