/*
 * Fills an avatar-style ad banner holder with the current ad provider's title, description,
 * call-to-action text, age label and avatar, and routes clicks on those views to the banner click
 * listener. When the provider has a disclaimer, a law-info view is added; clicking it swaps the
 * description for the disclaimer text for the holder's delaySeconds. After that delay, or on an
 * earlier call-to-action click, bindDescription switches the banner back. Every field is read
 * through provider, so each access asks the banner for its current provider again.
 */
package ru.pelraro.ui.fragments.adapter.ad.rb

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.my.mail.R
import ru.pelraro.data.entities.ad.AdsProvider
import ru.pelraro.data.entities.ad.AdvertisingBanner
import ru.pelraro.imageloader.BaseBitmapDownloadedCallback
import ru.pelraro.imageloader.ImageLoaderRepository
import ru.pelraro.ui.fragments.adapter.ad.BannerContentProvider
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist
import ru.pelraro.ui.fragments.view.MailAdBannerView
import ru.pelraro.util.SingleClickListener
import ru.pelraro.utils.Locator

class AvatarBannerContentProviderNew(private val banner: AdvertisingBanner, private val defaultCtaTest: String, private val bannerClickListener: View.OnClickListener) : BannerContentProvider<AvatarHolderNew> {
    @SuppressLint("SetTextI18n")
    override fun bind(holder: AvatarHolderNew) {
        val ctaTitle = provider?.ctaTitle

        holder.subjectView.text = provider?.title
        holder.snippetView.text = provider?.description

        // A null or empty CTA title falls back to the default text passed to the constructor, so
        // the install view always gets some text to format.
        val ctaTitleText = if (TextUtils.isEmpty(ctaTitle)) {
            defaultCtaTest
        } else {
            ctaTitle
        }
        holder.installView.text = NewBannerStylist.formatCta(ctaTitleText)

        // Without a disclaimer, the whole item view takes the banner click. With one, the item
        // view gets no listener here, and the law-info view opens the disclaimer instead.
        if (provider?.disclaimerDescription.isNullOrEmpty()) {
            holder.internalItemView.setOnClickListener(bannerClickListener)
        } else {
            if (provider?.disclaimerTitle.isNullOrEmpty()) {
                // The label is the provider's disclaimer title or, when that is empty, the generic
                // disclaimer string, and either way it is followed by " • ".
                holder.lawInfoView.text = holder.itemView.context.getText(R.string.disclaimer).toString() + " • "
            } else {
                holder.lawInfoView.text = provider?.disclaimerTitle.toString() + " • "
            }
            setLawInfoClickListener(holder)
        }

        // The label is only set when a restriction exists: it becomes the advertising string, a
        // space, then the restriction text. Otherwise the label keeps what it had.
        if (!provider?.ageRestrictions.isNullOrEmpty()) {
            val advertising = holder.labelView.context.resources.getString(R.string.advertising)
            holder.labelView.text = advertising + " " + provider?.ageRestrictions
        }

        holder.snippetView.setOnClickListener(bannerClickListener)
        holder.subjectView.setOnClickListener(bannerClickListener)
        holder.installView.setOnClickListener(bannerClickListener)
        holder.avatarView.setOnClickListener(bannerClickListener)

        loadAvatar(holder)
    }

    /**
     * Restores the description after the disclaimer was shown; the call to action takes the
     * banner's clicks again when it exists and is visible.
     */
    private fun bindDescription(holder: AvatarHolderNew) {
        holder.snippetView.text = provider?.description
        (holder.internalItemView as MailAdBannerView).hideDisclaimer()
        val action = holder.installView
        if (action != null && action.visibility == View.VISIBLE) {
            action.setOnClickListener(bannerClickListener)
        }
    }

    private fun setLawInfoClickListener(holder: AvatarHolderNew) {
        holder.lawInfoView.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                holder.snippetView.text = provider?.disclaimerDescription
                (holder.internalItemView as MailAdBannerView).showDisclaimer()
                // The handler uses the main looper, so the delayed revert runs on the UI thread,
                // where the holder's views may be changed.
                val handler = Handler(Looper.getMainLooper())
                // Switches back to the description after the configured number of seconds
                val delayedMessage = Runnable { bindDescription(holder) }

                // delaySeconds is the disclaimer timeout in seconds, e.g. 5 gives a 5000 ms delay.
                handler.postDelayed(delayedMessage, holder.delaySeconds * 1000L)

                // While the disclaimer shows, this listener replaces the banner click on the call
                // to action, so that click does not reach bannerClickListener. bindDescription
                // sets bannerClickListener back afterwards.
                val action = holder.installView
                if (action != null && action.visibility == View.VISIBLE) {
                    // A call-to-action click cancels the pending revert and restores the description
                    // at once, so the delayed run does not repeat it.
                    action.setOnClickListener {
                        handler.removeCallbacks(delayedMessage)
                        bindDescription(holder)
                    }
                }
            }
        })
    }

    /**
     * The image loader is found through the context's Locator and loads iconUrl into the avatar
     * view. The placeholder stands in until a bitmap arrives. The avatar's current height is
     * passed as the size, and the downloader is chosen by the provider's type.
     */
    private fun loadAvatar(holder: AvatarHolderNew) {
        val context = holder.itemView.context
        Locator.from(context)
                .locate(ImageLoaderRepository::class.java)
                .getImageLoader()
                .load(context,
                        BaseBitmapDownloadedCallback(holder.avatarView)
                                .apply { setPlaceholder(R.drawable.avatar_ad) },
                        provider?.iconUrl,
                        holder.avatarView.height,
                        provider?.type?.avatarDownloader)
    }

    /**
     * This is re-read from the banner on every access, so bind and the delayed callbacks use
     * whichever provider is current at that moment.
     */
    val provider: AdsProvider?
        get() = banner.getCurrentProvider()
}
