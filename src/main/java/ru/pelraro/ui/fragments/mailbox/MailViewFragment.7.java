package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.folder.google.GoogleSettingsProvider;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.ads.ui.message.MessageBannerActionTracker;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.LogEvaluator;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AttachmentHelper;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressCancelableDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.SaveAttachesDialog;
import ru.pelraro.ui.fragments.adapter.AdsLoaderStrategyResolver;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdAnalyticsImpl;
import ru.pelraro.ui.fragments.adapter.ad.wrapper.AdBannerMapper;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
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
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.AccessibilityUtils;
import ru.pelraro.utils.CastUtils;

@SuppressLint("ValidFragment")
@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
public class MailViewFragment extends Hilt_MailViewFragment
        implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback,
        MailFooterState.FooterBroker,
        ContentImagesView,
        MessageRenderStatusListener,
        Replyable,
        MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener,
        MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView,
        DialogPromoManager.MailView,
        MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider,
        FileSaver,
        FragmentPaymentPlatesDelegate.Listener,
        OnTranslateListener,
        MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner,
        MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);
    private LinearLayout bottomLayout;

    private View contentView;
    private View contentContainer;
    private TextView subjectView;
    private TextView dateView;
    private View loadingView;
    private TextView attachCountLabel;
    private String from;
    private CheckableImageView checkView;
    private CheckableImageView flagView;
    private View errorView;
    private View accessDeniedBlock;
    private ToolbarManager toolbarManager;
    private HeaderInfo headerInfo;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private ViewGroup rootView;
    private LinearLayout addressBlockContainer;

    private ViewGroup adContainer;

    private ViewGroup extraViewContainer;
    private MessageBannerHolder messageBannerHolder;
    private RelativeLayout fromAddrBlockContainer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;

    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    // BLANK_FRAME uses a BlankFrame delegate and every other section uses Default.
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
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

    private View bottomView;

    private View bodyContainer;
    private MailMessageContainer messageContainer;

    private View progressBar;
    private MailWebView webView;

    private ToggleButton toggleButton;

    private ConstraintLayout constraintLayout;

    @NonNull
    private Resolution resolution;
    // Set on the first onContentReady to keep the body from rendering twice.
    private boolean bodyRenderPending;
    private State state = State.INITIALIZATION_STARTED;

    private ScrollRegistry scrollRegistry = new ScrollRegistry();

    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();

    private boolean hasDefaultSmartReply = false;

    @Nullable
    private BannersContent bannersContent;

    private GoogleMessageBannerBinder googleBannerBinder;

    private View.OnClickListener enterPasswordClickListener;
    private View.OnClickListener firstClickListener;
    private View.OnClickListener showImagesClickListener;

    private View attachCounterView;
    private RecyclerView attachmentsRecycler;

    private AbstractPlateDelegate fifthPlateDelegate;

    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();

    private MailViewViewModel viewModel;

    private TranslateSection translateSection;

    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;

    private MetaContact metaContact;

    // Clicks are ignored once the fragment is detached from its activity.
    private final class ToggleFlagUnflagListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                onMarkAsImportantClicked();
            }
        }
    }

    // Clicks are ignored once the fragment is detached from its activity.
    private final class ReadUnreadAction implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                toggleReadState();
            }
        }
    }

    private class MessageViewedAnalyticsScrollListener implements ScrollRegistry.OnScrollListener {
        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int dx, int dy) {
            if (analyticsEventListener != null) {
                // dy is added to the current position to get the position after this scroll: 400 +
                // 120 gives 520, out of a maximum such as 2000.
                int actualScrollContainerY = messageContainer.getScrollContainerY() + dy;
                int maxScrollContainerY = view.getMaxScrollContainerY();
                sendScrollEvents(actualScrollContainerY, maxScrollContainerY);
            }
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private static class AdScrollListener implements ScrollRegistry.OnScrollListener {

        @NonNull
        private GoogleMessageBannerBinder.ImpressionHandler impressionHandler;

        AdScrollListener(@NonNull GoogleMessageBannerBinder.ImpressionHandler impressionHandler) {
            this.impressionHandler = impressionHandler;
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer view, int dx, int dy) {
            impressionHandler.checkImpression();
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    @Override
    public void showAdBanner(
            @NonNull final AdvertisingParameters advertisingParameters,
            @NonNull final AdvertisingBanner banner
    ) {
        // The binder doubles as a "banner already shown" flag, so only the first call adds the
        // footer, binds and registers the scroll listener. Later calls do nothing while the binder
        // is set.
        if (googleBannerBinder == null) {
            // Relies on footerConfiguration and messageBannerHolder, which createView sets up, so
            // this must not run before the view exists.
            footerConfiguration.addFooter(messageBannerHolder.getBannerView(), FooterSections.DFP_AD_BAR);
            final AdAnalyticsImpl analytics = new AdAnalyticsImpl(requireContext(), MailAppDependencies.analytics(requireContext()));
            final GoogleSettingsProvider settingsProvider = () -> getAdParamsKeys();
            final AdsManager adsLocationService = ((MailApplication) requireActivity().getApplicationContext()).getDataManager().getAdsManager();
            final MessageBannerActionTracker actionTracker = new MessageBannerActionTracker() {
                @Override
                public void onOpen() {
                    adsLocationService.location(AdLocation.Type.MESSAGE).provider(banner.getCurrentProvider()).open();
                }

                @Override
                public void onShow() {
                    adsLocationService.location(AdLocation.Type.MESSAGE).banner(banner.getBannersContent().getId()).show();
                }

                @Override
                public void onClose() {
                    adsLocationService.location(AdLocation.Type.MESSAGE).provider(banner.getCurrentProvider()).close();
                }
            };
            googleBannerBinder = new GoogleMessageBannerBinder(
                advertisingParameters.getSegment(),
                AdBannerMapper.map(banner.getBannersContent()),
                analytics,
                settingsProvider,
                AdsLoaderStrategyResolver.resolve(requireContext()),
                actionTracker
            );
            googleBannerBinder.bind(messageBannerHolder);
            // The impression check runs on every scroll of the message container. The listener
            // always answers LISTENING, so it stays registered.
            scrollRegistry.register(ScrollRegistry.Position.ITALIA_AD, new AdScrollListener(googleBannerBinder.getImpressionHandler()));
            // The padding is recomputed after the footer was added, because the reply menu height
            // may have changed.
            footerConfiguration.setFooterPadding(getReplyMenuHeight());
        }
    }

    @Override
    @Nullable
    public String getHeaderTimeSeconds() {
        // Converts the header time from milliseconds to whole seconds, truncating: 90500 becomes
        // "90". Returns null until headerInfo is set.
        return headerInfo != null ? String.valueOf(headerInfo.getTime() / 1000) : null;
    }

    @Override
    public void dismissProgressDialog() {
        ProgressDialogFragment fragment = findSaveAllAttachesDialog();
        if (fragment != null && fragment.isShowing()) {
            // Allows dismissal after the state was saved, at the cost that the dismissal is not
            // recorded in that saved state.
            fragment.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onLoadFinished(Loader<String> loader, String data) {
        // The loader is destroyed first so the same result is not delivered to this callback
        // again.
        getLoaderManager().destroyLoader(loader.getId());
        AppReporter.from(getContext())
                .createReport()
                .text(data)
                .build()
                .send();
    }

    @Override
    public void onLoadingStarted() {
        if (progressBar != null) {
            // Cloning the current constraints and changing one connection keeps every other
            // constraint of the layout as it is.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);
            constraintSet.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.line, ConstraintSet.BOTTOM);
            constraintSet.applyTo(constraintLayout);
            progressBar.setVisibility(View.VISIBLE);
        }
        if (webView != null) {
            // Images stay blocked while loading is in progress.
            webView.getSettings().setLoadsImagesAutomatically(false);
            webView.getSettings().setBlockNetworkImage(true);
        }
        LoadingPolicyEvaluator loadingPolicyEvaluator = new LoadingPolicyEvaluator(getLoaderPair());
        // The returned string is loadingPolicy.second. The call also sets the abort flag checked
        // below.
        String pairSecond = loadingPolicyEvaluator.evaluate(null);
        // The visible-button analytics event is sent only when the policy's first value is false.
        if (!loadingPolicyEvaluator.abort()) {
                MailAppDependencies.analytics(getContext()).showImagesBtnVisible(pairSecond);
        }
    }

    // Reports abort only after evaluate has run with a policy whose first value is true. Before
    // evaluate, abort is always false, so callers must evaluate first. The data argument is
    // ignored, and a null first value fails when unboxed.
    static class LoadingPolicyEvaluator implements LogEvaluator<String> {
        private boolean aborted;
        private Pair<Boolean, String> loadingPolicy;

        public LoadingPolicyEvaluator(Pair<Boolean, String> loadingPolicy) {
            this.loadingPolicy = loadingPolicy;
        }

        @Override
        public String evaluate(String data) {
            if (loadingPolicy.first) {
                this.aborted = true;
            }
            return loadingPolicy.second;
        }

        @Override
        public boolean abort() {
            return aborted;
        }
    }

    @Override
    public void onPaymentPlateAttached(@NotNull View plateView) {
        // The container is shown only when the plate was actually added.
        if (addPaymentPlate(plateView, extraViewContainer)) {
            extraViewContainer.setVisibility(View.VISIBLE);
        }
    }

    public void markAsReadIfNew() {
        // headerInfo must be set before this is called.
        if (headerInfo.isNew()) {
            setFlagChecked(false);
            viewModel.mark(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        }
    }

    @Override
    public void onContentHeightChanged(int contentHeight) {
        if (messageContainer != null) {
            // The render timer stops on the first height report that reaches an existing
            // container. The read-durability delegate is notified even without a container.
            PerformanceMonitor.getInstance(getMailApplication())
                    .getRenderTimer()
                    .stop();
            messageContainer.setContentHeight(contentHeight);
        }
        readDurabilityDelegate.onContentRendered();
    }

    @Override
    public void onSmartRepliesLoaded(@NotNull String folderId, @NotNull SmartReplyInfo smartReply, @NotNull String messageId) {
        final List<SmartReply> replies = smartReply.getReplies();
        // An empty reply list adds nothing and leaves hasDefaultSmartReply at its previous value.
        // Only the first reply decides the default flag.
        if (replies.size() > 0) {
            hasDefaultSmartReply = replies.get(0).isDefault();
            smartReplyDelegate = new SmartReplyActionDelegate<>(this, getCurrentHeaderInfo());
            final View smartReplieView = createSmartReplyView(getSmartReplyContents(replies));
            footerConfiguration.addFooter(smartReplieView, FooterSections.SMART_REPLY);
            trackSmartReplyOpened();
            // Padding is set after the footer is added, and the container is handed to the message
            // view only after that. The message id is set before updateState.
            footerConfiguration.setFooterPadding(getReplyMenuHeight());
            messageContainer.setFooter(footerConfiguration.getContainer());
            smartReplyDelegate.setMessageId(messageId);
            smartReplyDelegate.updateState(isInSmartReplyStage(), canShowSmartReply());
        }
    }

    @Override
    public void showSaveAttachesDialog(@NotNull int title, @NotNull Cancelable cancelable, int progressMax) {
        final ProgressCancelableDialog saveAllAttachesDialog = SaveAttachesDialog.newInstance(getString(title), progressMax);
        saveAllAttachesDialog.setCancelableTask(cancelable);
        saveAllAttachesDialog.setTargetFragment(this, RequestCode.PROGRESS.id());
        // commitAllowingStateLoss lets the dialog be added after the state was saved, but it may
        // then be lost on restore.
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(saveAllAttachesDialog, "save_all_attaches_dialog")
                .commitAllowingStateLoss();
    }

    public void onContentReady() {
        // Only the first call renders the body. Later calls skip it while the flag stays set, but
        // still update the scroll analytics.
        if (!bodyRenderPending) {
            bodyRenderPending = true;
            renderMailBody();
        }
        if (messageContainer != null) {
            updateScrollAnalytics(messageContainer.getContentHeight());
        }
    }

    @Override
    public void onSquashToggled(boolean isSquashed) {
        webView.requestLayout();
        MailAppDependencies.analytics(getMailApplication()).messageViewSquashButtonClicked(isSquashed);
    }

    @Override
    public View createView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        log.d(System.currentTimeMillis() + " onCreateView start");
        final View view = inflater.inflate(getMessageContainerLayoutRes(), container, false);
        // The tag holds the hash of the message id, so two different ids can share a tag.
        view.setTag(R.id.tag_item_id, Long.valueOf(headerInfo.getMailMessageId().hashCode()));
        // Inflated without a parent, so it is not attached here. It becomes the container's header
        // further down.
        rootView = (ViewGroup) inflater.inflate(R.layout.mailview_header, null);
        addressBlockContainer = (LinearLayout) rootView.findViewById(R.id.notice_container);
        extraViewContainer = rootView.findViewById(R.id.payment_plate_container);
        bodyContainer = inflater.inflate(R.layout.mailview_toggle_view, null);

        messageContainer = (MailMessageContainer) view.findViewById(R.id.mailbox_mailmessage_content_view);
        messageContainer.setScrollListener(scrollRegistry);
        messageContainer.setNeedDrawBody(true);
        progressBar = rootView.findViewById(R.id.show_images_layout);
        if (progressBar == null) {
            MailAppDependencies.analytics(getMailApplication()).viewIsNull("mShowImagesLayout");
        }
        progressBar.setVisibility(View.GONE);
        bottomView = rootView.findViewById(R.id.show_images_text);
        bottomView.setOnClickListener(showImagesClickListener);

        constraintLayout = rootView.findViewById(R.id.content_under_expandable_header);

        toolbarManager = CastUtils.cast(requireActivity(), ToolbarManagerResolver.class).getToolbarManager();
        updateNavigationIcon();

        webView = messageContainer.getWebView();
        webView.initBackground(getContext(), getDarkThemeEnabled());
        // Page script reaches these objects by the names given here, so renaming either string
        // breaks calls from the page.
        webView.addJavascriptInterface(new MessageRenderJsBridge(this), "MessageRenderJsBridge");
        webView.addJavascriptInterface(new SubmitHandlerJsBridge(this, getMailApplication()), "SubmitHandlerJsBridge");
        webView.addActionModeListener(this);
        // The hosting activity also gets action mode events, but only if it implements the
        // listener.
        final MailWebView.ActionModeListener activity = getActivity() instanceof MailWebView.ActionModeListener ? (MailWebView.ActionModeListener) getActivity() : null;
        if (activity != null) {
            webView.addActionModeListener(activity);
        }
        // The web view starts invisible and the toggle starts disabled.
        webView.setVisibility(View.INVISIBLE);
        setupWebView();
        messageContainer.setHeader(rootView);
        updateContentPadding(false);
        contentView = rootView.findViewById(R.id.progress_bar);
        contentContainer = rootView.findViewById(R.id.retry_block);
        errorView = rootView.findViewById(R.id.retry);
        errorView.setOnClickListener(firstClickListener);
        accessDeniedBlock = rootView.findViewById(R.id.access_denied_block);
        rootView.findViewById(R.id.enter_password).setOnClickListener(enterPasswordClickListener);
        loadingView = rootView.findViewById(R.id.unable_to_load_message);
        attachCountLabel = (TextView) rootView.findViewById(R.id.mailbox_attach_count_label);
        attachCounterView = rootView.findViewById(R.id.mailbox_mailcontent_attachcounter_view);
        subjectView = (TextView) rootView.findViewById(R.id.mailbox_mailmessage_content_theme);

        dateView = (TextView) rootView.findViewById(R.id.mailbox_mailmessage_content_date);

        checkView = (CheckableImageView) rootView.findViewById(R.id.mailbox_mailmessage_content_flagged);
        checkView.setImageDrawable(createFlagDrawable(requireContext()));
        checkView.setOnClickListener(new ToggleFlagUnflagListener());
        accessibilityDelegate.setupFlagView(checkView);

        flagView = (CheckableImageView) rootView.findViewById(R.id.mailbox_mailmessage_content_readed);
        flagView.setImageDrawable(createUnreadDrawable(requireContext()));
        flagView.setOnClickListener(new ReadUnreadAction());
        accessibilityDelegate.setupReadView(flagView);
        toggleButton = (ToggleButton) bodyContainer.findViewById(R.id.toggle_btn);
        accessibilityDelegate.setupToggleButton(toggleButton);
        toggleButton.setEnabled(false);
        updateToggleWidth();

        bottomLayout = (LinearLayout) rootView.findViewById(R.id.from_to_layout);
        // The header layout must be inflated into bottomLayout before the from-address container
        // is looked up inside it.
        inflater.inflate(getHeaderLayoutRes(), bottomLayout, true);
        fromAddrBlockContainer = (RelativeLayout) bottomLayout.findViewById(R.id.from_addr_block_container);
        ensureHiddenBlock();
        bindFromAddressBlock();
        findAddrBlock();
        bindCcAddressBlock();
        adContainer = (ViewGroup) rootView.findViewById(R.id.read_msg_ad_block);

        // Runs after all header views are found, since binding fills them.
        bindHeaderInfo(headerInfo);

        attachmentsRecycler = (RecyclerView) rootView.findViewById(R.id.attachments_gallery);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        attachmentsRecycler.setLayoutManager(layoutManager);
        // Lets accessibility services present the horizontal attachment list as a row of tabs.
        attachmentsRecycler.setAccessibilityDelegateCompat(new AccessibilityUtils.RecyclerAsTabViewDelegate(attachmentsRecycler, 0));

        if (isLoaderActive()) {
            starLoadersIfNeeded();
        }
        log.d(System.currentTimeMillis() + " onCreateView finish");
        // The state moves forward only from INITIALIZATION_STARTED, so recreating the view does
        // not reset a later state.
        if (state == State.INITIALIZATION_STARTED) {
            applyState(State.INITIALIZATION_FINISHED);
        }
        // Created this late in createView, so footer-related callbacks must not arrive before the
        // view is created.
        footerConfiguration = new MailFooterConfiguration<>(requireActivity(), this);
        scrollRegistry.register(ScrollRegistry.Position.MESSAGE_SHOWED, new MessageViewedAnalyticsScrollListener());
        initMessageBanner();
        translateSection.bindView(view);
        return view;
    }

    @Nullable
    protected View getLetterView(@NonNull LetterViewType type) {
        // Only FROM maps to a view. Every other type returns null.
        if (type.equals(LetterViewType.FROM)) {
            return getMailContainer();
        } else {
            return null;
        }
    }

    public void openAttach(AttachInformation attach, int position) {
        // check is attach prefetched
        boolean isAttachPrefetched = AttachmentHelper.isAttachPrefetched(getContext(),
                headerInfo.getAccountName(),
                headerInfo.getMailMessageId(),
                from,
                attach);
        boolean isStorageReady = isStorageReadyToReceiveFile(headerInfo.getAccountName(), attach, getMailApplication());
        log.d("openAttach() isAttachPrefetched = " + isAttachPrefetched + ", isStorageReadyToReceiveFile = " + isStorageReady);

        // The attachment opens if it was prefetched or storage can receive it. The storage dialog
        // appears only when both are false.
        if (!(isAttachPrefetched || isStorageReady)) {
            log.w("Can not open attach");
            showSdCardNotReadyDialog();
        } else {
            log.d("Can open attach");
            openAttachmentGallery(attach, position);
        }
    }
}
