/*
 * Base class for the object that owns one banner's ad and fills whichever list holder shows it at
 * the moment. The banner, its location and the listener are fixed at construction, and the binder
 * tracks the single holder it has now. Filling goes through two pipelines, stylists first and then
 * content providers, both dispatched by holder class. Most hooks here do nothing or return a fixed
 * answer, and subclasses override them. Every path that lets go of the holder ends in unbind,
 * which clears the holder after calling onUnbind once.
 */
package ru.pelraro.ui.fragments.adapter.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.my.mail.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsProvider;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.ui.fragments.adapter.ad.style.BannerStylist;

/**
 * Shows one banner of the list in the holder the list gives it, with the content of the banner's
 * current ad provider.
 * <p>
 * {@link #bindHolder} takes the holder: the binder brings it to the state of its ad
 * ({@link #updateView}), the stylists and content providers registered for the holder's class fill
 * it ({@link #fillHolder}), then {@link #initPipelines} runs. When the holder comes on screen
 * ({@link #attachHolder}) the binder may start a lazy load ({@link #onVisible}). Once the ad is in
 * the holder, {@link #onHolderBound} starts the tracking of its impression.
 * {@link #unbindHolder}, {@link #release}, {@link #reset} and {@link #destroy} let go of the holder.
 *
 * @param <H> the holder class the binder fills
 */
public abstract class AbstractBannerBinder<H extends BannersAdapterOld.BannerHolder> {

    @NonNull
    private final Context context;
    @NonNull
    private final AdvertisingBanner banner;
    @NonNull
    private final AdLocation.Type locationType;
    @NonNull
    private final OnBannerVisibleListener visibleListener;
    /**
     * Set by bindHolder and attachHolder and cleared by unbind; null means the binder fills
     * nothing.
     */
    @Nullable
    private H holder;
    /**
     * Created once per binder rather than per holder, so every holder this binder fills goes
     * through the same pipelines.
     */
    private final BannerContentPipeline<BannerStylist> stylists = new StylistsPipeline();
    private final BannerContentPipeline<BannerContentProvider> contentProviders = new ContentProvidersPipeline();
    /**
     * Fills a holder from the stylists and content providers registered on this binder.
     */
    protected final ContentBinder contentBinder = new ContentBinder();
    @NonNull
    private AdChoicePosition adChoicePosition = AdChoicePosition.TOP_RIGHT;
    @Nullable
    private BindOptions bindOptions;
    /**
     * True by default; isClickEnabled answers from this same flag.
     */
    private boolean visible = true;

