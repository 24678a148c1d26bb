package ru.pelraro.ui.fragments.adapter.ad.rb

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView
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

/**
 * Binds an avatar-style banner from whichever provider the banner currently reports; every read
 * goes through the provider getter, so a null provider leaves title and description empty.
 */
class AvatarBannerContentProviderNew(private val banner: AdvertisingBanner, private val defaultCtaTest: String, private val bannerClickListener: View.OnClickListener) : BannerContentProvider<AvatarHolderNew> {
    @SuppressLint("SetTextI18n")
    override fun bindHolder(holder: AvatarHolderNew) {
        val ctaTitle = provider?.ctaTitle

        holder.mTitle.text = provider?.title
        holder.mDescription.text = provider?.description

        // An empty or null CTA title falls back to the text passed in the constructor.
        val ctaTitleText = if (TextUtils.isEmpty(ctaTitle)) {
            defaultCtaTest
        } else {
            ctaTitle
        }
        holder.mCta.text = NewBannerStylist.styleCtaText(ctaTitleText)

        // Without a disclaimer the whole banner view takes clicks; with one, the disclaimer label
        // takes a separate listener that swaps the description text.
        if (provider?.disclaimerDescription.isNullOrEmpty()) {
            holder.mBannerView.setOnClickListener(bannerClickListener)
        } else {
            if (provider?.disclaimerTitle.isNullOrEmpty()) {
                // Falls back to the generic disclaimer string when the provider gives no title;
                // the bullet is appended in both branches.
                holder.mDisclaimer.text = holder.mContainer.context?.getText(R.string.disclaimer).toString() + " • "
            } else {
                holder.mDisclaimer.text = provider?.disclaimerTitle.toString() + " • "
            }
            setLawInfoClickListener(holder)
        }

        // The label is only rewritten when an age restriction exists, so a reused holder keeps
        // whatever text it had before.
        if (!provider?.ageRestrictions.isNullOrEmpty()) {
            val advertising = holder.mLabel.context.resources.getString(R.string.advertising)
            (holder.mLabel as TextView).text = advertising + " " + provider?.ageRestrictions
        }

        holder.mDescription.setOnClickListener(bannerClickListener)
        holder.mTitle.setOnClickListener(bannerClickListener)
        holder.mCta.setOnClickListener(bannerClickListener)
        holder.avatarView.setOnClickListener(bannerClickListener)

        loadAvatar(holder)
    }

    /**
     * Restores the description after the disclaimer was shown; the settings click is wired only
     * when the settings view exists and is visible.
     */
    private fun bindDescription(holder: AvatarHolderNew) {
        holder.mDescription.text = provider?.description
        (holder.mBannerView as MailAdBannerView).hideDisclaimer()
        val setting = holder.mSetting
        if (setting != null && setting.visibility == View.VISIBLE) {
            holder.mSetting.setOnClickListener {
                holder.getActionHandler().onSettingsClick(banner)
            }
        }
    }

    private fun setLawInfoClickListener(holder: AvatarHolderNew) {
        holder.mDisclaimer.setOnClickListener(object : SingleClickListener() {
            override fun onSingleClick(v: View?) {
                holder.mDescription.text = provider?.disclaimerDescription
                (holder.mBannerView as MailAdBannerView).showDisclaimer()
                // Posts to the main looper so the revert runs on the UI thread even though the
                // delay outlives this click.
                val handler = Handler(Looper.getMainLooper())
                // Switches back to the description after the configured number of seconds
                val delayedMessage = Runnable { bindDescription(holder) }

                // avatarSize holds the disclaimer timeout in seconds, e.g. 5 gives a 5000 ms
                // delay.
                handler.postDelayed(delayedMessage, holder.avatarSize * 1000L)

                val setting = holder.mSetting
                if (setting != null && setting.visibility == View.VISIBLE) {
                    // A settings click cancels the pending revert and restores the description at
                    // once, so the delayed run does not repeat it.
                    holder.mSetting.setOnClickListener {
                        handler.removeCallbacks(delayedMessage)
                        bindDescription(holder)
                    }
                }
            }
        })
    }

    /**
     * The requested size is the avatar view's current height, which is 0 if the view has not been
     * laid out yet.
     */
    private fun loadAvatar(holder: AvatarHolderNew) {
        val context = holder.itemView.context
        Locator.from(context)
                .locate(ImageLoaderRepository::class.java)
                .getImageLoader()
                .loadImage(context,
                        BaseBitmapDownloadedCallback(holder.avatarView)
                                .apply { setPlaceholder(R.drawable.avatar_ad) },
                        provider?.iconUrl,
                        holder.avatarView.height,
                        provider?.type?.avatarDownloader,
                        null)
    }

    /**
     * Read anew on each access, so separate reads may see different providers if the banner's
     * current provider changes.
     */
    val provider: AdsProvider?
        get() = banner.getCurrentProvider()
}
