/*
 * Defines how each ad network's binders are built. A caller holding one of these factories asks it
 * for a feed banner binder, a parallax binder, a read-email banner binder or an interstitial
 * binder, and calls isAvailable to learn whether the factory can be used. Each nested class builds
 * its own network-specific binders for some formats and passes itself to AdsBinderDefaults for the
 * rest. Subclasses differ from their parent at most in the feed banner binder they build.
 * BannerArbiterBinder reaches these factories through AdsProvider.Type.getBinderFactory and asks
 * for one binder per provider of a banner.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.Interstitial;
import ru.pelraro.facebook.ads.FacebookAdsConnector;
import ru.pelraro.facebook.ads.FacebookViewFactory;
import ru.pelraro.ui.fragments.MyTargetInterstitial;
import ru.pelraro.ui.fragments.adapter.ad.facebook.FacebookBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleInterstitial;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleMultiformatBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.google.GoogleReadEmailBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.google.ReadEmailBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.google.web.GoogleWebBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetMultiformatBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.mytarget.MyTargetWebBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.ParallaxBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.PubNativeBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.PubNativeCarouselBannerBinder;
import ru.pelraro.ui.fragments.adapter.ad.rb.RbMultiformatBannerBinder;
import ru.pelraro.ui.fragments.mailbox.OnInterstitialLoadListener;
import ru.pelraro.utils.feature.Features;

/**
 * Extends Serializable, so implementations and their instance fields take part in Java
 * serialization. The only fields held by the classes below are GoogleWeb's AdSize and Facebook's
 * view factory.
 */
public interface AdsBinderFactory extends Serializable {

    /**
     * Builds the binder for a regular banner slot. The load listener hears whether the ad loaded
     * or failed, and onBannerVisible is passed through to the binder. Only the PubNative group
     * forwards the nullable activity; every other factory here ignores it.
     */
    AbstractBannerBinder createBannerBinder(@NonNull Context context, @Nullable Activity activity, @NonNull AdvertisingBanner item, @NonNull AdLocation.Type location, @NonNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible);

