package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;

import dagger.Lazy;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.message.GoogleMessageBannerBinder;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.analytics.PerformanceEvents;
import ru.pelraro.appmetricstracker.api.AppMetricsTracker;
import ru.pelraro.appmetricstracker.api.TimeTracker;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailAttacheMoney;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.MessageReadDurationEvaluator;
import ru.pelraro.logic.converter.MoneyToViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.BaseAttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.metathreads.Colorizer;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewAccessibilityDelegate;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.newmail.FragmentPermissionListener;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.calendarInvite.MailCalendarInviteDelegate;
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
import ru.pelraro.ui.fragments.mailbox.translate.TranslateSection;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.dialog.ProgressDialog;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.uikit.view.FontTextView;
import ru.pelraro.uikit.view.Fonts;
import ru.pelraro.util.analytics.AppMetricsTrackerUtils;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.utils.CastUtils;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements
        AttachmentsAdapter.OnAttachClickListener,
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
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {
    private static final Log log = Log.getLog(MailViewFragment.class);

    private View accessDeniedBlock;
    private DialogPromoManager dialogPromoManager;
    private View ccAddressDivider;
    private ToolbarManager toolbarManager;
    private View bccAddressDivider;
    private ToggleButton toggleButton;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    private TextView attachCountLabel;
    @Inject
    ImageLoaderRepository imageLoaderRepository;
    private HeaderInfo headerInfo;
    private LinearLayout bottomLayout;
    @Inject
    Lazy<AppMetricsTracker> appMetricsTracker;
    @Nullable
    private HeaderInfoState headerInfoState;
    private ViewGroup headerContainer;
    @Nullable
    private DeepFastReply deepFastReply;
    private TextView subjectView;
    private View headerView;
    private TextView dateView;
    private MailViewListener mailViewListener;
    private MailMessageContainer messageContainer;
    private View progressView;
    private MailWebView webView;
    private View errorView;
    private ProgressDialog progressDialog;
    private ConstraintLayout headerLayout;
    private boolean smartRepliesLoaded;
    @Nullable
    private MailMessageContent messageContent;
    private ViewGroup footerContainer;
    private SmartReplyActionDelegate<MailViewFragment> smartReplyActionDelegate;
    @Nullable
    private BannersContent bannersContent;
    private MailViewImagePresenter imagePresenter;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    @Nullable
    private BannersContent footerBannersContent;
    private CommonDataManager dataManager;
    private int contentOffset;
    private MailApplication mailApplication;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private ViewHidingHelper viewHidingHelper;
    private MailViewViewModel viewModel;
    private ToolBarAnimator toolBarAnimator;
    private ToolBarAnimator.ShowRule toolBarShowRule;
    private PdfPrintAdapter pdfPrintAdapter;
    private MetaContact metaContact;
    private TranslateSection translateSection;
    private Collection<Attach> attaches;
    @Inject
    ConsentManager consentManager;
    private Collection<AttachLink> attachLinks;
    private boolean darkThemeEnabled;
    private Collection<AttachCloud> attachClouds;
    private boolean addressesExpanded;
    private LinearLayout platesContainer;
    private Collection<AttachCloudStock> attachCloudStocks;
    private RelativeLayout fromAddrBlockContainer;
    private View attachCounterView;
    private CategoryViewModel categoryViewModel;
    private RecyclerView attachmentsRecycler;
    private OnMenuListener menuListener;
    private AttachmentsAdapter attachmentsAdapter;
    private LetterReminderDelegate letterReminderDelegate;
    private ViewGroup rootView;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private MailFooter mailFooter;
    private DkimDelegate dkimDelegate;
    private MessageBannerHolder bannerHolder;
    private boolean hasSavedState;
    private GoogleMessageBannerBinder googleBannerBinder;
    private ViewModelObtainer viewModelObtainer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private AbstractPlateDelegate receiptPlateDelegate;
    private String selectedUrl;
    private AbstractPlateDelegate monetaPlateDelegate;
    private boolean attachmentsHidden;
    private AbstractPlateDelegate paymentPlateDelegate;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private AbstractPlateDelegate categoryPlateDelegate;
    private CheckableImageView checkView;
    private AbstractPlateDelegate promoPlateDelegate;
    private CheckableImageView flagView;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private boolean imagesShown;
    private TaxiDelegate taxiDelegate;
    private PhishingViewDelegate phishingDelegate;
    private LetterView letterView;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private LetterView addressLetterView;
    private TrustedMailViewDelegate trustedMailDelegate;
    private LetterView ccLetterView;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private View categoryPlateView;
    private PushPromoViewDelegate pushPromoDelegate;
    private View reminderView;
    private View dkimView;
    private View translateView;
    private NotificationPromoPlate notificationPromoPlate;
    private View calendarView;
    private ToolbarPromoManager toolbarPromoManager;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    private FragmentPermissionListener permissionListener = new FragmentPermissionListener(this);
    private AttachInformation attachInformation = null;
    /**
     * pendingState holds a state that has not yet been applied, and it is null when nothing is
     * waiting.
     */
    private State state = State.INITIALIZATION_STARTED;
    private State pendingState = null;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScrollRegistry scrollRegistry = new ScrollRegistry();
    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
    private final CancelMoneyTransactionProcessor cancelMoneyTransactionProcessor = new CancelMoneyTransactionProcessor();
    private boolean hasDefaultSmartReply = false;
    private MailViewAccessibilityDelegate accessibilityDelegate = new MailViewAccessibilityDelegate();
    private Runnable delayedTask;
    private boolean readTracked;
    private boolean contentRendered;
    @NonNull
    private Resolution resolution;
    private AnalyticsProviderImpl analyticsProvider;
    private View.OnClickListener headerClickListener;
    private View.OnClickListener addressesClickListener;
    private View.OnClickListener showImagesClickListener;
    private final ResourceObserver moneyAttachmentsObserver;
    private BaseAttachmentsAdapter.DeleteAttachmentCallback deleteAttachmentCallback;
    private SaveAsActionConfiguration saveAsActionConfiguration;

    public MailViewFragment() {
        // Listeners and the delayed task are created once per fragment instance, so the same
        // objects can later be removed or re-posted.
        delayedTask = () -> runDelayedTask();
        readTracked = false;
        contentRendered = false;
        resolution = new Resolution(new HashMap<>());
        analyticsProvider = new AnalyticsProviderImpl();
        headerClickListener = view -> onHeaderClick(view);
        addressesClickListener = view -> onAddressesClick(view);
        showImagesClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current loading policy is logged before the images are shown.
                MailAppDependencies.analytics(getContext())
                        .showImagesBtnPressed(getLoadingPolicyFactory().toString());
                imagePresenter.showImages();
            }
        };
        // Reloads the money attaches whenever the observed resource changes. Changes that arrive
        // before messageContent is set are ignored.
        moneyAttachmentsObserver = new ResourceObserver("vnd.android.cursor.dir/vnd.com.my.mailbox.content.mails_money_attachments") {
            @Override
            public void onChanged() {
                if (messageContent != null) {
                    viewModel.reloadMoneyAttaches(messageContent.getGeneratedId());
                }
            }
        };
        deleteAttachmentCallback = new BaseAttachmentsAdapter.DeleteAttachmentCallback() {
            @Override
            public void onDelete(int position) {
                // The position indexes the merged list built in updateAttachmentsList, so the item
                // is cast rather than assumed to be a money attach.
                MailAttacheMoney money = CastUtils.safeCast(attachmentsAdapter.getItem(position), MailAttacheMoney.class);
                deleteMoneyAttach(money);
            }
        };
        saveAsActionConfiguration = new SaveAsActionConfiguration();
    }

    private void applyState(State state) {
        log.d("Apply pending state " + state + " this = " + this);
        // The current state decides how the requested state is applied. The state starts as
        // INITIALIZATION_STARTED.
        this.state.applyPendingState(this, state);
    }

    private void trackReadDuration(final long duration) {
        final MessageReadDurationEvaluator readDurationEvaluator = new MessageReadDurationEvaluator();
        final String timeDetermination = readDurationEvaluator.evaluate(duration);
        // abort() is checked only after evaluate(), and no read event is sent for a duration the
        // evaluator rejects.
        if (readDurationEvaluator.abort()) {
            return;
        }
        MailAppDependencies.analytics(getAppContext())
                .messageViewRead(timeDetermination);
    }

    private void updateAttachmentsList() {
        List items = new ArrayList<>();
        // Items are added in a fixed order: attaches, links, cloud, cloud stock, then money.
        // Adapter positions follow this order. All five collections must be non-null, because
        // addAll(null) throws NullPointerException.
        items.addAll(attaches);
        items.addAll(attachLinks);
        items.addAll(attachClouds);
        items.addAll(attachCloudStocks);
        items.addAll(MoneyToViewModelConverter.convert(moneyAttaches));
        attachmentsAdapter.setItems(items);
    }

    @Nullable
    private static String extractLinkPath(String url, int linkType) {
        String path = null;
        // For linkType 4 any non-null url is returned unchanged. A null url with type 4 falls
        // through to the isWebUrlOfType check below. Every other type yields a path only when
        // isWebUrlOfType accepts it.
        if (url != null && linkType == 4) {
            path = url;
        } else {
            if (isWebUrlOfType(url, linkType)) {
                path = MailWebViewClient.extractUrl(url);
                if (path != null) {
                    // Drops the first seven characters of the extracted URL and keeps the rest as
                    // the path. An extracted value shorter than seven characters makes substring
                    // throw StringIndexOutOfBoundsException.
                    path = path.substring(7);
                }
            }
        }
        return path;
    }

    private void trackLoadMailFromPush() {
        MailMessageContent messageContent = getMailMessageContent();
        if (messageContent == null) {
            return;
        }

        String eventId = PerformanceEvents.getLoadMailFromPush(messageContent.getId());
        // Reports only when a timing for this message id is running. The timing is stopped even
        // when the tracker is null, so it ends on the first call either way.
        if (!TimeTracker.isTracking(eventId)) {
            return;
        }
        AppMetricsTracker tracker = appMetricsTracker.get();
        if (tracker != null) {
            AppMetricsTrackerUtils.trackMailLoading("load_mail_from_push", messageContent, tracker, dataManager, getActivity());
        }
        TimeTracker.stop(eventId);
    }

    private boolean wasSmartReplyShown() {
        // Needs both smart reply enabled and a listener. headerInfo must be set by then, because
        // its message id keys the event lookup.
        if (isSmartReplyEnabled() && analyticsEventListener != null) {
            String messageId = headerInfo.getMailMessageId();
            return analyticsEventListener.isEventHappened(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN, messageId);
        }
        return false;
    }

    private void updateScrollAnalytics(int offset) {
        // Scroll analytics are only computed for a positive offset and when a listener is
        // attached. Otherwise the call only logs.
        if (analyticsEventListener != null && offset > 0) {
            if (attachmentsAdapter != null && attachmentsAdapter.getItemCount() > 0 && attachCounterView.getMeasuredHeight() == 0) {
                View parent = (View) attachCounterView.getParent();
                // The counter is measured by hand only while its measured height is still 0, so
                // its height can count in the content height below. 1073741823 is 2^30 - 1, the
                // largest size a MeasureSpec can encode. With AT_MOST this leaves the height
                // effectively unbounded.
                attachCounterView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1073741823, View.MeasureSpec.AT_MOST));
            }
            int measuredHeight = attachCounterView.getMeasuredHeight();
            // Estimated scrollable height, never negative. For example, offset 100, root 1800,
            // counter 60, footer 400 and container 1900 give 100 + 1800 + 60 + 400 - 1900 = 460.
            int allContentHeight = Math.max(0, offset + rootView.getHeight() + measuredHeight + footerConfiguration.getFooterView().getHeight() - messageContainer.getHeight());
            sendScrollEvents(messageContainer.getScrollContainerY(), allContentHeight);
        } else {
            log.d("mAnalyticsEventListener is null object or MessageContainer height less zero");
        }
    }

    private void bindCategoryView(@NonNull View view, @DrawableRes int iconRes, @ColorInt int iconFg,
                                  @StringRes int nameRes, boolean nameBold, boolean nameAllCaps, @ColorInt int nameFg,
                                  @DrawableRes int switchIconRes, @ColorInt int switchIconFg) {
        ImageView icon = (ImageView) view.findViewById(R.id.category_icon);
        // mutate() gives this view its own drawable state, so colorizing it does not recolor other
        // users of the same vector resource.
        Drawable iconDrawable = VectorDrawableCompat.create(getResources(), iconRes, null).mutate();
        Colorizer.colorize(iconDrawable, iconFg);
        icon.setImageDrawable(iconDrawable);
        FontTextView name = (FontTextView) (view.findViewById(R.id.category_name));
        name.setText(nameRes);
        if (nameBold) {
            name.setFont(FontTextView.loadFont(Fonts.FONT_ROBOTO_MEDIUM));
        } else {
            name.setFont(FontTextView.loadFont(Fonts.ROBOTO_REGULAR_TTF));
        }
        name.setAllCaps(nameAllCaps);
        name.setTextColor(nameFg);
        ImageView switchIcon = ((ImageView) view.findViewById(R.id.category_switch));
        // A switchIconRes of -1 means no switch icon: the icon is hidden and gets no click
        // listener.
        if (switchIconRes != -1) {
            switchIcon.setVisibility(View.VISIBLE);
            Drawable switchIconDrawable = VectorDrawableCompat.create(getResources(), switchIconRes, null).mutate();
            Colorizer.colorize(switchIconDrawable, switchIconFg);
            switchIcon.setImageDrawable(switchIconDrawable);
            switchIcon.setClickable(true);
            switchIcon.setOnClickListener(new ChangeCategoryClickListener());
        } else {
            switchIcon.setVisibility(View.GONE);
        }
        // The whole view and the switch icon both open the change-category dialog as a PLATE view
        // type.
        view.setOnClickListener(new ChangeCategoryClickListener());
    }

    private int getReplyMenuHeight() {
        // Fab size plus a reply menu margin on each side plus the ad bottom padding. For example,
        // 56 + 2 * 16 + 8 = 96 px.
        return getResources().getDimensionPixelSize(R.dimen.fab_size_normal) +
                2 * getResources().getDimensionPixelSize(R.dimen.reply_menu_margin) +
                getResources().getDimensionPixelSize(R.dimen.ads_in_letter_bottom_padding);
    }

    private void sendScrollEvents(int scrollY, int contentsHeight) {
        // Both events get the same position and height, and each one decides on its own whether to
        // fire.
        ScrollAnalyticEvent.MESSAGE_VIEW_SCROLL.sendEventIfNeeded(scrollY, contentsHeight, this);
        ScrollAnalyticEvent.MESSAGE_VIEW_SMART_REPLY_SHOWN.sendEventIfNeeded(scrollY, contentsHeight, this);
    }

    private void updateContentPadding(boolean isToolbarVisible) {
        if (rootView != null && mailViewListener != null) {
            // The top padding depends on toolbar visibility, and the web view is re-laid out to
            // match the new padding.
            int top = mailViewListener.getTopPadding(isToolbarVisible);
            rootView.setPadding(
                    rootView.getPaddingLeft(),
                    top,
                    rootView.getPaddingRight(),
                    rootView.getPaddingRight()
            );
            webView.requestLayout();
        }
    }

    private int getSmartReplyOffset() {
        // Points at the vertical middle of the smart reply section. For example, section offset
        // 1200 and height 160 give 1200 + 80 = 1280.
        return footerConfiguration.getSectionOffset(FooterSections.SMART_REPLY)
                + footerConfiguration.getSectionHeight(FooterSections.SMART_REPLY) / 2;
    }

    private void trackSmartReplyOpened() {
        final MailAppAnalytics analytics = MailAppDependencies.analytics(getContext());
        analytics.messageViewMessageWithSmartReplyOpened(isInSmartReplyStage(), canShowSmartReply());
        // The stage-specific event is sent only in addition to the general one, and only while in
        // the smart reply stage.
        if (isInSmartReplyStage()) {
            analytics.messageViewMessageWithSmartReplyOpenedStage(canShowSmartReply());
        }
    }

    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {

        @Override
        public void onMenuVisibilityChanged(boolean show) {
            // Reporting happens only when the menu opens, but the promo manager is told about both
            // opening and closing.
            if (show) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(show);
        }
    }

    private class ChangeCategoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.PLATE);
        }
    }

    private class SaveAsActionConfiguration {
        private SaveAsCallback saveAsCallback;

        void invokeSaveAs(Uri target) {
            // The callback is read into a local once, so the null check and the call use the same
            // instance.
            SaveAsCallback saveAsCallback = this.saveAsCallback;
            if (saveAsCallback != null) {
                saveAsCallback.save(target);
            }
        }

        /**
         * Each setter replaces the previous callback, so only the last attach or image chosen is
         * saved by invokeSaveAs.
         */
        void setAttachCallback(AttachInformation attachInformation) {
            saveAsCallback = new AttachSaveAsCallback(attachInformation);
        }

        void setBodyImageCallback(String url) {
            saveAsCallback = new BodyImageSaveAsCallback(url);
        }
    }

    private class SaveToCloudConfiguration implements View.OnClickListener {
        @Nullable
        private SaveToCloudArguments arguments;

        @Override
        public void onClick(View v) {
            // A click before bindUrl or bindAttach does nothing. An attach saves just that file,
            // and no attach saves all attachments for the URL.
            if (arguments != null) {
                @NonNull String url = arguments.getUrl();
                @Nullable Attach attach = arguments.getAttach();
                if (attach != null) {
                    saveAttachToCloud(url, attach);
                } else {
                    saveAllAttachmentsToCloud(url);
                }
            }
        }

        void bindUrl(@NonNull String url) {
            this.arguments = SaveToCloudArguments.forUrl(url);
        }

        void bindAttach(@NonNull String url, @NonNull Attach attach) {
            this.arguments = SaveToCloudArguments.forAttach(url, attach);
        }

        /**
         * Exposes this object as a listener, so it saves whatever arguments were bound most
         * recently.
         */
        View.OnClickListener asClickListener() {
            return this;
        }
    }

    /**
     * Footer sections. BLANK_FRAME carries a BlankFrame delegate, and every other section gets a
     * Default delegate.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {
        SMART_REPLY(),
        CARD(),
        DFP_AD_BAR(),
        BOTTOM_AD_BAR(),
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
            mDelegate = delegate;
        }

        /**
         * The no-argument constructor gives a section the Default delegate.
         */
        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        @NonNull
        @Override
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }
}
