package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.UndoPreparedListener;
import ru.pelraro.logic.consent.ConsentManager;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.header.HeaderInfoBuilder;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileBrowserIntentProcessorCompat;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.EntityAction;
import ru.pelraro.ui.dialogs.FolderSelectDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.fragments.adapter.AttachableEntity;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.CancelMoneyTransactionProcessor;
import ru.pelraro.ui.fragments.mailbox.category.CategoryViewModel;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.TrustedMailViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.parentModerate.ParentModeratePlateViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.phishing.PhishingViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.pushPromo.PushPromoViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.receipt.ReceiptViewDelegate;
import ru.pelraro.ui.fragments.mailbox.promodialog.DialogPromoManager;
import ru.pelraro.ui.fragments.mailbox.promodialog.toolbar.ToolbarPromoManager;
import ru.pelraro.ui.fragments.mailbox.translate.OnTranslateListener;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.utils.ViewHidingHelper;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.reminder.LetterReminderDelegate;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.AppReporter;
import ru.pelraro.utils.Locator;
import ru.pelraro.view.letterview.LetterView;

@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView,
        MessageRenderStatusListener,
        Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
MonetaViewDelegate.MessageCategoryProvider,
        FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener,
        MailViewViewModel.View, TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private static final Log log = Log.getLog(MailViewFragment.class);

    private AttachmentsAdapter attachmentsAdapter;
    private Collection<AttachLink> attachLinks;

    private HeaderInfo headerInfo;
    @Nullable
    private MailMessageContent messageContent;
    private CategoryViewModel categoryViewModel;
    private MailViewViewModel viewModel;

    @Nullable
    private BannersContent bannersContent;
    @Nullable
    private BannersContent bottomBannersContent;
    private LinearLayout addressBlockContainer;
    private RelativeLayout fromAddrBlockContainer;
    private View attachCounterView;
    private View contentView;
    private View progressBar;
    private View bottomBar;
    private CommonDataManager dataManager;
    private ViewHidingHelper viewHidingHelper;
    private PdfPrintAdapter pdfPrintAdapter;
    private View ccAddressDivider;
    private ViewGroup adContainer;
    private NotificationPromoPlate notificationPromoPlate;
    private LetterReminderDelegate letterReminderDelegate;

    private final CancelMoneyTransactionProcessor cancelMoneyTransactionProcessor = new CancelMoneyTransactionProcessor();

    private DialogPromoManager dialogPromoManager;
    private MessageBannerHolder messageBannerHolder;
    private LetterView letterView;
    private ConstraintLayout constraintLayout;
    private MailWebView webView;
    private boolean ampBodyPresent;

    private TrustedMailViewDelegate trustedMailDelegate;

    @Inject
    ConsentManager consentManager;

    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    @Override
    public void onMessageContentLoaded(MailMessageContent messageContent, @Nullable BannersContent banners, @Nullable BannersContent filledBottomBanners) {
        this.messageContent = messageContent;

        final ConfigurationRepository configProvider = Locator.from(getContext()).locate(ConfigurationRepository.class);
        final boolean isAdsSettingEnabled = BaseSettingsActivity.isAdsSettingEnabled(getContext());
        // Yandex ads need both the in-app ads setting and ads consent.
        final boolean adYandex = isAdsSettingEnabled && consentManager.hasAdsConsent();
        // Top banners need a data manager, the mail-view banners flag in the configuration, the
        // ads setting and ads consent. When dataManager is null they are dropped before the other
        // checks run.
        bannersContent = dataManager == null ? null :
                configProvider.getConfiguration().isMailViewBannersEnabled() && adYandex ? banners : null;
        // Bottom banners need only the ads setting and ads consent. They skip both the
        // configuration flag and the dataManager check that gate the top banners.
        bottomBannersContent = adYandex ? filledBottomBanners : null;
        // The AMP body counts as present only when AMP is enabled in config, content is non-null
        // and the AMP body is neither null nor empty.
        ampBodyPresent = getMailViewAmpController().getAmpConfig().isEnabled() && messageContent != null && !TextUtils.isEmpty(messageContent.getAmpBody());

        if (webView != null) {
            webView.initBackground(getContext(), getDarkThemeEnabled());
        }
        updateOptionsMenu();
        // The state is applied last, after content, banners and the AMP flag are set, so whatever
        // it triggers sees the new values.
        applyState(State.LOADED_CONTENT_OK);
    }

    @Override
    public void showErrorMessage(int messageId, String... args) {
        // The resource string is used as a format pattern. Missing arguments for its placeholders
        // throw, and extra arguments are ignored.
        String message = String.format(getResources().getString(messageId), args);
        AbstractErrorReporter.from(requireContext())
                .newBuilder()
                .setMessage(message)
                .show();
    }

    /**
     * Returns the first Attach whose part id equals partId. Entries that are not Attach are
     * skipped. Returns null when the adapter has no list or nothing matches. attachmentsAdapter
     * must already be set.
     */
    @Nullable
    public Attach findAttachByPartId(final String partId) {
        List<AttachableEntity> allAttaches = attachmentsAdapter.getAttachments();
        if (allAttaches == null) {
            return null;
        }
        log.d("Receipt view attachments size: " + allAttaches.size());
        for (int i = 0; i < allAttaches.size(); i++) {
            AttachableEntity attach = allAttaches.get(i);
            if (!(attach instanceof Attach)) {
                continue;
            }
            final Attach sourceAttach = (Attach) attach;
            if (sourceAttach.getPartId().equals(partId)) {
                return sourceAttach;
            }
        }
        return null;
    }

    public void showMoveToFolderDialog() {
        ResultReceiverDialog folderSelectDialog = FolderSelectDialog.newInstance(R.string.action_move_to_folder, createEditorFactory(), createUndoListener(), new MailsUndoStringProvider(1),
                new WaitForActionDialogComplereFactory(), FolderGrantsManager.getGrantsForFolder(getHeaderInfo().getFolderId()), getHeaderInfo().getFolderId(), 500014L);
        folderSelectDialog.setRequestCode(RequestCode.MOVE_DIALOG);
        // commitAllowingStateLoss lets the dialog be added after state is saved. If state is then
        // restored, the transaction can be lost.
        getFragmentManager().beginTransaction().add(folderSelectDialog, "FOLDER_SELECTION_DIALOG").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Move", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    @Override
    public void showNotificationPromo() {
        LayoutInflater layoutInflater = getActivity().getLayoutInflater();
        // With attachToRoot set to true, inflate returns fromAddrBlockContainer itself. The lookup
        // below therefore searches the whole container. Each call appends another promo view.
        View rootView = layoutInflater.inflate(R.layout.notification_filter_promo, fromAddrBlockContainer, true);

        final View promoView = rootView.findViewById(R.id.notification_promo_view);

        promoView.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportContactNotificationClose();

                // Closing only hides the promo view. The view stays attached to the container.
                promoView.setVisibility(View.GONE);
                notificationPromoPlate.onCloseClicked();
            }
        });

        notificationPromoPlate.onShown();

        logContactNotificationView();
    }

    @Override
    public void shareAttachment(@NonNull final Uri uri, @Nullable final String contentType) {
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.setType(contentType);
        startActivitySafely(sharingIntent);
    }

    public void showUnsubscribeDialog() {
        final ResultReceiverDialog dialog = createConfirmDialog(createEditorFactory());
        dialog.setRequestCode(EntityAction.UNSUBSCRIBE.getCode(EntityAction.Entity.MAIL));
        getFragmentManager().beginTransaction().add(dialog, "UnsubscribeCompleteDialog").commitAllowingStateLoss();
        MailAppDependencies.analytics(getContext()).messageAction("Unsubscribe", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    @Override
    public void saveAttachment(@NonNull final String uri, @NonNull final String fileName) {
        startActivityForResult(new FileBrowserIntentProcessorCompat().createSaveIntent(getContext(), fileName, uri), RequestCode.SAVE_ATTACHMENT);
        // The transition override is called after the activity is started so it applies to that
        // launch.
        getActivity().overridePendingTransition(R.anim.open_up_activity, R.anim.close_up_activity);
    }

    @Override
    public void onAttachLinksLoaded(@Nullable final Collection<AttachLink> attachLinks) {
        setAttachLinks(attachLinks);
        updateAttachmentsList();
    }

    @Override
    public void showMoveCompleteDialog() {
        final UndoPreparedListener undoListener = createUndoListener().getForFolder(500017L);
        final EditorFactory editorFactory = createEditorFactory();
        final MailsUndoStringProvider undoStringProvider = new MailsUndoStringProvider(1);

        final WaitForActionDialogComplereFactory dialogFactory = new WaitForActionDialogComplereFactory();
        final ResultReceiverDialog dialog = dialogFactory
                .createMoveCompleteDialog(0L, editorFactory, undoStringProvider, undoListener);
        dialog.setRequestCode(RequestCode.MOVE_MAIL);
        getFragmentManager().beginTransaction().add(dialog, "MoveCompleteDialog").commitAllowingStateLoss();
    }

    @Override
    public void viewAttachment(@NonNull final Uri uri, @Nullable final String contentType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The receiving app is granted read access to the converted URI, and that access may be
        // persisted.
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(toContentUri(uri), contentType);
        startActivitySafely(intent);
    }

    @Override
    public void openAttachmentByPartId(final @NotNull String partId) {
        final Attach attach = findAttachByPartId(partId);
        // An unknown part id is logged and ignored rather than opening anything.
        if (attach == null) {
            log.w("Attach is null!! Part ID = " + partId);
            return;
        }
        openAttach(attach, 0);
    }

    @Override
    public void enableImageLoading() {
        if (progressBar != null) {
            // Cloning keeps the layout's current constraints, so only the progress bar's top
            // anchor changes before it is hidden.
            ConstraintSet set = new ConstraintSet();
            set.clone(constraintLayout);
            set.connect(R.id.progress_bar, ConstraintSet.TOP, R.id.gray_line_divider3, ConstraintSet.BOTTOM);
            set.applyTo(constraintLayout);
            progressBar.setVisibility(View.GONE);
        }
        if (webView != null) {
            // Both settings are changed together. Images load only once automatic loading is on
            // and network images are unblocked.
            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.getSettings().setBlockNetworkImage(false);
        }
    }

    @Override
    public void handleActivityResult(RequestCode code, int resultCode, Intent data) {
        // Google Pay results go only to the payment delegate. The early return also skips
        // super.handleActivityResult and handleResultIntent below.
        if (code == RequestCode.GOOGLE_PAY) {
            paymentPlatesDelegate.onActivityResult(resultCode, data);
            return;
        } else {
            // Cancelled results can still carry extras. Some codes read a retry flag, a
            // deleted-mail flag or category data from them.
            if (resultCode == Activity.RESULT_CANCELED) {
                switch (code) {
                    case ADD_CONTACT:
                        viewModel.onContactNotAdded(getMailMessageContent().getFrom());
                        break;
                    case CONTACT_INFO:
                        onContactInfoClosed();
                        break;
                    case SAVE_TO_CLOUD:
                    case SAVE_ATTACHMENTS_TO_CLOUD:
                        if (data != null && data.getBooleanExtra("retry", false)) {
                            showSaveToCloudError();
                        }
                        break;
                    // The same code is handled for both outcomes. The boolean tells
                    // applyTransactionCategory whether the user confirmed.
                    case CHANGE_CATEGORY_WITH_FILTER:
                        applyTransactionCategory(data, false);
                        break;
                    case ATTACHMENTS_ACTIVITY: {
                        // When the attachments screen reports that the mail was deleted, an error
                        // is shown and this screen is closed.
                        boolean fragmentCloseRequired = data != null && data.getBooleanExtra("mail_deleted", false);
                        if (fragmentCloseRequired) {
                            AppReporter.from(getContext())
                                    .builder()
                                    .messageRes(R.string.unable_to_load_message)
                                    .error()
                                    .show();
                            getActivity().onBackPressed();
                        }
                        break;
                    }
                }
            }
            if (resultCode == Activity.RESULT_OK) {
                switch (code) {
                    case ADD_CONTACT:
                        onAddContactSuccess();
                        break;
                    case CANCEL_TRANSACTION:
                        // An OK result for this code is expected to carry data. The intent is read
                        // without a null check.
                        String transactionId = data.getStringExtra("extra_tr_id");
                        cancelMoneyTransactionProcessor.cancelTransaction(attachmentsAdapter, transactionId);
                        break;
                    case CHANGE_CATEGORY_WITH_FILTER:
                        applyTransactionCategory(data, true);
                        break;
                    case CONTEXT_MENU:
                        final WebViewMenu.Item menuItem = WebViewMenu.getSelectedItem(data);
                        onWebMenuItemClick(menuItem);
                        break;
                    case SAVE_ATTACHMENT:
                        new FileBrowserIntentProcessorCompat().handleResult(data, this);
                        break;
                    case LETTER_REMINDER:
                        letterReminderDelegate.onReminderResult(data);
                        break;
                    case UNSUBSCRIBE_MAIL:
                        updateFooter();
                        break;
                    case GET_CLOUD_PATH_FOR_ONE_ATTACH:
                        CloudFolderChooserFeature chooserFeature = Features.Companion.getFeature(CloudFolderChooserFeature.class);
                        // When no folder chooser feature is registered, the default cloud folder
                        // string is used as the path.
                        String path = chooserFeature != null ?
                                chooserFeature.getSelectedPath(data) : getString(R.string.cloud_folder_to_save);
                        saveAttachToCloud(path,
                                (Attach) data.getSerializableExtra("EXTRA.HIDDEN.ATTACH"));
                        break;
                    case GET_CLOUD_PATH_FOR_ATTACHES:
                        CloudFolderChooserFeature feature = Features.Companion.getFeature(CloudFolderChooserFeature.class);
                        String chosenPath = feature != null ?
                                feature.getSelectedPath(data) : getString(R.string.cloud_folder_to_save);
                        saveAllAttachmentsToCloud(chosenPath);
                        break;
                    case MOVE_MAIL: {
                        if (data != null) {
                            // -1 marks a missing extra. Only folder ids of zero or more are
                            // reported.
                            final long folderSelect = data.getLongExtra("extra_folder_to", -1L);
                            if (folderSelect > -1L) {
                                MoveToAnalyticsManager.onMovedToFolder(requireContext(), folderSelect);
                            }
                        }
                        break;
                    }
                }
            }
        }
        // Every code except GOOGLE_PAY reaches here, whatever the result code, including codes not
        // matched above.
        super.handleActivityResult(code, resultCode, data);
        handleResultIntent(data);
    }

    @Override
    public void updateCategoryHeader() {
        Configuration.CategoryChangeBehavior behavior = ConfigurationRepository.from(getMailApplication()).getConfiguration().getCategoryChangeBehavior();
        if (canChangeCategory()) {
            CategoryViewModel viewModel = getCategoryViewModel();
            boolean categoryAnnouncedToUser = false;
            // Only NO_CATEGORY, METATHREAD and TRANSACTION are expected. Any other type throws.
            switch (viewModel.getType()) {
                case NO_CATEGORY:
                    // The plate is bound only when the configured view types include PLATE.
                    // Otherwise the address block is emptied.
                    if (behavior.getNoCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        bindCategoryView(getChangeCategoryNotice(), R.drawable.ic_all_apps, getResources().getColor(R.color.icon_secondary),
                                R.string.add_mail_category, true, true,
                                getResources().getColor(R.color.contrast_primary), -1, -1);
                        categoryAnnouncedToUser = true;
                    } else {
                        addressBlockContainer.removeAllViews();
                    }
                    break;

                case METATHREAD:
                case TRANSACTION:
                    if (behavior.getCategoryViewTypes().contains(Configuration.CategoryChangeBehavior.ViewType.PLATE)) {
                        bindCategoryView(getChangeCategoryNotice(), viewModel.getIcon(), viewModel.getIconTintColor(), viewModel.getName(),
                                false, false, ContextCompat.getColor(requireContext(), R.color.text),
                                R.drawable.ic_arrow_down, getResources().getColor(R.color.icon_secondary));
                        categoryAnnouncedToUser = true;
                    } else {
                        addressBlockContainer.removeAllViews();
                    }
                    break;

                default:
                    throw new IllegalArgumentException("wrong cat");
            }
            // Analytics fires only when a plate was actually shown for a category different from
            // the last one seen. Rebinding the same category does not report again.
            if (categoryAnnouncedToUser && !viewModel.equals(categoryViewModel)) {
                sendCategoryAlertAnalytics();
            }
            // The last seen category is updated even when no plate was shown.
            categoryViewModel = viewModel;
        }
    }

    void refreshWebViewVisibility() {
        if (webView != null) {
            // Runs only once a web view exists. The plain content view is hidden and the counter
            // is shown only for money attachments.
            contentView.setVisibility(View.GONE);
            if (hasAttachMoney()) {
                attachCounterView.setVisibility(View.VISIBLE);
            } else {
                attachCounterView.setVisibility(View.GONE);
            }
            webView.setVisibility(View.VISIBLE);
        }
    }

    protected boolean onSwipeNavigate(boolean isNextPage) {
        webView.invalidate();
        // A visible bottom bar is taken as the previous-page position. Swiping back collapses, and
        // swiping forward while the bar is hidden expands. Any other combination returns false.
        // webView must be non-null.
        final boolean isPreviousPage = bottomBar.getVisibility() == View.VISIBLE;
        if (isPreviousPage && !isNextPage) {
            return viewHidingHelper.collapse();
        } else if (!isPreviousPage && isNextPage) {
            return viewHidingHelper.expand();
        }
        return false;
    }

    private void logContactNotificationView() {
        MailAppDependencies.analytics(getContext()).contactNotificationView();
    }

    @Override
    public void reloadContent() {
        try {
            // A runtime failure while rendering goes to the web view failure path instead of
            // propagating.
            renderContent(messageContent);
        } catch (RuntimeException e) {
            log.e("Web view init error on refresh content", e);
            onWebViewInitFailed();
        }
    }

    @Override
    public void onScriptsAppended(@NonNull String body) {
        // Null content is only recorded for analytics. The body is still loaded.
        if (messageContent == null) {
            MailAppDependencies.analytics(getMailApplication()).onMailViewAppendScriptsFinishedWithContentNull();
        }
        loadContentIntoWebView(body);
    }

    @Override
    public void openSecurityLink() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.security_letters_link)));
        startActivity(intent);
    }

    @Override
    public boolean canShowSmartPromo() {
        // The conditions are checked in order, so the promo plate is consulted only when the
        // activity, the letter view and the content are all present.
        return getActivity() != null && letterView != null &&
                messageContent != null && notificationPromoPlate.shouldShow(messageContent.getId(), messageContent.isNewsletter());
    }

    private void initLoader() {
        // initLoader reuses an existing loader with this id, while restartLoader below discards it
        // and starts a new one. Both must use the same id.
        getLoaderManager().initLoader(7, null, this);
    }

    private void restartLoader() {
        getLoaderManager().restartLoader(7, null, this);
    }

    public void onMarkAsImportantClicked() {
        // The grant is checked first. Without it the flag state is left unchanged and a notice is
        // shown.
        if (!hasGrant(GrantsEnum.MARK_AS_IMPORTANT)) {
            showActionDisabledNotification();
        } else if (headerInfo.isFlagged()) {
            unsetFlag();
        } else {
            setFlag();
        }
    }
    private void logContactTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactTap");
    }

    private boolean isAdAllowed(BannersContent bannersContent) {
        // dataManager must be set before this is called.
        return dataManager.getAdsManager().isBannerAllowed(AdsManager.Screen.READ_EMAIL, bannersContent);
    }

    private void logContactLongTap() {
        MailAppDependencies.analytics(getContext()).messageAction("contactLongTap");
    }

    private void logReplyWithoutSmartReply(boolean noMessages, boolean ignore) {
        MailAppDependencies.analytics(getContext()).replyWithoutSmartReply(isInSmartReplyStage(), noMessages, ignore);
    }

    private HeaderInfo buildHeaderInfo(MailMessageContent content) {
        return HeaderInfoBuilder.build(content, headerInfo);
    }

    private Boolean isReplyPanelVisible() {
        return isTopFragment() && adContainer.getVisibility() == View.VISIBLE;
    }

    public void setPrintAdapter(PrintDocumentAdapter printAdapter) {
        // The loader is restarted rather than initialised, so a fresh load runs after the print
        // adapter is replaced.
        pdfPrintAdapter = new PdfPrintAdapter(getActivity(), printAdapter);
        restartLoader();
    }

    public void toggleReadState() {
        // A new message is marked read, and any other is marked unread. Analytics records which
        // way it went.
        if (headerInfo.isNew()) {
            markRead();
            trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.MarkAsRead.INSTANCE, getMailMessageContent());
        } else {
            markUnread();
            trustedMailDelegate.sendAnalytics(TrustedAnalyticsType.MarkAsUnread.INSTANCE, getMailMessageContent());
        }
    }

    @Override
    public void showPromoDialog() {
        // The promo dialog is shown only while this fragment is on top.
        if (isTopFragment()) {
            dialogPromoManager.show(this);
        }
    }

    private void setAttachLinks(Collection<AttachLink> links) {
        this.attachLinks = links;
    }
}