    protected AbstractBannerBinder(@NonNull Context context, @NonNull AdvertisingBanner banner,
                                   @NonNull AdLocation.Type locationType,
                                   @NonNull OnBannerVisibleListener visibleListener) {
        this.context = context;
        this.banner = banner;
        this.locationType = locationType;
        this.visibleListener = visibleListener;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    @NonNull
    public AdvertisingBanner getBanner() {
        return banner;
    }

    /**
     * The provider whose ad the banner shows now.
     */
    public AdsProvider getProvider() {
        return banner.getCurrentProvider();
    }

    @NonNull
    public AdLocation.Type getLocationType() {
        return locationType;
    }

    /**
     * The holder the binder fills, null while it has none.
     */
    @Nullable
    public H getHolder() {
        return holder;
    }

    /**
     * The id of the banner's current showing, sent with its analytics events.
     */
    public String getTrackingId() {
        // String.valueOf turns a missing UUID into the text "null" instead of throwing.
        return String.valueOf(banner.getTrackingUUID());
    }

    /**
     * The login of the account whose list shows the banner.
     */
    @Nullable
    public String getAccount() {
        // Read from the active mailbox context on every call, so the result reflects whichever
        // context is active at that moment.
        return MailboxContextUtil.getLogin(CommonDataManager.getInstance(context).getActiveContext());
    }

    /**
     * The place of the banner among the banners of its content, 0 for the first.
     */
    public int getBannerPosition() {
        // The collection is copied into a list so that indexOf can be used; the result is -1 when
        // the banner is not among its content's banners or the content is missing.
        return new ArrayList<>(getContentBanners()).indexOf(banner);
    }

    /**
     * How many banners the banner's content has.
     */
    public int getBannersCount() {
        return getContentBanners().size();
    }

    @NonNull
    private Collection<AdvertisingBanner> getContentBanners() {
        // Missing content or a missing banner list counts as no banners, so the count is 0 and the
        // position is -1.
        if (banner.getBannersContent() == null || banner.getBannersContent().getBanners() == null) {
            return new ArrayList<>();
        }
        return banner.getBannersContent().getBanners();
    }

    @NonNull
    public AdChoicePosition getAdChoicePosition() {
        return adChoicePosition;
    }

    public void setAdChoicePosition(@NonNull AdChoicePosition adChoicePosition) {
        this.adChoicePosition = adChoicePosition;
    }

    @Nullable
    public BindOptions getBindOptions() {
        return bindOptions;
    }

    public void setBindOptions(@Nullable BindOptions bindOptions) {
        this.bindOptions = bindOptions;
    }

    /**
     * False while the list is in edit mode: the banner is shown but does not take clicks.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Whether the banner and its action button take clicks now.
     */
    public boolean isClickEnabled() {
        return visible;
    }

    /**
     * An expired banner keeps its place in the list but shows only its placeholder.
     */
    public boolean shouldShowPlaceholder() {
        return banner.isExpired();
    }

    /**
     * The stylists of the binder, by holder class.
     */
    @NonNull
    public BannerContentPipeline<BannerStylist> getStylists() {
        return stylists;
    }

    /**
     * The content providers of the binder, by holder class.
     */
    @NonNull
    public BannerContentPipeline<BannerContentProvider> getContentProviders() {
        return contentProviders;
    }

    @StringRes
    public int getLabelRes() {
        return R.string.advertising;
    }

    /**
     * The background of the banner's list row.
     */
    @DrawableRes
    protected int getBackgroundResource() {
        return R.drawable.selectable_item_bg_border;
    }

    @DrawableRes
    protected int getButtonBackgroundResId() {
        return R.drawable.banner_button_bg;
    }

    protected String getProviderName() {
        AdsProvider provider = getProvider();
        // Returns "none" when no provider is current; otherwise the name of the provider type's
        // enum constant.
        return provider == null ? "none" : provider.getType().name();
    }

    /**
     * What the binder shows, for the banner debug screen.
     */
    protected String getDebugInfo() {
        return "provider: " + getProviderName();
    }

    /**
     * Which fields the loaded ad lacks; reported when the ad is bound.
     */
    protected MissingFieldsInfo getMissingFieldsInfo() {
        return new MissingFieldsInfo();
    }

    /**
     * The markup of a web ad, null for native ads.
     */
    @Nullable
    protected String getAdMarkup() {
        return null;
    }

    /**
     * Whether the binder can show its provider's ad at all; the arbiter passes over providers whose
     * binder is not ready.
     */
    public boolean isReady() {
        return true;
    }

    /**
     * Whether the ad is there to be shown.
     */
    public boolean isReadyToShow() {
        return true;
    }

    /**
     * Answers from isReadyToShow, so a subclass that overrides only that method changes both
     * answers.
     */
    public boolean isLoaded() {
        return isReadyToShow();
    }

    public boolean isLoading() {
        return false;
    }

    public boolean canBeClosed() {
        return true;
    }

    public boolean allowsAdChoices() {
        return true;
    }

    /**
     * Takes the holder and fills it with the banner's ad.
     */
    @SuppressWarnings("unchecked")
    public void bindHolder(BannersAdapterOld.BannerHolder holder) {
        // The cast is unchecked under erasure: a holder of another class is accepted here and
        // fails only where a subclass uses it as H.
        this.holder = (H) holder;
        // Tells the holder which banner it now shows.
        holder.banner = banner;
        doBindHolder();
    }

    protected void doBindHolder() {
        // State comes first, then the registered stylists and providers fill the views, then
        // initPipelines runs. Anything initPipelines registers is therefore dispatched only on the
        // next fill, not this one.
        updateView();
        fillHolder(holder);
        initPipelines();
    }

    /**
     * Brings the holder to the state of the ad: loading, content or placeholder.
     */
    protected void updateView() {
    }

    /**
     * Runs every stylist and content provider registered for the holder's class.
     */
    public void fillHolder(BannersAdapterOld.BannerHolder holder) {
        contentBinder.fillHolder(holder);
    }

    /**
     * Registers what the binder needs once it has a holder; runs after every bind.
     */
    protected void initPipelines() {
    }

    /**
     * Binds the holder again when the binder has its ad.
     */
    public void refreshHolder(BannersAdapterOld.BannerHolder holder) {
        // Same as a full bind: the holder is taken and filled, and initPipelines runs again.
        bindHolder(holder);
    }

    /**
     * Brings the bound holder to the state of the ad again.
     */
    public void updateHolder(BannersAdapterOld.BannerHolder holder) {
        // Identity check: a holder that has since gone to another banner is left alone.
        if (holder == this.holder) {
            updateView();
        }
    }

    /**
     * Told that the holder was bound from outside the binder's own flow.
     */
    public void onBindHolder(BannersAdapterOld.BannerHolder holder) {
    }

    /**
     * The holder came on screen.
     */
    @SuppressWarnings("unchecked")
    public void attachHolder(BannersAdapterOld.BannerHolder holder) {
        // Takes the holder without filling it; filling happens only in bindHolder.
        this.holder = (H) holder;
        onVisible();
    }

    /**
     * Taps on the view count as clicks on the banner: the holder tells its click listener.
     */
    protected void bindClick(View view, BannersAdapterOld.BannerHolder holder) {
        // Several views may share the holder as their listener, so each click arrives at the same
        // onClick whichever view was tapped.
        view.setOnClickListener(holder);
    }

    /**
     * The banner came on screen: binders that load their ad lazily start here.
     */
    protected void onVisible() {
    }

    /**
     * The ad is in the holder: tracking of its impression starts.
     */
    protected void onHolderBound(BannersAdapterOld.BannerHolder holder) {
        BannerLifecycleController controller = holder.getLifecycleController();
        // A holder without a lifecycle controller gets no impression tracking.
        if (controller != null) {
            controller.trackerAttached(holder);
        }
    }

    /**
     * Passes on that the banner was shown to the user.
     */
    public void onBannerShown(AdvertisingBanner banner) {
        // Forwards the banner it is given, which need not be this binder's own.
        visibleListener.onBannerShown(banner);
    }

    /**
     * Reports that the ad of the provider was bound, with the fields the ad lacks.
     */
    protected void trackBindEvent(String providerName, String placementId) {
        MissingFieldsInfo info = getMissingFieldsInfo();
        // With the default getMissingFieldsInfo, the missing fields sent are the empty string.
        MailAppDependencies.analytics(context).adProviderBound(providerName, placementId, info.getMissingFields());
    }

    /**
     * Adds the field's name to the missing ones when the value is null or empty.
     *
     * @return whether the field is missing
     */
    protected static boolean addIfMissing(List<String> missing, @Nullable Object value, String name) {
        // toString decides emptiness, so any value whose text is empty counts as missing. A null
        // or "" adds the name and returns true; "x" returns false.
        if (value == null || TextUtils.isEmpty(value.toString())) {
            missing.add(name);
            return true;
        }
        return false;
    }

    /**
     * Clears what the previous binding left in the holder's views.
     */
    protected void releaseHolder(H holder) {
        // Takes a null holder without failing, so it can be passed getHolder() after the holder is
        // gone.
        if (holder != null) {
            holder.recycle();
        }
    }

    /**
     * Loads what the banner needs before it comes on screen.
     */
    public void prepare() {
        // prepare, loadBanner and preloadImages form one chain. The base versions only call down
        // the chain and preloadImages does nothing, so overriding any link changes what prepare
        // does.
        loadBanner();
    }

    public void loadBanner() {
        preloadImages();
    }

    public void preloadImages() {
    }

    /**
     * A holder of the binder's kind was made for the list.
     */
    public void onHolderCreated(@Nullable ViewGroup parent, BannersAdapterOld.BaseBannerHolder holder) {
    }

    /**
     * Lets go of the holder when it is the binder's one.
     */
    public void unbindHolder(BannersAdapterOld.BannerHolder holder) {
        // Only the binder's own holder is let go; a holder now bound by another binder is ignored.
        if (holder != null && holder == this.holder) {
            unbind();
        }
    }

    public void unbind() {
        // onUnbind runs only while a holder is set, so a second unbind call only clears a field
        // that is already null.
        if (holder != null) {
            onUnbind();
        }
        holder = null;
    }

    /**
     * The holder is let go; {@link #getHolder} still returns it here.
     */
    protected void onUnbind() {
    }

    /**
     * The holder left the screen.
     */
    public void release() {
        unbind();
    }

    /**
     * The provider failed: the binder lets go of the holder, which the next provider's binder takes.
     */
    public void reset() {
        unbind();
    }

    /**
     * The banner left the list for good.
     */
    public void destroy() {
        // destroy goes through release, so an override of release also runs when the banner is
        // destroyed.
        release();
    }

    /**
     * How the holder is to be bound; passed from the arbiter to the binder of its current provider.
     */
    public static final class BindOptions {
    }

    /**
     * Which fields of the loaded ad are there, and the names of the missing ones joined by commas.
     */
    public static class MissingFieldsInfo {
        /**
         * LinkedHashMap keeps the fields in the order they were set.
         */
        private final Map<String, Boolean> fields = new LinkedHashMap<>();
        /**
         * Stored apart from fields and never derived from them; it stays empty until
         * setMissingFields is called.
         */
        private String missingFields = "";

        public void setFieldPresent(String name, boolean present) {
            fields.put(name, present);
        }

        public void setMissingFields(String missingFields) {
            this.missingFields = missingFields;
        }

        public String getMissingFields() {
            return missingFields;
        }

        public Map<String, Boolean> getFields() {
            // Returns the map itself, so changes the caller makes show up in this object.
            return fields;
        }
    }

    /**
     * Fills a holder from the binder's stylists, then its content providers.
     */
    public class ContentBinder {
        /**
         * An inner class, so it reaches this binder's own pipelines. A null holder is ignored;
         * otherwise stylists always run before content providers.
         */
        public void fillHolder(@Nullable BannersAdapterOld.BannerHolder holder) {
            if (holder != null) {
                stylists.dispatch(holder);
                contentProviders.dispatch(holder);
            }
        }
    }

    private static class StylistsPipeline extends BannerContentPipeline<BannerStylist> {
        @SuppressWarnings("unchecked")
        @Override
        protected void handle(BannersAdapterOld.BannerHolder bannerHolder, BannerStylist stylist) {
            // Applies one stylist to the holder; this is the step the pipeline runs for each
            // stylist it dispatches.
            stylist.apply(bannerHolder);
        }
    }

    private static class ContentProvidersPipeline extends BannerContentPipeline<BannerContentProvider> {
        @SuppressWarnings("unchecked")
        @Override
        protected void handle(BannersAdapterOld.BannerHolder bannerHolder, BannerContentProvider provider) {
            // Binds one content provider's content into the holder; this is the step the pipeline
            // runs for each provider it dispatches.
            provider.bind(bannerHolder);
        }
    }
}
