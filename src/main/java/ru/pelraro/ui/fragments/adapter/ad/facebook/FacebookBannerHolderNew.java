/*
 * A list banner holder built on the base banner holder. Its constructor, once the base holder is
 * set up, hands itself, the checkbox view of its item view and the design config to
 * NewBannerStylist.
 */
package ru.pelraro.ui.fragments.adapter.ad.facebook;

import android.view.ViewGroup;

import ru.pelraro.config.Configuration;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.BannerLifecycleController;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.NewBannerStylist;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;

/**
 * Holder of a Facebook list banner: the banner's texts and call to action, with the card of its
 * icon drawn as the design asks.
 */
public class FacebookBannerHolderNew extends BannersAdapterOld.BaseBannerHolder {

    public FacebookBannerHolderNew(ViewGroup itemView,
                                   OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener,
                                   BannerLifecycleController lifecycle,
                                   Configuration.AdConfig.DesignConfig designConfig) {
        super(itemView, clickListener, lifecycle);
        // The design is applied only here, at creation, and not on each bind, so a reused holder
        // keeps the look of the config it was made with.
        NewBannerStylist.applyDesign(this, itemView.findViewById(com.vk.qr.R.id.checkbox), designConfig);
    }
}
