package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.pelraro.MailApplication;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachCloud;
import ru.pelraro.data.entities.AttachCloudStock;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.SmartReply;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.MetaContact;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.IsMetaThreadsEnabledForCurrentAccountEvaluator;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.content.impl.MarkNoSpamOperation;
import ru.pelraro.logic.content.impl.MoveTrashOperation;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.network.PreferenceHostProvider;
import ru.pelraro.portal.Features;
import ru.pelraro.portal.features.CloudFolderChooserFeature;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.snackbar.SnackbarParams;
import ru.pelraro.snackbar.SnackbarUpdater;
import ru.pelraro.snackbar.SnackbarWrapper;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.WaitForActionDialogComplereFactory;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dialogs.spam.ConfirmMarkSpamDialog;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.category.ChangeCategoryPlateTypeEvaluator;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.MailViewMenuBuilder;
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
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@SuppressLint("ValidFragment")
@AndroidEntryPoint
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener, MailWebView.ActionModeListener,
        BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker,
        ContentImagesView, MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer, FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider, AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);

    private MailViewViewModel viewModel;
    @Nullable
    private MailMessageContent messageContent;
    private HeaderInfo headerInfo;
    private MailWebView webView;
    private Collection<Attach> attaches;
    private Collection<AttachLink> attachLinks;
    private Collection<AttachCloud> attachClouds;
    private Collection<AttachCloudStock> attachCloudStocks;
    private View errorView;
    private View loadingView;
    private View accessDeniedBlock;
    private LinearLayout addressBlockContainer;
    private TextView subjectView;
    private String from;
    private ViewGroup rootView;
    private View mailBodyView;
    private View contentView;
    private View contentContainer;
    private int attachCount;
    private boolean ampBodyPresent;
    private CommonDataManager dataManager;
    private TranslateSection translateSection;

    private DkimDelegate dkimDelegate;

    private ToolbarPromoManager toolbarPromoManager;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private final SaveToCloudConfiguration saveToCloudConfiguration = new SaveToCloudConfiguration();
    private SaveAsActionConfiguration saveAsActionConfiguration;

    private void showLoadedMessage() {
        // Both the loaded content and the inflated views are required; a result that arrives
        // before the views exist, or before any content, is ignored here.
        if (messageContent == null || subjectView == null) {
            return;
        }
        log.d("loaded messageContent = " + messageContent.getId());
        // The header is bound first and the message is persisted last, after attachments, body and
        // menu have been set up.
        bindHeaderInfo(buildHeaderInfo(messageContent));
        // Attachments are bound only when the folder grants VIEW_ATTACHMENT. The body is rendered
        // either way.
        if (hasGrant(GrantsEnum.VIEW_ATTACHMENT)) {
            bindAttachmentData();
        }
        renderMailBody();
        // The result of rebuilding the options menu is passed to the toolbar promo manager, which
        // reacts to it.
        toolbarPromoManager.onResolutionChanged(updateOptionsMenu());
        persistMessage();
    }

    private void logAttachmentsState() {
        StringBuilder builder = new StringBuilder();
        builder.append("setAttachments: ");
        builder.append("mAttachCount = ");
        builder.append(attachCount);
        if (attaches != null) {
            builder.append("mAttachments.size() = ");
            builder.append(attaches.size());
        } else {
            builder.append("mAttachments = null");
        }
        builder.append("; ");
        if (attachLinks != null) {
            builder.append("mAttachLink.size() = ");
            builder.append(attachLinks.size());
        } else {
            builder.append("mAttachLink = null");
        }
        builder.append("; ");
        if (attachClouds != null) {
            builder.append("mAttachsCloud.size() = ");
            builder.append(attachClouds.size());
        } else {
            builder.append("mAttachsCloud = null");
        }
        if (attachCloudStocks != null) {
            builder.append("mAttachCloudStock.size() = ");
            builder.append(attachCloudStocks.size());
        } else {
            builder.append("mAttachCloudStock = null");
        }
        builder.append("; ").append("mFrom = ").append(from).append(";");
        log.d(builder.toString());
    }

    private void onDeleteClicked() {
        // Outside the trash, delete means moving the message to the trash. Inside the trash it
        // means deleting it for good.
        if (!FolderMatcher.isTrash(headerInfo.getFolderId())) {
            moveToTrash();
        } else {
            deleteMessage();
        }
    }

    private void showDkimBanner() {
        if (messageContent != null && dkimDelegate.shouldShowPlate(messageContent.getDkim())) {
            dkimDelegate.showPlate(LayoutInflater.from(getContext()), rootView);
        }
    }

    private MailFooterState getFooterState() {
        boolean unsubscribeAvailable = false;
        Context context = getContext();
        if (context != null) {
            unsubscribeAvailable = new MailViewMenuBuilder.UnsubscribeAction(context).isAvailable(headerInfo, messageContent);
        }
        if (unsubscribeAvailable) {
            // Unsubscribe wins over add-contact. Without a context, unsubscribe counts as
            // unavailable and only the ads check decides.
            return MailFooterState.UNSUBSCRIBE;
        } else if (isReadyForAds()) {
            return MailFooterState.ADD_CONTACT;
        }
        return MailFooterState.DISABLED;
    }

    private boolean hasReplacedSignature() {
        MailMessageContent msg = getMailMessageContent();
        // A replaced signature is detected by this marker string in the formatted HTML body. It is
        // false when there is no content.
        return msg != null && msg.getFormattedBodyHtml().contains("mail-app-replaced-attr-sig");
    }

    private void sendCategoryAlertAnalytics() {
        IsMetaThreadsEnabledForCurrentAccountEvaluator metaEvaluator = new IsMetaThreadsEnabledForCurrentAccountEvaluator(getContext());
        String metaStatus = metaEvaluator.evaluate(null);

        String plateType = new ChangeCategoryPlateTypeEvaluator(getCategoryViewModel()).evaluate(null);
        // The plate type is always evaluated, but the event is sent only if the meta-threads
        // evaluator did not abort.
        if (!metaEvaluator.abort()) {
            MailAppDependencies.analytics(getContext()).addCategoryAlertView(metaStatus, plateType);
        }
    }

    private boolean isNotComparableSingle() {
        // True only for a single message whose header cannot be compared with the mail message. It
        // is false when there is no header.
        return headerInfo != null && !headerInfo.isComparableWithMailMessage() && !headerInfo.hasMultipleMessages();
    }

    private void markNotSpam() {
        MailsUndoStringProvider undoProvider = new MailsUndoStringProvider(1);
        new MarkNoSpamOperation
                .Builder()
                .setAccessCallBack(getAccessCallBack())
                .setEditorFactory(createEditorFactory())
                .setUndoStringProvider(undoProvider)
                .setUndoListener(createUndoListener().getNotSpamListener())
                .setRequestCode(RequestCode.NO_SPAM_DIALOG)
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .build()
                .execute();
        MailAppDependencies.analytics(getContext()).messageAction("MarkNotSpam", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void moveToTrash() {
        MailsUndoStringProvider undoProvider = new MailsUndoStringProvider(1);
        WaitForActionDialogComplereFactory dialogCompleteFactory = new WaitForActionDialogComplereFactory();
        // The destination comes from the folder grants and may differ from the plain trash id. The
        // undo listener below gets the same id, so undo acts on the folder that was actually used.
        long destinationFolderId = FolderGrantsManager.resolveFolderId(getFolderId(), MailBoxFolder.trashFolderId());

        new MoveTrashOperation.Builder()
                .setDestinationFolderId(destinationFolderId)
                .setUndoStringProvider(undoProvider)
                .setUndoListener(createUndoListener().getForFolder(destinationFolderId))
                .setEditorFactory(createEditorFactory())
                .setAccessCallBack(getAccessCallBack())
                .setFragmentManager(getActivity().getSupportFragmentManager())
                .setRequestCode(RequestCode.REMOVE_DIALOG)
                .setDialogFactory(dialogCompleteFactory)
                .build().execute();
        MailAppDependencies.analytics(getContext()).messageAction("MoveToBin", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void showSaveToCloudError() {
        // The plural form follows the attachment count, for example 1 selects the singular form
        // and 3 the plural. The content must be non-null here.
        String errorMessage = getResources().getQuantityString(com.my.mail.R.plurals.save_to_cloud_unable_to_upload, getMailMessageContent().getAttachCount());
        showSnackbar(new SnackbarParams()
                .setMessage(errorMessage)
                .setAction(getString(com.my.mail.R.string.retry), saveToCloudConfiguration.asClickListener())
                .setDuration(1500));
    }

    private List<String> getSmartReplyContents(List<SmartReply> smartReplies) {
        List<String> contents = new ArrayList<>();
        for (SmartReply reply : smartReplies) {
            contents.add(reply.getSmartReplyContent());
        }
        return contents;
    }

    private void showMarkSpamDialog() {
        ResultReceiverDialog dialog = ConfirmMarkSpamDialog.newInstance(
                createEditorFactory(),
                isConfigFeatureEnabled(),
                new MailsUndoStringProvider(1),
                createUndoListener().getForFolder(950L)
        );
        dialog.setRequestCode(RequestCode.SPAM_DIALOG);
        getFragmentManager()
                .beginTransaction()
                .add(dialog, "MarkSpam")
                .commitAllowingStateLoss();

        MailAppDependencies.analytics(getContext()).messageAction("MarkSpam", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void showContentView() {
        mailBodyView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        contentContainer.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    private void setFlag() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.FLAG_SET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkFlag", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void showSnackbar(SnackbarParams params) {
        // An activity that manages snackbars itself gets the params. Otherwise the snackbar is
        // shown from this fragment.
        if (getActivity() instanceof SnackbarUpdater) {
            ((SnackbarUpdater) getActivity()).updateSnackbar(params);
        } else {
            SnackbarWrapper.from(MailViewFragment.this).show(params);
        }
    }

    /*
        * Attach`s menu
        */
    private Runnable[] createAttachActions(final AttachInformation attachInformation) {
        // Actions run in array order: download, save as, open with, share, save to cloud.
        // Reordering changes which action each index runs.
        return new Runnable[]{
                new Runnable() {
                    @Override
                    public void run() {
                        Context context = getContext();

                        // With no context the fragment is detached and the download is skipped.
                        if (context == null) {
                            return;
                        }

                        Uri destinationDir = DestinationToDownloads.getDestinationUri(context);
                        viewModel.downloadAttaches(Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                from,
                                destinationDir);
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // The attach is stored before access is requested, so the later callback
                        // knows which attach to save.
                        saveAsActionConfiguration.setAttachCallback(attachInformation);
                        requestMailboxAccess(
                                attachInformation.getFullName(),
                                attachInformation.getContentType());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.openAttachWith(
                                Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                messageContent.getFrom(),
                                attachInformation.getContentType()
                        );
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        viewModel.shareAttaches(
                                Collections.singletonList(attachInformation),
                                messageContent.getId(),
                                messageContent.getFrom());
                    }
                },
                new Runnable() {
                    @Override
                    public void run() {
                        // Saving to the cloud requires attachInformation to be an Attach; the cast
                        // throws for any other type.
                        saveAttachToCloud((Attach) attachInformation);
                    }
                }
        };
    }

    private void markRead() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkRead", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void checkAutoTranslate() {
        // Auto-translate is considered only for messages without an AMP body that are detected as
        // English. Other messages exit without any status report.
        if (messageContent != null && TextUtils.isEmpty(messageContent.getAmpBody())) {
            if (messageContent.isEnglish()) {
                Configuration configuration = getAppConfiguration();
                boolean translateEnabled = configuration.isTranslateFeatureEnabled() && configuration.isTranslateEnabled();
                if (!translateEnabled) {
                    reportTranslateStatus("disabled");
                    return;
                }
                Context context = getMailApplication();
                android.content.res.Configuration config = context.getResources().getConfiguration();
                Locale locale;
                // On API 24 and later, the first entry of the locale list is the primary locale.
                // Older versions expose only the single locale field.
                if (Build.VERSION.SDK_INT >= 24) {
                    locale = config.getLocales().get(0);
                } else {
                    locale = config.locale;
                }
                String interfaceLanguage = locale.getLanguage();
                // Only language codes are compared, ignoring case, so en_US and en_GB both count
                // as an English interface.
                if (interfaceLanguage.equalsIgnoreCase(Locale.ENGLISH.getLanguage())) {
                    reportTranslateStatus("english_interface");
                    return;
                }
                boolean isAutoTranslate = translateSection.isAutoTranslateEnabled();
                if (!isAutoTranslate) {
                    reportTranslateStatus("never");
                    return;
                }
                String body = messageContent.getFormattedBodyHtml();
                // With an empty body nothing is translated and no status is reported.
                if (!TextUtils.isEmpty(body)) {
                    translateSection.translate(body, false);
                    reportTranslateStatus("viewed");
                }
            }
        }
    }

    private void unsetFlag() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.FLAG_UNSET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnflag", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void saveAttachToCloud(@NonNull final Attach attach) {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isCloudFolderChooserEnabled = getAppConfiguration().getCloudConfig().isSaveFolderChooserEnabled();

        // Without the chooser feature, or with the chooser switched off in config, the attach goes
        // straight to the default folder name from resources.
        if (feature != null && isCloudFolderChooserEnabled) {
            Intent cloudIntent = feature.createIntent(requireContext());
            // The attach travels with the chooser intent under this key. The cast requires the
            // runtime Attach to be Serializable.
            cloudIntent.putExtra("EXTRA.HIDDEN.ATTACH", (Serializable) attach);
            startActivityForResultSafe(cloudIntent, RequestCode.GET_CLOUD_PATH_FOR_ONE_ATTACH);
        } else {
            saveAttachToCloudFolder(getString(com.my.mail.R.string.cloud_folder_to_save), attach);
        }
    }

    private void onAmpLoadingError() {
        try {
            if (webView != null) {
                webView.stopLoading();
                // The mixed content mode is applied again before the blank page and the re-render
                // load.
                webView.getSettings().setMixedContentMode(getMixedContentMode());
                webView.loadUrl("about:blank");

                // The flag is cleared before renderMailBody, so the re-render treats the message
                // as having no AMP body.
                ampBodyPresent = false;

                renderMailBody();
            }
        } catch (RuntimeException e) {
            log.e("Web view init error on switch from amp", e);
            handleWebViewError();
        }
        MailAppDependencies.analytics(getMailApplication()).ampLoadingError();
    }

    private void addSenderToContacts() {
        MetaContact contact = getMetaContact();
        // Nothing happens without a contact or without the READ_CONTACTS permission.
        if (contact != null && Permission.READ_CONTACTS.isGranted(getActivity())) {
            Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
            intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);

            // The email is always supplied. Name and phone are added only when they are non-empty.
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmail());

            if (!TextUtils.isEmpty(contact.getName())) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName());
            }
            if (!TextUtils.isEmpty(contact.getPhone())) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, contact.getPhone());
            }

            // This extra asks the contacts editor to finish after saving, instead of staying in
            // the contacts app.
            intent.putExtra("finishActivityOnSaveCompleted", true);
            startActivityForResultSafe(intent, RequestCode.ADD_CONTACT);
        }
    }

    private View getChangeCategoryNotice() {
        // The tag lookup keeps the notice to a single instance. It is inflated once and reused on
        // later calls.
        View result = addressBlockContainer.findViewWithTag("CHANGE_CATEGORY_DLG");
        if (result == null) {
            // The view is not attached during inflation because addView below does that, at index
            // 0 so it sits at the top of the address block.
            result = LayoutInflater.from(getActivity()).inflate(com.my.mail.R.layout.change_category_notice, addressBlockContainer, false);
            result.setTag("CHANGE_CATEGORY_DLG");
            addressBlockContainer.addView(result, 0);
        }
        return result;
    }

    private void hideAccessDenied() {
        if (accessDeniedBlock == null) {
            MailAppDependencies
                    .analytics(getMailApplication())
                    .viewIsNull("mAccessDeniedBlock");
        }
        accessDeniedBlock.setVisibility(View.GONE);
        updateOptionsMenu();
    }

    private void markUnread() {
        viewModel.markMessage(createEditorFactory(), MarkOperation.UNREAD_SET);
        MailAppDependencies.analytics(getContext()).messageAction("MarkUnread", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void saveAttachesToCloud() {
        CloudFolderChooserFeature feature = Features.Companion.get(CloudFolderChooserFeature.class);
        boolean isCloudFolderChooserEnabled = getAppConfiguration().getCloudConfig().isSaveFolderChooserEnabled();
        if (feature != null && isCloudFolderChooserEnabled) {
            Intent cloudIntent = feature.createIntent(requireContext());
            // No attach is put on the intent; the request code tells the result apart from the
            // single-attach case.
            startActivityForResultSafe(cloudIntent, RequestCode.GET_CLOUD_PATH_FOR_ATTACHES);
        } else {
            saveAllAttachmentsToCloud(getString(com.my.mail.R.string.cloud_folder_to_save));
        }
    }

    private void requestMessageAd() {
        ((MailApplication) getMailApplication()).getDataManager().getAdsManager().forLocation(AdLocation.Type.MESSAGE).load();
    }

    private void fillImageMenu(WebViewMenu.Creator menuCreator, String title, String url, int hitTestType) {
        // The image menu starts with the link actions for the same url, then adds the image
        // actions. The title can be set after the items.
        fillLinkActions(menuCreator, url, hitTestType);
        menuCreator.setTitle(title);
        menuCreator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, url, hitTestType);
    }

    private void saveAttachments() {
        // Without loaded content or an attached context, nothing is downloaded.
        if (messageContent == null) {
            return;
        }

        Context context = getContext();

        if (context == null) {
            return;
        }

        Uri destinationDir = DestinationToDownloads.getDestinationUri(context);
        // The message id comes from the current header info, not from messageContent.
        viewModel.downloadAllAttaches(collectAttachments(),
                getCurrentHeaderInfo().getMailMessageId(),
                from,
                destinationDir);
    }

    private void fillLinkMenu(WebViewMenu.Creator menuCreator, String title, String url, int hitTestType) {
        menuCreator.setTitle(title);
        menuCreator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_save, com.my.mail.R.string.action_image_save, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_save_as, com.my.mail.R.string.action_image_save_as, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_share, com.my.mail.R.string.action_image_share, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_image_open, com.my.mail.R.string.action_image_open, url, hitTestType);
    }

    private void setupWebView() {
        configureWebView(webView);

        // These settings are applied after configureWebView, so they override any value it sets
        // for the same settings.
        webView.getSettings().setMixedContentMode(getMixedContentMode());

        PreferenceHostProvider hostProvider =
                new PreferenceHostProvider(getActivity().getApplicationContext(),
                        "new_mail_api", com.my.mail.R.string.new_mail_api_default_scheme,
                        com.my.mail.R.string.new_mail_api_default_host);
        // The user agent comes from the host provider, which reads the "new_mail_api" preference
        // and falls back to the default scheme and host resources.
        webView.getSettings().setUserAgentString(hostProvider.getUserAgent());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                log.d("Console message: " + consoleMessage.message());
                // Console messages are only logged; the default handling still runs through super.
                return super.onConsoleMessage(consoleMessage);
            }
        });

        // This makes long presses inside the web view open the fragment's context menu.
        registerForContextMenu(webView);
    }

    private void saveAsPdf() {
        viewModel.saveAsPdf(
            getMailMessageId(),
            getCurrentHeaderInfo().getFolderId(),
            DirectoryRepository.from(getMailApplication()),
            new MailboxAccessChecker(getMailApplication(), dataManager.getMailboxContext(), dataManager)
        );
        MailAppDependencies.analytics(getContext()).messageAction("SaveAsPdf", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void fillLinkActions(WebViewMenu.Creator menuCreator, String url, int hitTestType) {
        menuCreator.addItem(com.my.mail.R.id.action_link_open, com.my.mail.R.string.action_link_open, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_link_copy, com.my.mail.R.string.action_link_copy, url, hitTestType);
        menuCreator.addItem(com.my.mail.R.id.action_link_share, com.my.mail.R.string.action_link_share, url, hitTestType);
    }
}
