/*
 * Binds a multiformat ad to its holder. It extends the base multiformat binding with the ad's
 * description and age-restriction label, and sends clicks on all of the holder's visible parts to
 * one banner click listener.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb

import android.annotation.SuppressLint
import android.view.View
import com.my.mail.R
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.ui.fragments.adapter.ad.MultiformatContentProvider

class RbBannerMultiformatContentProvider(private val ad: AdsProvider, private val bannerClickListener: View.OnClickListener) : MultiformatContentProvider(ad) {
    @SuppressLint("SetTextI18n")
    override fun bind(holder: RbMtMultiformatHolder) {
        // The base binding runs first, so the description and label set below take precedence over
        // anything it wrote.
        super.bind(holder)

        holder.description.text = ad.description

        // The label only changes when a restriction exists; it then reads the advertising string,
        // a space and the restriction.
        if (!ad.ageRestrictions.isNullOrEmpty()) {
            val advertising = holder.ageRestrictionLabel.context.resources.getString(R.string.advertising)
            holder.ageRestrictionLabel.text = advertising + " " + ad.ageRestrictions
        }
        holder.mediaView.setOnClickListener(bannerClickListener)
        holder.description.setOnClickListener(bannerClickListener)
        holder.title.setOnClickListener(bannerClickListener)
        holder.ctaButton.setOnClickListener(bannerClickListener)
        holder.iconView.setOnClickListener(bannerClickListener)
        holder.ageRestrictionLabel.setOnClickListener(bannerClickListener)
    }
}
