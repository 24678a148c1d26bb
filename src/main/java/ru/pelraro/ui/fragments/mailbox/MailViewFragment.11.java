package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.googlepay.ui.bottomsheet.paymentmethod.PaymentMethod;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.ad.AdParamsKeysResolver;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.converter.CategoryViewModelConverter;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.attachmentsgallery.AttachHolder;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.datepicker.DatePickerHelper;
import ru.pelraro.ui.dialogs.UndoListenerFabric;
import ru.pelraro.ui.dialogs.UndoListenerMailViewFabric;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.AbandonedCartViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.CategoryViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.FinesViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailCategoryFeedbackMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MobilesPaymentViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.MonetaMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
import ru.pelraro.ui.fragments.mailbox.mutations.NotificationFilterPromoMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ParentModeratePlateViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PhishingViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PlateInviteViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.PushPromoViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.ReceiptViewMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TaxiMutation;
import ru.pelraro.ui.fragments.mailbox.mutations.TrustedMailsMutation;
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
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.PromoteMenuHelper;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.view.letterview.LetterView;

/**
 * Shows one mail message. Most interface methods here hand off to a plate, payment or footer
 * delegate, or to the view model, and hold little logic of their own.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner, PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);


    /**
     * Each constant holds one delegate instance for the whole process, because enum constants are
     * singletons. Only BLANK_FRAME uses BlankFrame; all others use Default.
     */
    enum FooterSections implements AddFooterComponentDelegate.DelegateProvider {

        SMART_REPLY,
        CARD,
        DFP_AD_BAR,
        BOTTOM_AD_BAR,
        BLANK_FRAME(new AddFooterComponentDelegate.BlankFrame());

        @NonNull
        private final AddFooterComponentDelegate mDelegate;

        FooterSections(@NonNull AddFooterComponentDelegate delegate) {
            this.mDelegate = delegate;
        }

        FooterSections() {
            this(new AddFooterComponentDelegate.Default());
        }

        @Override
        @NonNull
        public AddFooterComponentDelegate getDelegate() {
            return mDelegate;
        }
    }

    private View bodyContainer;
    private View bottomContainer;
    private View overlayView;
    private HeaderInfo headerInfo;
    /**
     * Starts empty, so isEmpty checks never see null. setAttachMoneyList replaces the reference
     * without copying it.
     */
    private Collection<AttachMoney> moneyAttaches = new ArrayList<>();
    @Nullable
    private MailMessageContent messageContent;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private MailMessageContainer messageContainer;
    private ToolBarAnimator toolBarAnimator;
    private LinearLayout addressBlockContainer;
    private boolean darkThemeEnabled;
    private Collection<Attach> attaches;
    private boolean attachmentsHidden;
    private boolean showImages;
    private int attachCount;
    private CommonDataManager dataManager;
    private MailApplication mailApplication;
    /**
     * Every fragment begins in INITIALIZATION_STARTED, and isMessageReady treats only
     * INITIALIZATION_ERROR as failure.
     */
    private State state = State.INITIALIZATION_STARTED;
    @Nullable
    private HeaderInfoState headerInfoState;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread the callback
     * came from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MailViewListener mailViewListener;
    private DkimDelegate dkimDelegate;
    private boolean ampBodyPresent;
    private ViewGroup rootView;
    private LetterView addressLetterView;
    private MessageBannerHolder messageBannerHolder;
    @Nullable
    private DeepFastReply deepFastReply;
    private final ResourceObserver resourceObserver;
    private AbstractPlateDelegate firstPlateDelegate;
    private AbstractPlateDelegate secondPlateDelegate;
    private AbstractPlateDelegate thirdPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private MailViewViewModel viewModel;
    private LetterView letterView;
    private ToggleButton toggleButton;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private ScrollRegistry scrollRegistry = new ScrollRegistry();
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;
    private MailWebView webView;
    private TrustedMailViewDelegate trustedMailDelegate;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private PushPromoViewDelegate pushPromoDelegate;
    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private boolean hasDefaultSmartReply = false;
    private SaveAsActionConfiguration saveAsActionConfiguration;

    private static final class FragmentsFactory {

        @NonNull
        private static MailViewFragment createFragmentWithArgs(@NotNull HeaderInfo headerInfo, boolean isPrimary) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_mail_header_info", headerInfo);
            bundle.putBoolean("extra_is_primary_fragment", isPrimary);
            // The concrete class is picked before the arguments are set, so the subclass sees the
            // same header and primary flag.
            MailViewFragment fragment = createFragment(headerInfo);
            fragment.setArguments(bundle);
            return fragment;
        }

        @NonNull
        private static MailViewFragment createFragment(HeaderInfo headerInfo) {
            // A null header is allowed and yields the plain fragment. Only folder id exactly
            // 500000 gets the MailViewSentFragment subclass, which still receives the same
            // arguments bundle.
            if (headerInfo != null && headerInfo.getFolderId() == 500000L) {
                return new MailViewSentFragment();
            }
            return new MailViewFragment();
        }

        @NonNull
        private static MailViewFragment createNonPrimaryFragment(@NotNull HeaderInfo headerInfo) {
            // Fragments from newInstanceForHeader are never primary. Use
            // newInstanceForHeaderPrimary to set the flag.
            return createFragmentWithArgs(headerInfo, false);
        }
    }

    private List<Mutation> createMutations() {
        // The first argument of every mutation runs from 5 down to 1, and the list is kept in that
        // descending order. Arrays.asList returns a fixed-size list, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(
                new PhishingViewMutation(5, this),
                new PlateInviteViewMutation(5, this),
                new PushPromoViewMutation(5, this),
                new ParentModeratePlateViewMutation(5, this),
                new TrustedMailsMutation(5, this),
                new MailCategoryFeedbackMutation(4, this),
                new ReceiptViewMutation(4, this),
                new AbandonedCartViewMutation(4, this),
                new FinesViewMutation(4, this),
                new MobilesPaymentViewMutation(4, this),
                new MonetaMutation(4, this),
                new TaxiMutation(3, this),
                new NotificationFilterPromoMutation(2, this),
                new CategoryViewMutation(1, this)
        );
    }

    private boolean isTopFragment() {
        // Identity comparison: true only when this exact instance is the current mail view
        // fragment.
        return getCurrentMailViewFragment() == this;
    }

    private void setAttachMoneyList(Collection<AttachMoney> attaches) {
        this.moneyAttaches = attaches;
    }

    private boolean canShowSmartReply() {
        // Both must hold: the SMART_REPLY footer section is enabled and a default smart reply is
        // present.
        return isSmartReplyEnabled() && hasDefaultSmartReply;
    }

    private void reportMessageOptionMenuView() {
        MailAppDependencies.analytics(getMailApplication()).messageOptionMenuView();
    }

    private boolean hasGrant(GrantsEnum option) {
        // Needs headerInfo to be set, or it throws a NullPointerException.
        return FolderGrantsManager.isGranted(getHeaderInfo().getFolderId(), option);
    }

    private void initMessageBanner() {
        messageBannerHolder = new MessageBannerHolder(requireActivity());
    }

    private static boolean isSpecialFolderType(int folderType) {
        return folderType == 5 || folderType == 8;
    }

    private boolean isSpecialUrl(@NonNull String url) {
        return MailWebViewClient.SPECIAL_URL_PATTERN.matcher(url).matches();
    }

    private MailViewImagePresenter createImagePresenter(ImageLoaderModeManager manager, ContentImagesView presenter) {
        return new MailViewImagePresenterImpl(manager, presenter);
    }

    private static boolean hasValue(String source, int index) {
        // True only when extractLinkPath finds a path at this index.
        return extractLinkPath(source, index) != null;
    }

    private boolean isAtLeast(int requestType, int upperBound) {
        // Inclusive: equal values count as at least the bound.
        return requestType >= upperBound;
    }

    private boolean isFeatureEnabled() {
        return dataManager.hasFeature(MailFeature.MAIL_VIEW_FEATURE, getContext());
    }

    private void appendScripts(String filePath) {
        loadHtmlContent(filePath);
    }

    private UndoListenerFabric createUndoListener() {
        return new UndoListenerMailViewFabric();
    }

    private void callAppendScripts(DataManager.Call stringCall) {
        // The cast fixes which listener interface the method reference implements when passed to
        // call.
        stringCall.call((DataManager.AppendScriptsToMailBodyListener) this::appendScripts);
    }

    private void invalidateWebView() {
        getWebView().invalidate();
    }

    @Keep
    private boolean getDarkThemeEnabled() {
        return darkThemeEnabled;
    }

    private List getAdParamsKeys() {
        return new AdParamsKeysResolver(requireContext()).resolveKeys();
    }

    private void animateToolbar() {
        toolBarAnimator.show(true, true);
    }

    @Keep
    private boolean isThreadEnabled() {
        return BaseSettingsActivity.isThreadModeEnabled(getActivity());
    }

    /**
     * The View parameter is ignored. It exists only so the method matches a click-listener
     * signature.
     */
    private void updateViewModelOff(View view) {
        updateViewModel(false);
    }

    private void updateViewModelOn(View view) {
        updateViewModel(true);
    }

    private static LinearLayout.LayoutParams createLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void reportFinesView() {
        MailAppDependencies.analytics(getMailApplication()).finesURLIdSigView();
    }

    public static MailViewFragment newInstanceForHeader(@NotNull HeaderInfo headerInfo) {
        return FragmentsFactory.createNonPrimaryFragment(headerInfo);
    }

    public static MailViewFragment newInstanceForHeaderPrimary(@NotNull HeaderInfo headerInfo, boolean isPrimary) {
        return FragmentsFactory.createFragmentWithArgs(headerInfo, isPrimary);
    }

    /**
     * Inverted: returns 1 when the header option is disabled and 0 when it is enabled.
     */
    private int getHeaderOption() {
        return !getConfiguration().isHeaderOptionEnabled() ? 1 : 0;
    }

    private void reportContactNotificationClose() {
        MailAppDependencies.analytics(getContext()).contactNotificationAction("close");
    }

    private Context getMailApplication() {
        return mailApplication;
    }

    private boolean isLoaderActive() {
        // True only while a loader registered under id 7 exists.
        return getLoaderManager().getLoader(7) != null;
    }

    private boolean isSmartReplyEnabled() {
        return footerConfiguration.isSectionEnabled(FooterSections.SMART_REPLY);
    }

    private AttachHolder createAttachHolder(int position, AttachInformation attach) {
        return new AttachHolder(attach, buildPreviewInfoForPosition(attach, position), true);
    }

    private boolean isInSmartReplyStage() {
        // Also false when no message content is loaded yet.
        return isSmartReplyEnabled() && messageContent != null && messageContent.isSmartReplyStage();
    }

    private boolean hasAttachMoney() {
        // True when regular attachments exist, even if there are no money attaches.
        return attachCount > 0 || !moneyAttaches.isEmpty();
    }

    private boolean shouldShowAttachMoney() {
        // Hidden attachments suppress money attaches, even when some exist.
        return !moneyAttaches.isEmpty() && !attachmentsHidden;
    }

    protected int getHeaderLayoutRes() {
        return com.my.mail.R.layout.mailview_header_from_to;
    }

    @Override
    @NonNull
    public TransitionDetachableFactory createTransitionFactory() {
        return new TransitionDetachableFactory.MailViewFactory<>(getContext());
    }

    protected void updateActions() {
        // Needs headerInfo to be set; the actions depend on its folder id.
        viewModel.updateActions(headerInfo.getFolderId(), new ActionBuilderImpl<>(getMailApplication(), dataManager));
    }

    protected void findAddrBlock() {
        addressLetterView = (LetterView) rootView.findViewById(com.my.mail.R.id.to_addr_block);
    }

    protected void findAddrTopDivider() {
        // The divider is stored in bottomContainer, and getToAddrDivider returns that field.
        bottomContainer = rootView.findViewById(com.my.mail.R.id.to_addr_block_top_divider);
    }

    protected int getHiddenBlockLayoutRes() {
        return com.my.mail.R.layout.hidden_block_from_to;
    }

    protected LetterView getToAddrLetterView() {
        return addressLetterView;
    }

    protected View getToAddrDivider() {
        return bottomContainer;
    }

    protected View getBodyContainer() {
        return bodyContainer;
    }

    protected LetterView getLetterView() {
        return letterView;
    }

    public HeaderInfo getHeaderInfo() {
        return headerInfo;
    }

    public long[] getFolderIds() {
        // An empty array when no header is set; otherwise it holds exactly one id.
        return headerInfo == null ? new long[0] : new long[]{headerInfo.getFolderId()};
    }

    protected void updateFromField(HeaderInfo header) {
        updateLetterView(LetterViewType.FROM, header.getFrom());
    }

    public ViewGroup getAddrBlockContainer() {
        return addressBlockContainer;
    }

    public ViewGroup getRootContainer() {
        return rootView;
    }

    protected int getMessageContainerLayoutRes() {
        return R.layout.mailview_message_container;
    }

    public boolean isContentReady() {
        // Reports only whether an AMP body is present, not whether plain content has loaded.
        return ampBodyPresent;
    }

    public boolean isMessageReady() {
        // Needs loaded content and any state except INITIALIZATION_ERROR.
        return messageContent != null && state != State.INITIALIZATION_ERROR;
    }

    Pair<Boolean, String> getImagesLoadingState() {
        // The second value is the string form of a new policy factory built from default shared
        // preferences on each call.
        return new Pair<>(showImages, createLoadingPolicyFactory().toString());
    }

    public boolean isNewsletter() {
        return headerInfo != null && headerInfo.isNewsletter();
    }

    public MailMessageContainer getMessageContainer() {
        return messageContainer;
    }

    public long getCurrentFolderId() {
        // Requires header info. getFolderId returns -1 instead when it is absent.
        return getHeaderInfo().getFolderId();
    }

    public State getState() {
        return state;
    }

    public void resetReadDurability() {
        readDurabilityDelegate.reset();
    }

    @Override
    @NonNull
    public PushPromoViewDelegate getPushPromoDelegate() {
        return pushPromoDelegate;
    }

    @Override
    @NonNull
    public MailCategoryFeedbackViewDelegate getCategoryFeedbackDelegate() {
        return categoryFeedbackDelegate;
    }

    @Override
    @NonNull
    public TrustedMailViewDelegate getTrustedMailDelegate() {
        return trustedMailDelegate;
    }

    @Override
    @NonNull
    public MailCalendarInviteDelegate getCalendarInviteDelegate() {
        return calendarInviteDelegate;
    }

    @Override
    public void onMarkSpamClick() {
        showMarkSpamDialog();
    }

    @Override
    public void onDeleteClick() {
        onDeleteClicked();
    }

    @Override
    public void onUnsubscribeClick() {
        showUnsubscribeDialog();
    }

    @Override
    @Nullable
    public MailItemTransactionCategory getMailCategory() {
        return headerInfo != null ? headerInfo.getMailCategory() : null;
    }

    @Override
    public void onAddContactClick() {
        addContact();
    }

    @Override
    public void onLoadErrorState(boolean isLoadError) {
        setLoadError(isLoadError);
    }

    ImageLoaderModeManagerImpl.LoadingPolicyFactory createLoadingPolicyFactory() {
        return ImageLoaderModeManagerImpl.LoadingPolicyFactory.from(PreferenceManager.getDefaultSharedPreferences(getMailApplication()));
    }

    @Override
    public void onDatePickerChanged(boolean state) {
        DatePickerHelper.onPickerStateChanged(this, state);
    }

    @Override
    public void onTextChanged(String text) {

    }

    @Override
    public void onSubjectChanged(String subject) {

    }

    protected void updateLetterView(LetterViewType type, @Nullable String value) {
        viewModel.updateLetterView(type, value);
    }

    @Override
    @Nullable
    public MailMessageContent getMailMessageContent() {
        return messageContent;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFirstPlateDelegate() {
        return firstPlateDelegate;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getFourthPlateDelegate() {
        return fourthPlateDelegate;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getSecondPlateDelegate() {
        return secondPlateDelegate;
    }

    @Override
    @NotNull
    public AbstractPlateDelegate getThirdPlateDelegate() {
        return thirdPlateDelegate;
    }

    @Override
    @Nullable
    public MailMessageContent getMessageContent() {
        return messageContent;
    }

    public void setHeaderInfoState(@NonNull HeaderInfoState headerInfoState) {
        this.headerInfoState = headerInfoState;
    }

    @Override
    @NotNull
    public String getMessageIdString() {
        return getMailMessageId();
    }

    @Override
    public long getFolderId() {
        // Returns -1 when no header is set.
        return headerInfo != null ? headerInfo.getFolderId() : -1L;
    }

    @Override
    @Nullable
    public Long getFolderIdObject() {
        return headerInfo.getFolderId();
    }

    @Override
    @NotNull
    public String getAccountName() {
        return getAccount();
    }

    @Override
    public void addAddressView(@NotNull View view) {
        addressBlockContainer.addView(view);
    }

    @Override
    public void removeAddressView(@NotNull View view) {
        addressBlockContainer.removeView(view);
    }

    @Override
    public void refreshOptionsMenu() {
        // Posted rather than called directly, so the menu updates on the main thread after the
        // current work finishes.
        mainHandler.post(() -> updateOptionsMenu());
    }

    @Override
    public void reportErrorCode(int errorCode) {
        // Each call sends a separate report event carrying the given code.
        AppReporter.getInstance(requireContext()).newEvent().withCode(errorCode).send();
    }

    @Override
    public void onAccessDenied() {
        applyState(State.ACCESS_DENIED);
    }

    @Override
    public void onSpamReportRequested() {
        showMarkSpamDialog();
    }

    @Override
    public void onRenderRequested() {
        renderMailBody();
    }

    @Override
    public void onContentUpdated() {
        // The visibility refresh touches views, so it is posted to the main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                refreshWebViewVisibility();
            }
        });
    }

    @Override
    public void saveAsRequested(@NotNull Uri attachUri) {
        saveAsActionConfiguration.saveTo(attachUri);
    }

    @Override
    public void onAttachmentPathSelected(@NotNull String filePath) {
        // A picked file path becomes a file Uri and takes the same save route as saveAsRequested.
        saveAsActionConfiguration.saveTo(Uri.fromFile(new File(filePath)));
    }

    @Nullable
    protected View getLetterViewForType(@NonNull LetterViewType type) {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return handleBackPressed();
    }

    @Override
    public void onFileReady(@NonNull File file, String mailAccountName) {
        // The file is wrapped into a Uri by MailFileProvider before the viewer is given it.
        Uri uri = MailFileProvider.getUri(getMailApplication(), file);
        viewAttachment(uri, mailAccountName);
    }

    @Override
    @NonNull
    public HeaderInfoState getHeaderInfoState() {
        // The fallback is built fresh on each call from the current message id with the flag
        // false, and it is not stored.
        return headerInfoState != null ? headerInfoState : new HeaderInfoState(getMessageIdString(), false);
    }

    @NonNull
    public String getMailMessageId() {
        // Returns an empty string rather than null when no header is set.
        return headerInfo != null ? headerInfo.getMailMessageId() : "";
    }

    @Keep
    @NonNull
    public String getAccount() {
        // Returns an empty string rather than null when no header is set.
        return headerInfo != null ? headerInfo.getAccountName() : "";
    }

    @Override
    @NonNull
    public ParentModeratePlateViewDelegate getParentModerateDelegate() {
        return parentModerateDelegate;
    }

    @Override
    public void onAmpLoadingFailed() {
        // The AMP failure callback may arrive off the main thread, so the error handling is
        // posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onAmpLoadingError();
            }
        });
    }

    @Override
    public void restorePaymentState(@Nullable Bundle state) {
        paymentPlatesDelegate.restoreState(state);
    }

    public CategoryViewModel getCategoryViewModel() {
        return CategoryViewModelConverter.convert(getHeaderInfo(), getMailApplication());
    }

    @Override
    public void onPaymentMethodSelected(@NotNull PaymentMethod paymentMethod, @Nullable Bundle data) {
        paymentPlatesDelegate.onPaymentMethodSelected(paymentMethod, data);
    }

    @Override
    public void onPaymentSucceeded() {
        paymentPlatesDelegate.onPaymentSucceeded();
    }

    @Override
    public void onPaymentFailed() {
        paymentPlatesDelegate.onPaymentFailed();
    }

    @Override
    @Nullable
    public PromoteMenuHelper.ToolbarActivity getToolbarActivity() {
        // Null when detached, since the cast passes null through. It throws ClassCastException if
        // the host activity is not a ToolbarActivity.
        return (PromoteMenuHelper.ToolbarActivity) getActivity();
    }

    protected WebView getWebView() {
        return webView;
    }
}