    /**
     * Builds the interstitial binder for an activity. MyTarget and Google, with their subclasses,
     * construct their own network interstitials; every other factory here passes itself to
     * AdsBinderDefaults instead.
     */
    InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener);

    /**
     * Builds a parallax binder, which unlike createBannerBinder takes no load listener. PubNative
     * and its subclasses construct ParallaxBannerBinder directly, and all other factories go
     * through AdsBinderDefaults.
     */
    ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnBannerVisibleListener onBannerVisible);

    /**
     * Builds the read-email banner binder from a context and the banner alone. Only Google, and
     * GoogleVideo by inheritance, constructs one itself; the rest delegate to AdsBinderDefaults.
     */
    ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem);

    /**
     * Facebook answers from whether it could obtain a view factory. Every other factory here asks
     * AdsBinderDefaults, passing itself as the argument.
     */
    boolean isAvailable();

    /**
     * Base of the MyTarget group. It builds its own feed banner and interstitial binders and
     * leaves parallax, read-email and availability to AdsBinderDefaults. MyTargetBig,
     * MyTargetMultiformat and MyTargetWeb inherit all of that.
     */
    class MyTarget implements AdsBinderFactory {
        private static final long serialVersionUID = 295238352876757059L;

        @Override
        public AbstractBannerBinder createBannerBinder(@NotNull final Context context, @Nullable final Activity activity, @NotNull final AdvertisingBanner item, @NotNull final AdLocation.Type location, @NotNull final OnAdLoadCompleteListener adLoadListener, @NotNull final OnBannerVisibleListener onBannerVisible) {
            // The activity argument is dropped. Here the load listener comes before
            // onBannerVisible; the multiformat and web variants pass them in the reverse order.
            return new MyTargetBannerBinder(context, item, location, adLoadListener, onBannerVisible);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            // Built straight from the FragmentActivity. MyTargetBig, MyTargetMultiformat and
            // MyTargetWeb inherit this method unchanged.
            return new MyTargetInterstitial(activity, interstitial, listener);
        }

        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NonNull Context context, @Nullable Activity activity,
                                                               @NonNull AdvertisingBanner item,
                                                               @NonNull AdLocation.Type location,
                                                               @NonNull OnBannerVisibleListener onBannerVisible) {
            // Passing this hands AdsBinderDefaults the concrete factory, which for a subclass
            // instance is the subclass itself.
            return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Builds exactly the same MyTargetBannerBinder as MyTarget does, so it differs from its parent
     * only in its type.
     */
    class MyTargetBig extends MyTarget {
        @Override
        public AbstractBannerBinder createBannerBinder(@NonNull Context context, @Nullable Activity activity,
                                                       @NonNull AdvertisingBanner item,
                                                       @NonNull AdLocation.Type location,
                                                       @NonNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            return new MyTargetBannerBinder(context, item, location, adLoadListener, onBannerVisible);
        }
    }

    class MyTargetMultiformat extends MyTarget {
        @Override
        public AbstractBannerBinder createBannerBinder(@NotNull final Context context, @Nullable final Activity activity, @NotNull final AdvertisingBanner item, @NotNull final AdLocation.Type location, @NotNull final OnAdLoadCompleteListener adLoadListener, @NotNull final OnBannerVisibleListener onBannerVisible) {
            // Argument order matters here: onBannerVisible goes before adLoadListener, the reverse
            // of the order in MyTarget's constructor call.
            return new MyTargetMultiformatBannerBinder(context, item, location, onBannerVisible, adLoadListener);
        }
    }

    class MyTargetWeb extends MyTarget {
        @Override
        public AbstractBannerBinder createBannerBinder(@NonNull Context context, @Nullable Activity activity, @NonNull AdvertisingBanner item, @NonNull AdLocation.Type location, @NonNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            // Uses the same onBannerVisible-then-adLoadListener order as the multiformat binder.
            return new MyTargetWebBannerBinder(context, item, location, onBannerVisible, adLoadListener);
        }
    }

    /**
     * Google's factory builds its own feed banner, interstitial and read-email binders. It leaves
     * parallax and availability to AdsBinderDefaults.
     */
    class Google implements AdsBinderFactory {
        private static final long serialVersionUID = -5692829579597641244L;

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            // The cast requires the application object to be a MailApplication. Any other
            // Application class fails here with a ClassCastException.
            MailApplication application = (MailApplication) context.getApplicationContext();
            // The ads manager is looked up through the application's data manager on every call;
            // the factory does not keep it.
            return new GoogleReadEmailBannerBinder(context, application.getDataManager().getAdsManager(), bannerItem);
        }

        @Override
        public GoogleBannerBinder createBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            // The return type is narrowed to GoogleBannerBinder, so callers holding a Google
            // factory get that type without a cast.
            return new GoogleBannerBinder<>(context, item, location, adLoadListener, onBannerVisible);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            return new GoogleInterstitial(activity, interstitial, listener);
        }

        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                               @NotNull AdvertisingBanner item,
                                                               @NotNull AdLocation.Type location,
                                                               @NotNull OnBannerVisibleListener onBannerVisible) {
            return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Subclass of Google whose overrides all behave as Google's do. The banner call goes to super,
     * and the parallax and availability calls pass this to AdsBinderDefaults just as the inherited
     * methods would.
     */
    class GoogleVideo extends Google {
        @Override
        public GoogleBannerBinder createBannerBinder(@NonNull Context context, @Nullable Activity activity, @NonNull AdvertisingBanner item, @NonNull AdLocation.Type location, @NonNull OnAdLoadCompleteListener adLoadListener, @NonNull OnBannerVisibleListener onBannerVisible) {
            return super.createBannerBinder(context, activity, item, location, adLoadListener, onBannerVisible);
        }

        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                               @NotNull AdvertisingBanner item,
                                                               @NotNull AdLocation.Type location,
                                                               @NotNull OnBannerVisibleListener onBannerVisible) {
            return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
        }


        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Builds only its feed banner binder itself. It defers the interstitial, parallax, read-email
     * and availability methods to AdsBinderDefaults.
     */
    class GoogleMultiformat implements AdsBinderFactory {
        @Override
        public AbstractBannerBinder createBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            return new GoogleMultiformatBannerBinder(context, item, location, adLoadListener, onBannerVisible);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity,
                                                             @NonNull Interstitial interstitial,
                                                             @NonNull OnInterstitialLoadListener listener) {
            return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
        }

        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                               @NotNull AdvertisingBanner item,
                                                               @NotNull AdLocation.Type location,
                                                               @NotNull OnBannerVisibleListener onBannerVisible) {
            return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);

        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    class GoogleWeb implements AdsBinderFactory {
        /**
         * Fixed at construction and handed to every banner binder this factory creates. No other
         * method uses it.
         */
        private final AdSize adSize;

        /**
         * Each instance is tied to one AdSize for its whole life. A different size needs a new
         * factory.
         */
        public GoogleWeb(AdSize adSize) {
            this.adSize = adSize;
        }

        @Override
        public AbstractBannerBinder createBannerBinder(@NonNull Context context, @Nullable Activity activity, @NonNull AdvertisingBanner item, @NonNull AdLocation.Type location, @NonNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            // The argument order is onBannerVisible, then adLoadListener, then the stored size.
            return new GoogleWebBannerBinder(context, item, location, onBannerVisible, adLoadListener, adSize);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
        }

        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                               @NotNull AdvertisingBanner item,
                                                               @NotNull AdLocation.Type location,
                                                               @NotNull OnBannerVisibleListener onBannerVisible) {
            return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Base of the PubNative group. These are the only factories here that hand the nullable
     * activity to their banner binders and that construct ParallaxBannerBinder directly instead of
     * through AdsBinderDefaults.
     */
    class PubNative implements AdsBinderFactory {
        private static final long serialVersionUID = -575445202243779121L;

        @Override
        public AbstractBannerBinder createBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            return new PubNativeBannerBinder(context, activity, item, location, onBannerVisible, adLoadListener);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
        }

        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                               @NotNull AdvertisingBanner item,
                                                               @NotNull AdLocation.Type location,
                                                               @NotNull OnBannerVisibleListener onBannerVisible) {
            // Built directly, with the activity passed on. PubNativeCarousel and RbMultiformat do
            // not override this method, so they build this same parallax binder.
            return new ParallaxBannerBinder(context, activity, item, location, onBannerVisible);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Only the feed banner binder changes. Its other overrides call the same AdsBinderDefaults
     * methods PubNative already calls, and parallax is inherited.
     */
    class PubNativeCarousel extends PubNative {
        private static final long serialVersionUID = -6151680291668848666L;

        @Override
        public AbstractBannerBinder createBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            // Here the load listener comes before onBannerVisible, the reverse of
            // PubNativeBannerBinder's argument order.
            return new PubNativeCarouselBannerBinder(context, activity, item, location, adLoadListener, onBannerVisible);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Has the same shape as PubNativeCarousel but builds RbMultiformatBannerBinder for the feed
     * slot.
     */
    class RbMultiformat extends PubNative {
        @Override
        public AbstractBannerBinder createBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            return new RbMultiformatBannerBinder(context, activity, item, location, adLoadListener, onBannerVisible);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
        }

        @Override
        public boolean isAvailable() {
            return AdsBinderDefaults.isAvailable(this);
        }
    }

    /**
     * Whether this factory can be used depends on a FacebookViewFactory taken from the
     * FacebookAdsConnector feature. Every banner binder it builds receives that view factory.
     */
    class Facebook implements AdsBinderFactory {
        private static final long serialVersionUID = 2169036309959738412L;

        @Nullable
        protected FacebookViewFactory mFacebookViewFactory;

        {
            // Runs at construction, before any constructor body. An instance therefore starts with
            // a view factory whenever the connector feature is already registered.
            mFacebookViewFactory = createViewFactory();
        }

        @Nullable
        private FacebookViewFactory createViewFactory() {
            FacebookAdsConnector facebookAdsConnector = Features.getInstance().getFeature(FacebookAdsConnector.class);
            // A null connector is answered with a null view factory rather than a call into it.
            return (facebookAdsConnector == null ? null : facebookAdsConnector.getViewFactory());
        }

        @Override
        public boolean isAvailable() {
            // This is a lazy retry: a factory created before the connector feature was registered
            // can become usable later. Once a view factory is held, no further lookup is made.
            if (mFacebookViewFactory == null) {
                mFacebookViewFactory = createViewFactory();
            }
            return mFacebookViewFactory != null;
        }

        @Override
        public FacebookBannerBinder createBannerBinder(@NotNull Context context, @Nullable Activity activity, @NotNull AdvertisingBanner item, @NotNull AdLocation.Type location, @NotNull OnAdLoadCompleteListener adLoadListener, @NotNull OnBannerVisibleListener onBannerVisible) {
            // Callers must check isAvailable first. This method does not retry the lookup, so a
            // view factory that is still missing ends in IllegalStateException.
            if (mFacebookViewFactory == null) {
                throw new IllegalStateException("Unable to create binder without view factory");
            }
            // Every banner binder from this factory shares the same view factory instance.
            return new FacebookBannerBinder(context, item, location, adLoadListener, onBannerVisible, mFacebookViewFactory);
        }

        @Override
        public InterstitialsBinder createInterstitialsBinder(@NonNull FragmentActivity activity, @NonNull Interstitial interstitial, @NonNull OnInterstitialLoadListener listener) {
            return AdsBinderDefaults.createInterstitialsBinder(this, activity, interstitial, listener);
        }


        @Override
        public ParallaxBannerBinder createParallaxBannerBinder(@NotNull Context context, @Nullable Activity activity,
                                                               @NotNull AdvertisingBanner item,
                                                               @NotNull AdLocation.Type location,
                                                               @NotNull OnBannerVisibleListener onBannerVisible) {
            return AdsBinderDefaults.createParallaxBannerBinder(this, context, activity, item, location, onBannerVisible);
        }

        @Override
        public ReadEmailBannerBinder createReadEmailBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner bannerItem) {
            return AdsBinderDefaults.createReadEmailBannerBinder(this, context, bannerItem);
        }
    }
}
