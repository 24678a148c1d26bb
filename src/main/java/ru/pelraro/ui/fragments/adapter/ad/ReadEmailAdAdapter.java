/*
 * Shows one ad banner on the read-mail screen through a host that owns the banner slot. bindBanner
 * maps the arbiter's current provider type to a BannerType, then reuses or inflates a holder for
 * that type. It hands the holder and the arbiter to the host, and only then asks the arbiter to
 * bind the holder. Holders are cached per BannerType for as long as the adapter lives. A provider
 * switch drops the read-mail binder and runs bindBanner again, and closing the banner detaches it
 * from the host.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.my.mail.R;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBigBannerHolder;
import ru.pelraro.ui.fragments.adapter.ad.google.ReadEmailBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbServerBigBannerHolder;

public class ReadEmailAdAdapter implements BannerArbiterBinder.AdsProviderSwitchListener,
        BannerLifecycleController, OnBannerVisibleListener {

    /**
     * One holder per BannerType, filled lazily by getOrCreateHolder, so switching back to an
     * earlier provider reuses its inflated view instead of inflating a new one.
     */
    @NonNull
    private final Map<BannerType, BannersAdapterOld.StaticBannerHolder> bannerHolders = new HashMap<>();
    @NonNull
    private final BannerArbiterBinder bannerArbiter;
    @NonNull
    private final AdHostProvider adHostProvider;
    @NonNull
    private final LayoutInflater layoutInflater;
    @NonNull
    private final Configuration.AdConfig.DesignConfig designConfig;
    /**
     * Counts the impression of the current provider's ad; null until its ad is in a holder, or
     * when the provider has no read-mail binder.
     */
    private ReadEmailBannerBinder readEmailBinder;

    public ReadEmailAdAdapter(@NonNull Activity activity,
                              @NonNull AdvertisingBanner adBanner,
                              @NonNull AdHostProvider hostProvider,
                              AdLocation.Type type) {
        // This adapter is passed both as the provider-switch listener and as the visibility
        // listener, so a provider switch calls onProviderSwitched() and rebinds the banner.
        bannerArbiter = new BannerArbiterBinder(activity.getApplicationContext(), activity, adBanner, type, this, this, false);
        layoutInflater = activity.getLayoutInflater();
        adHostProvider = hostProvider;
        // The design config is read once here and handed to every holder this adapter creates, so
        // holders built later still get this same snapshot.
        designConfig = ConfigurationRepository.from(activity).getConfiguration().getAdConfig().getDesignConfig();
    }

    /**
     * Does nothing when the host reports no banner. The host receives the holder, the arbiter and
     * the active holder before bannerArbiter.bindHolder runs, so binding happens only after the
     * host has been given everything.
     */
    public void bindBanner() {
        if (adHostProvider.isBannerAvailable()) {
            BannerType bannerType = resolveBannerType();
            BannersAdapterOld.StaticBannerHolder holder = getOrCreateHolder(bannerType);
            adHostProvider.attachHolder(bannerType, holder);

            adHostProvider.bindArbiter(bannerArbiter);
            adHostProvider.setActiveHolder(holder);

            bannerArbiter.bindHolder(holder);
        }
    }

    /**
     * Only the three big provider types have their own constants; any other provider type gets
     * DEFAULT_BANNER and so the avatar-snippet layout.
     */
    private BannerType resolveBannerType() {
        switch (bannerArbiter.getProvider().getType()) {

            case GOOGLE_BIG:
                return BannerType.BIG_GOOGLE_BANNER;
            case RB_SERVER_BIG:
                return BannerType.BIG_RB_BANNER;
            case MY_TARGET_BIG:
                // BIG_MY_TARGET_BANNER uses the same layout and holder class as BIG_RB_BANNER, but
                // as a separate map key it gets its own holder instance.
                return BannerType.BIG_MY_TARGET_BANNER;
            default:
                return BannerType.DEFAULT_BANNER;
        }
    }

    private BannersAdapterOld.StaticBannerHolder getOrCreateHolder(BannerType type) {
        BannersAdapterOld.StaticBannerHolder holder = bannerHolders.get(type);
        if (holder == null) {
            // Inflated with a null parent, so no parent layout params are applied; the view is
            // given to the host through attachHolder in bindBanner. This adapter is passed as the
            // holder's lifecycle controller.
            holder = type.createHolder((ViewGroup) layoutInflater.inflate(type.getLayout(), null),
                    adHostProvider.getClickListener(), this, designConfig);
            bannerHolders.put(type, holder);
        }
        return holder;
    }


    @Override
    public void onBannerShown(AdvertisingBanner providerBanner) {

    }

    /**
     * Only detaches from the host; the cached holders and the arbiter stay, so a later bindBanner
     * can reuse them.
     */
    public void releaseHost() {
        adHostProvider.detachHolder();
    }

    @Override
    public void onBannerSwiped(AdvertisingBanner providerBanner) {

    }

    /**
     * Builds the read-mail binder lazily on the first attach for the current provider. If the
     * factory returns null, nothing is reported and the factory is asked again on the next attach,
     * because the field is still null.
     */
    @Override
    public void trackerAttached(@NotNull BannersAdapterOld.BannerHolder baseHolder) {
        if (readEmailBinder == null) {
            readEmailBinder = bannerArbiter.getProvider().getType().getBinderFactory()
                    .createReadEmailBannerBinder(baseHolder.itemView.getContext(), bannerArbiter.getBanner());
        }
        if (readEmailBinder != null) {
            readEmailBinder.onAdReceived(baseHolder.itemView);
        }
    }

    /**
     * The user closed the banner with its close control: it leaves the mail.
     */
    @Override
    public void onCloseAlt(AdvertisingBanner providerBanner) {
        releaseHost();
    }

    @Override
    public void onProviderSwitched(BannerArbiterBinder binder) {
        // Cleared so the next trackerAttached builds a binder for the new provider instead of
        // reusing the previous provider's one.
        readEmailBinder = null;
        bindBanner();
    }

    /**
     * Implemented by the screen that owns the banner slot; bindBanner calls it in the order
     * attachHolder, bindArbiter, setActiveHolder.
     */
    public interface AdHostProvider {
        boolean isBannerAvailable();

        void bindArbiter(BannerArbiterBinder arbiter);

        void setActiveHolder(BannersAdapterOld.StaticBannerHolder activeHolder);

        OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> getClickListener();

        void attachHolder(BannerType bannerType, BannersAdapterOld.StaticBannerHolder holder);

        void detachHolder();
    }

    /**
     * Each constant pairs a layout resource with the holder class built over the view inflated
     * from it.
     */
    public enum BannerType {

        DEFAULT_BANNER(R.layout.mail_list_banner_snippets_avatars) {
            @Override
            protected BannersAdapterOld.StaticBannerHolder createHolder(ViewGroup root, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
                return new BannersAdapterOld.AvatarHolder(root, clickListener, lifecycleController, designConfig);
            }

        },
        BIG_RB_BANNER(R.layout.rb_email_list_big_banner) {
            @Override
            protected BannersAdapterOld.StaticBannerHolder createHolder(ViewGroup root, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
                return new RbServerBigBannerHolder(root, clickListener, lifecycleController, designConfig);
            }

        },
        BIG_GOOGLE_BANNER(R.layout.google_email_list_big_banner) {
            @Override
            protected BannersAdapterOld.StaticBannerHolder createHolder(ViewGroup root, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
                return new GoogleBigBannerHolder(root, clickListener, lifecycleController, designConfig);
            }

        },
        BIG_MY_TARGET_BANNER(R.layout.rb_email_list_big_banner) {
            @Override
            protected BannersAdapterOld.StaticBannerHolder createHolder(ViewGroup root, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycleController, Configuration.AdConfig.DesignConfig designConfig) {
                return new RbServerBigBannerHolder(root, clickListener, lifecycleController, designConfig);
            }

        };

        @LayoutRes
        private final int mLayoutRes;

        BannerType(@LayoutRes int layoutRes) {
            this.mLayoutRes = layoutRes;
        }

        @LayoutRes
        int getLayout() {
            return mLayoutRes;
        }

        /**
         * root is the view inflated from this constant's getLayout(), cast to ViewGroup by
         * getOrCreateHolder.
         */
        protected abstract BannersAdapterOld.StaticBannerHolder createHolder(ViewGroup root, OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> clickListener, BannerLifecycleController lifecycleController, Configuration.AdConfig.DesignConfig designConfig);

    }
}
