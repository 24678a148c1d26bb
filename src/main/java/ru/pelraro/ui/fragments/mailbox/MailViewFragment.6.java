package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.share.MailFileProvider;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.CurrentMailViewFragmentInterface;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.ToolbarAnimatorFactory;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.SaveAllAttachToCloudProgress;
import ru.pelraro.ui.dialogs.SaveToCloudBaseProgress;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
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
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SdkUtils;
import ru.pelraro.view.letterview.LetterView;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment
        implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView, MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView,
        DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log LOG = Log.getLog(MailViewFragment.class);

    /**
     * The history from this logger is attached to tracked errors.
     */
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();

    private ToolbarManager toolbarManager;
    private HeaderInfo headerInfo;
    private LinearLayout contentLayout;
    @Nullable
    private HeaderInfoState headerInfoState;
    @Nullable
    private MailMessageContent mailMessageContent;
    private MailMessageContainer messageContainer;
    private AttachmentsAdapter attachmentsAdapter;
    private TextView headerTextView;
    private MailWebView mailWebView;
    private CheckableImageView favoriteView;
    private View ccAddressDivider;
    private View bottomContainer;
    private boolean loadError;
    private LinearLayout hiddenBlockContainer;
    private View hiddenBlock;
    private MessageBannerHolder messageBannerHolder;
    private boolean addressesExpanded;
    private MailViewListener mailViewListener;

    private CommonDataManager dataManager;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarPromoManager toolbarPromoManager;
    private ToolBarAnimator toolBarAnimator;

    /**
     * The state changes only through applyState, starting from INITIALIZATION_STARTED.
     */
    private State currentState = State.INITIALIZATION_STARTED;
    private ScrollRegistry scrollRegistry = new ScrollRegistry();

    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private ViewHidingHelper viewHidingHelper;

    private boolean headerLoaded;
    @NonNull
    private Resolution resolution;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private MailViewViewModel viewModel;

    private AnalyticsProviderImpl analyticsProvider;

    private boolean darkThemeToggled;

    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
        private final ToolBarAnimator.InnerScrollListener innerScrollListener;

        public MailMessageContainerOnScrollListener(Context ctx, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
            innerScrollListener = new ToolBarAnimator.InnerScrollListener(ctx, delegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer scrollView, int deltaX, int deltaY) {
            // Only vertical scroll is passed to the toolbar animator; horizontal deltas are
            // ignored.
            innerScrollListener.onScroll(deltaY);
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }

    private Configuration getConfiguration() {
        return Locator.from(getContext()).locate(ConfigurationRepository.class).getConfiguration();
    }

    /**
     * The flag is flipped before the web view is updated, so getDarkThemeEnabled already returns
     * the new value for the web view, the menu and analytics.
     */
    private void toggleDarkTheme() {
        try {
            darkThemeToggled = !darkThemeToggled;
            mailWebView.toggleDarkTheme(getContext(), getDarkThemeEnabled());
            updateOptionsMenu();
            MailAppDependencies.analytics(getContext()).toggleMailDarkMode(getDarkThemeEnabled(), getNightModeSetting());
        } catch (RuntimeException e) {
            LOG.e("Web view init error on toggle dark mode", e);
            handleWebViewError();
        }
    }

    private void addEmailMenuItems(WebViewMenu.Creator creator,
            String url, int hitTestType) {
        creator.addItem(R.id.action_email_copy, R.string.action_email_copy, url, hitTestType);
        creator.addItem(R.id.action_email_send, R.string.action_email_send, url, hitTestType);
        creator.addItem(R.id.action_email_find, R.string.action_email_find, url, hitTestType);
    }

    private MailViewFragment getCurrentMailViewFragment() {
        // The host activity must implement CurrentMailViewFragmentInterface, or the cast throws.
        // The method returns null when the fragment is not added.
        return isAdded() ? ((CurrentMailViewFragmentInterface) getActivity()).getCurrentMailViewFragment() : null;
    }

    private void saveAttachToCloud(@NonNull String accountName, @NonNull Attach attach) {
        // Single-attach and all-attach saves share one tag, so while either progress dialog exists
        // no second upload starts.
        SaveToCloudBaseProgress prev = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
        if (prev == null) {
            // The configuration is prepared before the dialog is created, so it is set by the time
            // the progress dialog reports results.
            saveToCloudConfiguration.prepareSingle(accountName, attach);
            ResultReceiverDialog progress = SaveAllAttachToCloudProgress.newInstanceForAttach(getResources(), attach, accountName);
            progress.setResultReceiver(this, RequestCode.SAVE_TO_CLOUD);
            // commitAllowingStateLoss keeps this from throwing when it is called after the state
            // has been saved.
            getFragmentManager().beginTransaction().add(progress, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
        }
    }

    private Uri toContentUri(@NonNull Uri uri) {
        // A URI without a scheme is treated as a plain file path. Where hasFileUriRestriction
        // reports the restriction, the path is wrapped as a content URI through the file provider
        // built on the application context.
        if (uri.getScheme() == null && SdkUtils.hasFileUriRestriction()) {
            File file = new File(uri.getPath());
            Context applicationContext = getMailApplication();
            return MailFileProvider.getUri(applicationContext, file);
        }
        return uri;
    }

    private void saveAllAttachmentsToCloud(String accountName) {
        // The check looks only at ATTACHMENT disposition. The plural form of the error is chosen
        // from the total attach count, which can include other dispositions.
        if (mailMessageContent.getAttachList(Attach.Disposition.ATTACHMENT).isEmpty()) {
            String msgUnsupportTypeReason = getResources()
                    .getQuantityString(R.plurals.save_to_cloud_unsupported_attachments, mailMessageContent.getAttachCount());
            AppReporter.from(getActivity()).newMessage().withText(msgUnsupportTypeReason).asError().show();
        } else {
            SaveToCloudBaseProgress prev = (SaveToCloudBaseProgress) getFragmentManager().findFragmentByTag("SAVE_ATTACH_TO_CLOUD");
            if (prev == null) {
                saveToCloudConfiguration.prepareAll(accountName);
                ResultReceiverDialog progress = SaveAllAttachToCloudProgress.newInstanceForMessage(getResources(), mailMessageContent, accountName);
                progress.setResultReceiver(this, RequestCode.SAVE_ATTACHMENTS_TO_CLOUD);
                getFragmentManager().beginTransaction().add(progress, "SAVE_ATTACH_TO_CLOUD").commitAllowingStateLoss();
            }
        }
        // The analytics event is sent in every branch, including when a save dialog is already
        // showing.
        MailAppDependencies.analytics(getContext()).messageAttachAction("SaveToCloud");
    }

    private boolean addPaymentPlate(@NotNull View plateView, ViewGroup plateContainer) {
        try {
            // A view can have only one parent, and addView throws if plateView is still attached
            // elsewhere, so it is detached from its current parent first.
            ViewParent currentParent = plateView.getParent();
            if(currentParent instanceof ViewGroup) {
                ((ViewGroup) currentParent).removeView(plateView);
            }
            plateContainer.addView(plateView);
            return true;
        } catch (Exception e) {
            LOG.e("Unable to add payment plate", e);
            MailViewFragmentErrorTracker.trackError(e, getContext(), lifecycleLogger.getHistory());
            return false;
        }
    }

    @Nullable
    @Override
    public String getPaymentsTitle() {
        // Null is returned when the message carries no payments meta.
        final MailPaymentsMeta meta = getMailPaymentsMeta();
        if (meta != null) {
            return meta.getTitle();
        } else {
            return null;
        }
    }

    @Override
    public void updateDownloadProgress(@NonNull String attachName, int progress) {
        final ProgressDialogFragment saveAllAttachesDialog = findSaveAllAttachesDialog();
        if (saveAllAttachesDialog != null && saveAllAttachesDialog.isDialogShown()) {
            final TextView messageView = saveAllAttachesDialog.getMessageView();
            // The attach name is cut at the end to the message view's current pixel width, so it
            // fits on the second line.
            final CharSequence ellipsizedAttachName = TextUtils.ellipsize(attachName,
                    messageView.getPaint(), messageView.getWidth(), TextUtils.TruncateAt.END);
            // %n inserts the platform line separator between the label and the attach name.
            saveAllAttachesDialog.setMessage(String.format("%s%n%s",
                    getResources().getString(R.string.downloading_attachment), ellipsizedAttachName));
            saveAllAttachesDialog.setProgress(progress);
        }
    }

    private void loadTranslation(String html) {
        // The palette follows the current dark theme flag and the themed background and link
        // colors.
        final MailPalette palette = new MailPalette(getDarkThemeEnabled(),
                ContextCompat.getColor(requireContext(), R.color.bg),
                ContextCompat.getColor(requireContext(), R.color.link));
        // The append scripts arrive through the callAppendScripts callback, while the HTML is
        // loaded right away.
        dataManager.getAppendScripts(palette, html, this::callAppendScripts);
        loadHtmlContent(html);
    }

    private void ensureHiddenBlock() {
        // Inflation runs at most once, because hiddenBlock is non-null afterwards. Since the
        // inflated view is attached to the container, the block is looked up through the
        // container.
        if (hiddenBlock == null) {
            LayoutInflater.from(getContext()).inflate(getHiddenBlockLayoutRes(),
                    hiddenBlockContainer, true /* attach to parent */);
            hiddenBlock = hiddenBlockContainer.findViewById(R.id.hidden_block);
            refreshAddressBlocks();
            // The hiding helper is bound to the block once, at the time it is inflated.
            viewHidingHelper = new ViewHidingHelper(hiddenBlock);
        } else { // view 'inflating' occurs only once per instance
            refreshAddressBlocks();
        }
    }

    private void reportTranslateStatus(String status) {
        MailAppDependencies.analytics(getMailApplication()).onMailTranslateSectionStatus(status, getAccount(),
                getMailMessageId2());
    }

    private void requestReadEmailAds() {
        dataManager.getAdsManager().onScreenShown(AdsManager.Screen.READ_EMAIL);
    }

    @Override
    public void addLetterView(@NotNull LetterViewType type) {
        final LetterView addressLayout = type.getView(this);
        if (addressLayout == null) {
            return;
        }
        // Old letter views are cleared first, so repeated calls do not stack duplicates.
        addressLayout.clearLetterViews();
        final View letterView = getLetterViewForType(type);
        if (letterView != null) {
            addressLayout.addView(letterView, createLayoutParams());
        } else {
            // When the type yields no letter view, the whole address layout is hidden.
            addressLayout.setVisibility(View.GONE);
        }
    }

    protected void refreshAddressBlocks() {
        findAddrTopDivider();
        bindCcAddressBlock();
        // The divider and CC block lookups run even before content is loaded, but the address
        // lines are bound only when content exists.
        if (mailMessageContent != null) {
            updateLetterView(LetterViewType.TO, mailMessageContent.getTo());
            updateLetterView(LetterViewType.CC, mailMessageContent.getCC());
            bindCcAddressDivider();
            if (this.ccAddressDivider == null) {
                MailAppDependencies.analytics(getMailApplication()).viewIsNull("mCcAddrBlockDivider");
            }
            // TextUtils.isEmpty treats null as empty, so a missing CC field hides the divider.
            this.ccAddressDivider.setVisibility(TextUtils.isEmpty(mailMessageContent.getCC()) ? View.GONE : View.VISIBLE);
            findAddrBlock();
            if (bottomContainer == null) {
                MailAppDependencies.analytics(getMailApplication()).viewIsNull("mToAddrBlockDivider");
            }
            // The bottom container is hidden when the To field is null or empty.
            bottomContainer.setVisibility(TextUtils.isEmpty(mailMessageContent.getTo()) ? View.GONE : View.VISIBLE);
        }
    }

    protected void applyState(State state) {
        LOG.d("Apply state " + state + " this = " + this);
        // The state is stored before it is applied, so code run by apply sees the new current
        // state.
        currentState = state;
        state.apply(this);
    }

    public void persistMessage() {
        // Only the fragment on top writes its content into the shared data manager.
        if (isTopFragment() && mailMessageContent != null) {
            dataManager.setMessageContent(mailMessageContent);
        }
    }

    void setFavoriteChecked(boolean favorite) {
        favoriteView.setChecked(favorite);
        favoriteView.setEnabled(true);
    }

    @Override
    public void copyEmail(String email) {
        new CopyToClipboardListener(R.string.clipboard_label_email, email, R.string.copied_to_clipboard_toast_email).copy(getActivity());
    }

    public void onMailViewShown() {
        releaseBottomBanner();
        updateFooter();
        if (isReplyPanelVisible()) {
            MailAppDependencies.analytics(getContext()).adsReadMsgView();
        }
    }

    public void resumeReadDurability() {
        // Leaving is reported with the elapsed duration only while a read is in progress.
        if (readDurabilityDelegate.isReading()) {
            onMessageLeave(readDurabilityDelegate.getReadDuration());
        }
    }

    public boolean isReadyForAds() {
        // All four conditions must hold before ads are requested for this message.
        return isAccessAllowed() && headerLoaded && getMetaContact() != null && hasContactsApp();
    }

    @Override
    public void reportError(int messageResId, @NotNull String... args) {
        // Casting to Object[] makes the String array itself the varargs array, so each element
        // fills one format placeholder.
        String message = String.format(getResources().getString(messageResId), (Object[]) args);
        AppReporter.from(requireContext()).newMessage().withText(message).show();
    }

    @Override
    public boolean isSmartReplyAvailable() {
        // This needs loaded content marked for smart reply, plus either the smart reply feature or
        // fast reply.
        return mailMessageContent != null && mailMessageContent.isSmartReply()
                && (dataManager.hasFeature(MailFeature.SMART_REPLY, getMailApplication()) || isFastReplyAvailable());
    }

    @Override
    public void previewAttach(int position) {
        AttachInformation item = (AttachInformation) attachmentsAdapter.getAttachAt(position);
        // Detached fragments and empty attach entries are ignored.
        if (isAdded() && !item.isEmpty()) {
            viewModel.onAttachLongClicked(item);
            MailAppDependencies.analytics(getContext()).onAttachPreviewFromMailLongClicked(getMailMessageId2(), getAccount());
        }
    }

    @Override
    public void setLoadError(boolean isLoadError) {
        loadError = isLoadError;
        changeState(State.LOAD_ERROR);
    }

    public void initToolbarAnimator() {
        if (getActivity() != null && messageContainer != null) {
            // The activity must implement ToolbarAnimatorFactory. Nothing is set up until both the
            // activity and the message container exist.
            toolBarAnimator = ((ToolbarAnimatorFactory) getActivity()).getToolbarAnimator();
            final ToolBarAnimator.InnerScrollListenerDelegate delegate = getScrollListenerDelegate(getActivity());
            // The listener is registered under the TOOLBAR position and always answers LISTENING,
            // so it stays registered.
            scrollRegistry.register(ScrollRegistry.Position.TOOLBAR, new MailMessageContainerOnScrollListener(getActivity(), delegate));

            messageContainer.setClickListener(() -> animateToolbar());
            messageContainer.setToolbarAnimator(toolBarAnimator);
        }
    }

    @Override
    public boolean hasNoPromoDialogs() {
        if (!isAdded()) {
            return false;
        }

        FragmentManager fm = getChildFragmentManager();
        // Pending child transactions are run first, so a promo fragment or dialog whose commit has
        // not executed yet is still found by its tag.
        fm.executePendingTransactions();
        Fragment promoFragment = fm.findFragmentByTag("FRAGMENT_FULLSCREEN_PROMO_TAG");
        Fragment promoDialog = fm.findFragmentByTag("dialog_promote_feature");
        return promoFragment == null && promoDialog == null;
    }

    public void clearMailNotification() {
        // Nothing is cleared when the header or its message id is missing.
        String mailMessageId = headerInfo != null ? headerInfo.getMailMessageId() : null;
        if (mailMessageId != null) {
            NotificationHandler.from(requireActivity()).clearNotification(
                    new ClearNotificationParams.Builder(headerInfo.getAccountName())
                            .setMessageIds(Collections.singletonList(headerInfo.getMailMessageId()))
                            .build()
            );
        }
    }

    @Override
    public void updateAddressViewModels(@NonNull List<AddressViewModel> viewModels) {
        // The list must hold at least one entry, since get(0) throws on an empty list. Only the
        // first model's expanded flag is compared with the stored one.
        final boolean toAddressExpanded = viewModels.get(0).isExpanded();
        if(addressesExpanded != toAddressExpanded) {
            addressesExpanded = toAddressExpanded;
            // The options menu is rebuilt only when the expansion state actually changes;
            // otherwise the last known resolution is passed on unchanged.
            toolbarPromoManager.updateResolution(updateOptionsMenu());
        } else {
            toolbarPromoManager.updateResolution(resolution);
        }
    }

    protected void clearNotificationIfListed() {
        final String mailMessageId = headerInfo == null ? null : headerInfo.getMailMessageId();
        // The notification is cleared only for the message the listener reports as current.
        if (mailMessageId != null && mailViewListener != null && mailViewListener.isCurrentMessage(mailMessageId)) {
            clearMailNotification();
        }
    }

    public boolean onWebMenuItemClick(WebViewMenu.Item item) {
        switch (item.getId()) {
            case R.id.action_image_open:
                downloadAttachment(item.getExtra());
                return true;
            case R.id.action_image_save:
                final Context context = getContext();
                // Without a context the click is not consumed, so false is returned.
                if (context == null) {
                    return false;
                }
                Uri destination = DestinationToDownloads.getDownloadsUri(context);
                // The image is saved to the downloads location under a fixed file name.
                viewModel.saveImage(getHeaderInfo().getAccountName(), item.getExtra(), destination, "attach.png");
                return true;
            case R.id.action_image_save_as:
                saveImageAttachment(item.getExtra());
                return true;
            case R.id.action_image_share:
                saveAttachmentToDownloads(item.getExtra());
                return true;
            case R.id.action_link_copy:
                copyUrlToClipboard(item.getExtra());
                return true;
            case R.id.action_link_open:
                openLinkOrImage(item.getExtra(), getHitTestType());
                return true;
            case R.id.action_link_share:
                shareText(item.getExtra());
                return true;
            case R.id.action_email_copy:
                // The email actions use the link path extracted from the hit-test extra and its
                // type.
                copyEmail(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            case R.id.action_email_send:
                sendEmail(extractLinkPath(item.getExtra(), item.getType()));
                return true;
            case R.id.action_email_find:
                findEmail(extractLinkPath(item.getExtra(), item.getType()));
                return true;
        }
        // Unknown item ids are not consumed, so the caller can handle them.
        return false;
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    public void configureWebView(WebView webView) {
        webView.setVerticalScrollBarEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setLongClickable(true);
        // An initial scale of 1 percent is clamped to the smallest zoom allowed. Together with the
        // wide viewport and overview mode below, the message opens zoomed out to its full width.
        webView.setInitialScale(1);
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        // Built-in zoom keeps pinch zoom working, and the on-screen zoom buttons are hidden below.
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
    }

    public void setAnalyticsListener(AnalyticsEventListener analyticsListener) {
        analyticsEventListener = analyticsListener;
        // analyticsProvider must already be set, since it is called here without a null check.
        analyticsProvider.setListener(analyticsListener);
    }

    @Nullable
    @Override
    public FragmentManager getChildManager() {
        // The child manager is handed out only while the fragment is added; otherwise null is
        // returned.
        return isAdded() ? getChildFragmentManager() : null;
    }

    @Override
    public boolean isPlateViewEnabled() {
        boolean enabled = false;
        ConfigurationRepository configProvider = ConfigurationRepository.from(getMailApplication());
        Configuration.CategoryChangeBehavior categoryBehavior = configProvider.getConfiguration().getCategoryChangeBehavior();
        // A plate is shown only when the category can be changed and the configured view types for
        // the category type include PLATE. Other category types stay disabled.
        if (canChangeCategory()) {
            switch (getCategoryViewModel().getType()) {
                case TRANSACTION:
                case METATHREAD:
                    enabled = categoryBehavior.getCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                    break;
                case NO_CATEGORY:
                    enabled = categoryBehavior.getNoCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE);
                    break;
            }
        }
        return enabled;
    }
}
