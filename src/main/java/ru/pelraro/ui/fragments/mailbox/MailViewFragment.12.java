package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collections;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.ad.TrackAction;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.ad.BannerArbiterBinder;
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld;
import ru.pelraro.ui.fragments.adapter.ad.OnBannerItemClickListener;
import ru.pelraro.ui.fragments.adapter.ad.ReadEmailAdAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.taxi.TaxiDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.view.AbstractMailsItemView;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.MailsBannerView;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements
        AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private HeaderInfo headerInfo;
    @Nullable
    private DeepFastReply deepFastReply;
    private MailMessageContainer messageContainer;
    @Nullable
    private MailMessageContent messageContent;
    private ViewGroup adContainer;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private LetterReminderDelegate letterReminderDelegate;
    private ViewGroup rootView;
    private DkimDelegate dkimDelegate;
    private boolean stateFlag;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private View secondaryView;
    private ToolbarPromoManager toolbarPromoManager;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private AnalyticsProviderImpl analyticsProvider;

    private AbstractPlateDelegate fifthPlateDelegate;
    private PhishingViewDelegate phishingViewDelegate;

    @Override
    @NonNull
    public PhishingViewDelegate getPhishingDelegate() {
        return phishingViewDelegate;
    }

    private TaxiDelegate taxiDelegate;

    private AbstractPlateDelegate thirdPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;

    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    private MailViewViewModel viewModel;

    private LetterView ccAddressBlock;
    private View ccAddressDivider;
    private LetterView letterView;

    private String from;

    @Override
    public void showLoadingContent() {
        applyState(State.LOADING_CONTENT);
    }

    @Override
    @Nullable
    public HeaderInfo getHeaderInfo2() {
        return headerInfo;
    }

    @Override
    public void showAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    @Override
    @NotNull
    public String getAccountName2() {
        return getAccount();
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    protected void updateViewModel(boolean isMessageInFolder) {
        viewModel.updateHeader(headerInfo, isMessageInFolder);
    }

    public void showErrorMessage(int errorRes) {
        // requireContext() throws if the fragment is detached, so call this only while attached.
        AbstractErrorReporter.from(requireContext())
                .newBuilder()
                .setMessageRes(errorRes)
                .show();
    }

    public AnalyticsProvider getAnalyticsProvider() {
        return analyticsProvider;
    }

    /**
     * Each type maps to one address block and its label. initView looks up the view only while
     * getView still returns null, so repeated calls do not rebind it.
     */
    public enum LetterViewType {
        TO(R.string.mailbox_to) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.findAddrBlock();
                }
            }

            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getToAddrLetterView();
            }
        }, FROM(R.string.mailbox_from) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.bindFromAddressBlock();
                }
            }

            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getLetterView();
            }
        }, CC(R.string.mailbox_cc) {
            @Override
            public void initView(MailViewFragment fragment) {
                if (getView(fragment) == null) {
                    fragment.bindCcAddressBlock();
                }
            }

            @Override
            @Nullable
            public LetterView getView(MailViewFragment fragment) {
                return fragment.getCcAddressBlock();
            }
        };

        @StringRes
        private final int mLabelRes;

        LetterViewType(@StringRes int labelRes) {
            mLabelRes = labelRes;
        }

        @StringRes
        int getLabelRes() {
            return mLabelRes;
        }

        public abstract void initView(MailViewFragment fragment);

        @Nullable
        public abstract LetterView getView(MailViewFragment fragment);

    }

    @Override
    public void onActionModeFinished() {
        // Restores the normal content padding once text selection ends.
        updateContentPadding(false);
    }


    @Override
    public void onActionModeStarted() {
        // Adjusts the content padding while the text selection action mode is shown.
        updateContentPadding(true);
    }

    /**
     * Holds only the most recent save-as target. Setting an attachment replaces a pending body
     * image, and the other way round.
     */
    private class SaveAsActionConfiguration {
        private SaveAsCallback saveAsCallback;

        void invokeSaveAs(Uri uri) {
            // A save with no target chosen is a no-op.
            if (saveAsCallback != null) {
                saveAsCallback.save(uri);
            }
        }

        void setAttachCallback(AttachInformation attachInformation) {
            saveAsCallback = new AttachSaveAsCallback(attachInformation);
        }

        void setBodyImageCallback(String imageUrl) {
            saveAsCallback = new BodyImageSaveAsCallback(imageUrl);
        }
    }

    private interface SaveAsCallback {
        void save(Uri uri);
    }

    private class AttachSaveAsCallback implements SaveAsCallback {
        private final AttachInformation attachInformation;

        AttachSaveAsCallback(AttachInformation attachInformation) {
            this.attachInformation = attachInformation;
        }

        @Override
        public void save(Uri uri) {
            // The message id and sender are read when the save runs, not when the callback is
            // created. messageContent must be loaded by then, or getId() throws.
            viewModel.saveAttachments(
                Collections.singletonList(attachInformation),
                messageContent.getId(),
                from,
                uri
            );
        }
    }

    private class BodyImageSaveAsCallback implements SaveAsCallback {
        private final String imageUrl;

        public BodyImageSaveAsCallback(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        @Override
        public void save(Uri uri) {
            // The body image is always saved under the fixed name "attach.png". The account comes
            // from the header at save time.
            viewModel.saveBodyImage(
                getHeaderInfo3().getAccountName(),
                imageUrl,
                uri,
                "attach.png"
            );
        }
    }

    /**************************** FooterSections (begin) ****************************/

    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        /**
         * BLANK_FRAME is the only section with its own delegate. Sections created without an
         * argument get the default delegate.
         */
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(@NonNull final AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    /**************************** FooterSections (end) ****************************/

    private ScrollRegistry scrollRegistry = new ScrollRegistry();


    /**
     * Feeds one fixed loading policy to the log machinery. It has no state beyond the aborted
     * flag.
     */
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {

        private boolean aborted;
        private Pair<Boolean, String> loadingPolicy;

        public LoadingPolicyEvaluator(Pair<Boolean, String> loadingPolicy) {
            this.loadingPolicy = loadingPolicy;
        }

        /**
         * Returns the policy's second value for every input and ignores next. When the policy's
         * first value is true, the first call to this method makes abort() report true from then
         * on. Before any call, abort() is false. The first value is unboxed, so it must not be
         * null.
         */
        @Override
        public String evaluate(String next) {
            if (loadingPolicy.first) {
                aborted = true;
            }
            return loadingPolicy.second;
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }

    @Override
    public void onLoaderReset(Loader<String> loader) {
    }

    public boolean hasMultipleRecipients() {
        // Returns false while no message content is loaded.
        return getMailMessageContent() != null && getMailMessageContent().getRecipientsCount() > 1;
    }

    @Override
    public boolean isMessageReady() {
        return checkMessageReady();
    }

    @Override
    public void showMessageContent(@NonNull MailMessageContent content, @Nullable BannersContent topBanners,
            @Nullable BannersContent bottomBanners) {
        onMessageContentLoaded(content, topBanners, bottomBanners);
    }

    @Override
    @NotNull
    public TaxiDelegate getTaxiDelegate() {
        return taxiDelegate;
    }

    @Override
    public void onFileSaved(@NonNull File file, String text) {
        // The saved file is turned into a content Uri from MailFileProvider before it is handled.
        handleSavedFile(MailFileProvider.getUri(getAppContext(), file), text);
    }

    protected LetterView getCcAddressBlock() {
        return ccAddressBlock;
    }

    protected View getCcAddressDivider() {
        return ccAddressDivider;
    }

    protected void bindFromAddressBlock() {
        letterView = (LetterView) rootView.findViewById(R.id.from_addr_block);
    }

    protected void bindCcAddressBlock() {
        ccAddressBlock = (LetterView) rootView.findViewById(R.id.cc_addr_block);
    }

    protected void bindCcAddressDivider() {
        ccAddressDivider = rootView.findViewById(R.id.cc_addr_block_top_divider);
    }

    @Override
    @NotNull
    public String getThreadId() {
        // Reads the field once into a local. Returns an empty string, never null, while no header
        // is known.
        HeaderInfo info = headerInfo;
        return info == null ? "" : info.getThreadId();
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getPlateDelegate() {
        return fifthPlateDelegate;
    }

    @Override
    public void onPaymentPlatesResult(@Nullable Bundle bundle) {
        paymentPlatesDelegate.handleResult(bundle);
    }

    /**
     * Inserts at index 0 of the root view, or at 1 when the DKIM plate is present. Each call
     * pushes the views already there down, so the plate added last ends up on top, just under
     * DKIM.
     */
    public void addPlateView(View view) {
        ViewGroup rootView = this.rootView;
        // goes right after the DKIM plate when that one is already shown
        rootView.addView(view, dkimDelegate.isPlateAdded(rootView) ? 1 : 0);
    }

    @Override
    public void onTranslateRequested(@NonNull String text) {
        loadTranslation(text);
    }

    @Override
    public void onRetryLoading() {
        // A retry only switches the screen back to its loading state.
        showLoadingContent();
    }

    public DeepFastReply getDeepFastReply() {
        return deepFastReply;
    }

    private class BottomAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

        private final int bottomPadding;

        /**
         * getResources() needs the fragment to be attached, so this provider must be created while
         * the fragment is added.
         */
        BottomAdBlockProvider() {
            bottomPadding = getResources().getDimensionPixelSize(R.dimen.bottom_banner_vertical_padding);
        }

        @Override
        public void attachHolder(ReadEmailAdAdapter.BannerType type, BannersAdapterOld.StaticBannerHolder holder) {
            // Default banners get their divider drawn on top. The three big banner types get a
            // transparent background instead. Other types are left as they are.
            if (type == ReadEmailAdAdapter.BannerType.DEFAULT_BANNER) {
                MailsBannerView view = holder.holderView.findViewById(R.id.item_view_base_internal);
                view.setDividerAlignment(AbstractMailsItemView.DividerAlignment.TOP);
            } else if (type == ReadEmailAdAdapter.BannerType.BIG_GOOGLE_BANNER
                || type == ReadEmailAdAdapter.BannerType.BIG_RB_BANNER
                || type == ReadEmailAdAdapter.BannerType.BIG_MY_TARGET_BANNER) {
                holder.holderView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
            }
        }

        @Override
        public void bindArbiter(BannerArbiterBinder binder) {
            // The bottom banner's visibility is tracked by its own scroll listener under the
            // BOTTOM_AD_BLOCK position, using the MESSAGEBELOW location.
            scrollRegistry.register(
                ScrollRegistry.Position.BOTTOM_AD_BLOCK,
                new BottomBarAdBlockScrollListener(getContext(), AdLocation.Type.MESSAGEBELOW, binder)
            );
        }

        @Override
        public void setActiveHolder(BannersAdapterOld.StaticBannerHolder holder) {
            // The bottom banner lives in the footer's BOTTOM_AD_BAR section. The footer padding is
            // set to the reply menu height once the banner is added.
            footerConfiguration.addFooter(holder.holderView, FooterSections.BOTTOM_AD_BAR);
            footerConfiguration.setFooterPadding(getReplyMenuHeight());
        }

        @Override
        public void detachHolder() {
            // Removes only the banner section. Other footer sections stay.
            footerConfiguration.removeFooter(FooterSections.BOTTOM_AD_BAR);
        }

        @Override
        public boolean isBannerAvailable() {
            // Banners are offered only while the fragment is added.
            return MailViewFragment.this.isAdded();
        }

        @Override
        public OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> getClickListener() {
            return new OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>() {
                @Override
                public void onItemClick(BannersAdapterOld.BannerHolder holder, TrackAction trackAction) {
                    // Bottom banner clicks are reported with the MESSAGEBELOW location. Top banner
                    // clicks go through onBannerClick instead.
                    openBannerAd((BannersAdapterOld.StaticBannerHolder) holder, AdLocation.Type.MESSAGEBELOW);
                }
            };
        }
    }

    private class TopAdBlockProvider implements ReadEmailAdAdapter.AdHostProvider {

        @Override
        public void attachHolder(ReadEmailAdAdapter.BannerType type, BannersAdapterOld.StaticBannerHolder holder) {
        }

        @Override
        public void bindArbiter(BannerArbiterBinder binder) {
            // The top banner is tracked under TOP_AD_BLOCK with the MSG_BODY location.
            scrollRegistry.register(
                ScrollRegistry.Position.TOP_AD_BLOCK,
                new TopBarAdBlockScrollListener(getContext(), AdLocation.Type.MSG_BODY, binder)
            );
        }

        @Override
        public void setActiveHolder(BannersAdapterOld.StaticBannerHolder holder) {
            // Clearing the container first keeps at most one top banner in it.
            adContainer.removeAllViews();
            holder.holderView.setLayoutParams(createLayoutParams());
            adContainer.addView(holder.holderView);
            adContainer.setVisibility(View.VISIBLE);
        }

        private ViewGroup.LayoutParams createLayoutParams() {
            return new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }

        @Override
        public void detachHolder() {
            // Clears the container but leaves its visibility as it is. setActiveHolder sets it
            // visible again.
            adContainer.removeAllViews();
        }

        @Override
        public boolean isBannerAvailable() {
            return MailViewFragment.this.isAdded();
        }

        @Override
        public OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction> getClickListener() {
            return new OnBannerItemClickListener<BannersAdapterOld.BannerHolder, TrackAction>() {
                @Override
                public void onItemClick(BannersAdapterOld.BannerHolder holder, TrackAction trackAction) {
                    onBannerClick((BannersAdapterOld.StaticBannerHolder) holder);
                }
            };
        }
    }

    @Override
    public void onDateTimeSelected(Date fullDateTime, Date date, String timeString) {
        // Only the date's epoch millis are passed on. fullDateTime and timeString are not used
        // here.
        letterReminderDelegate.setReminderTime(date.getTime());
    }

    /**
     * Does nothing for every event, so it can stand in where a callback is required but none
     * should react.
     */
    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {
        @Override
        public void onLoadingFailed() {
        }


        @Override
        public void onMessageContentLoaded(MailMessageContent messageContent, @Nullable BannersContent topBanners, @Nullable BannersContent bottomBanners) {
        }


        @Override
        public void showLoadingContent() {
        }

        @Override
        public void onContentVisibilityChanged(boolean visible) {
        }
    }

    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
            // No scroll analytics are computed until an analytics listener is set.
            if (analyticsEventListener != null) {
                // The current offset is taken from this fragment's message container plus the
                // pending dy. The maximum is taken from the container passed in.
                int scrollY = messageContainer.getScrollContainerY() + dy;
                int maxScrollY = container.getMaxScrollContainerY();
                sendScrollEvents(scrollY, maxScrollY);
            }
            // Always keeps listening, so this listener stays registered for as long as the
            // registry keeps it.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            // The option menu view is reported only when the menu opens. The promo manager is told
            // about both opening and closing.
            if (isVisible) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(isVisible);
        }
    }

    private static class AdScrollListener implements ScrollRegistry.OnScrollListener {

        @NonNull
        private GoogleMessageBannerBinder.ImpressionHandler impressionHandler;

        AdScrollListener(@NonNull GoogleMessageBannerBinder.ImpressionHandler impressionHandler) {
            this.impressionHandler = impressionHandler;
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int dx, int dy) {
            // Re-checks the ad impression on every scroll event. The listener never asks to be
            // removed.
            impressionHandler.checkImpression();
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private class TopBarAdBlockScrollListener extends AdBlockScrollListener {

        TopBarAdBlockScrollListener(Context context, AdLocation.Type location, BannerArbiterBinder binder) {
            super(context, location, binder);
        }

        /**
         * Builds the on-screen rectangle of the top banner from the message container's height.
         * Both edges are capped at that height and at the root view's bottom, and floored at 0.
         * With a root bottom of 1000, a banner 200 high and a container 1200 high, the rect spans
         * 800 to 1000. With a container 900 high it spans 800 to 900. With a container 500 high,
         * top and bottom are both 500, which gives an empty rect.
         */
        @Override
        void computeBannerRect(BannersAdapterOld.BannerHolder holder, RectF containerRect) {
            int scrollY = messageContainer.getHeight();
            containerRect.set(
                rootView.getLeft(),
                Math.max(0, Math.min(rootView.getBottom() - holder.itemView.getHeight(), scrollY)),
                rootView.getRight(),
                Math.max(0, Math.min(rootView.getBottom(), scrollY))
            );
        }
    }

    private class BottomBarAdBlockScrollListener extends AdBlockScrollListener {

        BottomBarAdBlockScrollListener(Context context, AdLocation.Type location, BannerArbiterBinder binder) {
            super(context, location, binder);
        }

        @Override
        void computeBannerRect(BannersAdapterOld.BannerHolder holder, RectF containerRect) {
            // The bottom banner's bounds come from the footer layout, not from the scroll
            // position.
            footerConfiguration.getBounds(holder.itemView, containerRect);
        }
    }

    private class ChangeCategoryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the category change dialog in its plate form.
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

}
