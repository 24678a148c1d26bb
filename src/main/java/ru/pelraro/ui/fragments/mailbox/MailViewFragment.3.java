package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.glasha.domain.enums.GrantsEnum;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.EditorFactory;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.content.impl.EditOperationFactory;
import ru.pelraro.logic.content.impl.MailboxAccessChecker;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.ui.attachmentsgallery.AttachmentGalleryActivity;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.AbstractAccessDialogFragment;
import ru.pelraro.ui.dialogs.ProgressDialogFragment;
import ru.pelraro.ui.dialogs.UnsubscribeCompleteDialog;
import ru.pelraro.ui.fragments.OperationConfirmDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.adapter.SmartReplyActionDelegate;
import ru.pelraro.ui.fragments.adapter.SmartReplyAdapter;
import ru.pelraro.ui.fragments.adapter.SpacingItemDecorator;
import ru.pelraro.ui.fragments.mailbox.fastreply.DeepFastReply;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyMode;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.Mutation;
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
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.fragments.view.SmartReplyView;
import ru.pelraro.ui.photos.ImageViewerActivity;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.uikit.view.CheckableImageView;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.MemoryUtils;
import ru.pelraro.utils.rfc822.Rfc822Token;
import ru.pelraro.utils.rfc822.Rfc822Tokenizer;
import ru.pelraro.webcomponent.chrometabs.CustomTab;

@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener, LoaderManager.LoaderCallbacks<String>,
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

    private static final Log log = Log.getLog(MailViewFragment.class);
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    private View loadingView;
    private MailViewListener mailViewListener;
    private boolean bodyRenderPending;
    private ViewGroup rootView;
    private State state = State.INITIALIZATION_STARTED;
    @Nullable
    private MailMessageContent messageContent;
    private MailWebView webView;
    private MailViewImagePresenter imagePresenter;
    private String from;
    private Collection<AttachLink> attachLinks;
    private RecyclerView attachmentsRecycler;
    private LinearLayout bottomLayout;
    private ToolBarAnimator.ShowRule toolBarShowRule;
    private View attachCounterView;
    private CheckableImageView flagView;
    private CheckableImageView checkView;
    private HeaderInfo headerInfo;
    private View contentContainer;
    private View accessDeniedBlock;
    private TextView subjectView;
    private SmartReplyActionDelegate<MailViewFragment> smartReplyDelegate;
    @Nullable
    private DeepFastReply deepFastReply;
    private boolean ampBodyPresent;
    private CommonDataManager dataManager;
    private MailViewViewModel viewModel;

    /**
     * Tinted icon for the flag toggle. StateListDrawable uses the first state set that matches, so
     * the order here matters: checked+enabled, then checked in any enabled state, then enabled,
     * then the wildcard as the catch-all for unchecked and disabled.
     */
    public static Drawable createFlagDrawable(Context context) {
        StateListDrawable selector = new StateListDrawable();
        // mutate() gives this copy its own state, so setTint does not recolour other users of the
        // same resource drawable.
        Drawable checkedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_checked).mutate();
        checkedEnabled.setTint(ContextCompat.getColor(context, R.color.ic_flag));
        selector.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabled);

        Drawable checkedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_checked).mutate();
        checkedDisabled.setTint(ContextCompat.getColor(context, R.color.ic_flag_disabled));
        // Reached only when checked but not enabled, because the checked+enabled set above is
        // tested first.
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

        Drawable uncheckedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_normal).mutate();
        uncheckedEnabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        selector.addState(new int[]{android.R.attr.state_enabled}, uncheckedEnabled);

        Drawable uncheckedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_flag_normal).mutate();
        uncheckedDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        // WILD_CARD matches every state set, so it has to be added last or it would hide the
        // entries after it.
        selector.addState(StateSet.WILD_CARD, uncheckedDisabled);
        return selector;
    }

    /**
     * Returns null when no dialog with this tag is attached. Needs the fragment to be attached to
     * an activity.
     */
    @Nullable
    private ProgressDialogFragment findSaveAllAttachesDialog() {
        return (ProgressDialogFragment) getActivity().getSupportFragmentManager().
                findFragmentByTag("save_all_attaches_dialog");
    }

    /**
     * True only when the attach directory for the folder exists or can be created, and its free
     * space is strictly greater than the attachment size. An exact fit returns false.
     */
    public static boolean isStorageReadyToReceiveFile(String folderId, AttachInformation attachInformation, Context context) {
        File attachDir = DirectoryRepository.from(context).getAttachDirectory(folderId);
        boolean result;
        if (attachDir == null) {
            log.w("isStorageReadyToReceiveFile = false, reason - attachDir is null");
            result = false;
        } else {
            // mkdirs() is tried only when the directory is missing. A failed create is reported as
            // "dir not exists".
            boolean attachDirIsExist = (attachDir.exists()) || (attachDir.mkdirs());
            if (attachDirIsExist) {
                // the attachment must fit into the free space of the attach directory
                result = (MemoryUtils.getAvailableSpace(attachDir)) > (attachInformation.getFileSizeInBytes());
                log.d("isStorageReadyToReceiveFile = " + result);
            } else {
                log.w("isStorageReadyToReceiveFile = false, reason - dir not exists");
                result = false;
            }
        }
        return result;
    }

    /**
     * Does nothing unless the content has loaded or has already been rendered. Earlier states are
     * skipped without an error. AMP content takes priority over the formatted HTML body.
     */
    private void renderContent(MailMessageContent content) {
        State state = this.state;
        if (state == State.LOADED_CONTENT_OK || state == State.RENDERED) {
            if (ampBodyPresent) {
                loadHtmlContent(content.getAmpBody());
            } else {
                loadTranslation(messageContent.getFormattedBodyHtml());
            }
        }
    }

    /**
     * Replaces the whole message UI with the access-denied block. It clears subject and date,
     * disables the flag and check buttons, removes every mutation and refreshes the menu, so
     * nothing from the message stays visible.
     */
    private void showProtectedFolderState() {
        refreshWebViewVisibility();
        dismissProgressDialog();

        contentContainer.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        accessDeniedBlock.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        ((TextView) rootView.findViewById(R.id.message_in_protected_folder)).setText(getFolderName());
        bottomLayout.setVisibility(View.GONE);

        flagView.setEnabled(false);
        checkView.setEnabled(false);

        mailViewListener.onMessageUnavailable(headerInfo.getMailMessageId());

        attachCounterView.setVisibility(View.GONE);
        // A null subject shows the empty-subject placeholder. Announcing an empty text with time 0
        // clears what accessibility would read.
        setSubject(null);
        announceSubjectAndDate("", 0L);

        for (Mutation mutation : createMutations()) {
            mutation.remove();
        }
        updateOptionsMenu();
    }

    private void setActionButtonsEnabled(boolean enabled) {
        flagView.setEnabled(enabled);
        checkView.setEnabled(enabled);
    }

    /**
     * A null or empty subject is replaced by a placeholder. The long-click copy and the content
     * description both use the shown text, so the placeholder is what gets copied.
     */
    private void setSubject(String subject) {
        String subText = getSubjectOrPlaceholder(subject);
        subjectView.setText(subText);
        subjectView.setOnLongClickListener(new CopyToClipboardListener(R.string.clipboard_label_subject, subText));
        subjectView.setContentDescription(getString(R.string.acs_subject) + subText);
    }

    /**
     * Inflated without a parent, so the caller must attach the returned view. FlowLayoutManager
     * wraps the reply chips onto several lines, and auto-measure lets the list size itself to its
     * content.
     */
    private View createSmartReplyView(List<String> smartReplies) {
        View parentView = getLayoutInflater(null).inflate(R.layout.smart_reply_view, null);
        SmartReplyView smartReplyRecyclerView = parentView.findViewById(R.id.smart_reply_recycler_view);
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager(); //create a FlowLayoutManager
        flowLayoutManager.setAutoMeasureEnabled(true); //make sure FlowLayoutManager can auto measure
        smartReplyRecyclerView.setLayoutManager(flowLayoutManager);
        smartReplyRecyclerView.setAdapter(new SmartReplyAdapter(smartReplies, smartReplyDelegate));
        int horizontalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_horizontal_offset);
        int verticalOffset = getResources().getDimensionPixelOffset(R.dimen.smart_reply_items_vertical_offset);
        smartReplyRecyclerView.addItemDecoration(new SpacingItemDecorator(horizontalOffset, verticalOffset));
        return parentView;
    }

    /**
     * Action ids not listed here are always allowed. Changing the category is refused in shared
     * folders without checking any grant, and every other listed action depends on its grant.
     */
    private boolean isToolbarActionAllowed(int actionId) {
        boolean isAllowed;
        switch (actionId) {

            case R.id.toolbar_mailview_action_print:
            case R.id.toolbar_mailview_action_save_as_pdf:
                isAllowed = hasGrant(GrantsEnum.PRINT);
                break;
            case R.id.toolbar_mailview_action_save_all_attachments:
            case R.id.toolbar_mailview_action_share_all_attachments:
                isAllowed = hasGrant(GrantsEnum.VIEW_ATTACHMENT);
                break;
            case R.id.toolbar_mailview_action_redirect:
                isAllowed = hasGrant(GrantsEnum.REDIRECT_EVERYWHERE);
                break;
            case R.id.toolbar_mailview_action_spam:
            case R.id.toolbar_mailview_action_unspam:
                isAllowed = hasGrant(GrantsEnum.MOVE_TO_SPAM);
                break;
            case R.id.toolbar_mailview_action_create_event:
                isAllowed = hasGrant(GrantsEnum.CREATE_EVENT);
                break;
            case R.id.toolbar_mailview_action_delete:
                isAllowed = hasGrant(GrantsEnum.REMOVE);
                break;
            case R.id.toolbar_mailview_action_move:
                isAllowed = hasGrant(GrantsEnum.MOVE);
                break;
            case R.id.toolbar_mailview_action_archive:
                isAllowed = hasGrant(GrantsEnum.MOVE_TO_ARCHIVE);
                break;
            case R.id.toolbar_mailview_action_change_cat:
                isAllowed = !FolderGrantsManager.isSharedFolder(headerInfo.getFolderId());
                break;
            default:
                isAllowed = true;
                break;
        }
        return isAllowed;
    }

    /**
     * The image viewer opens only for a valid web URL that is also special. Every other URL,
     * including invalid ones, opens in a custom tab.
     */
    private void openLinkOrImage(String url, int urlType) {
        if (isValidWebUrl(url, urlType) && isSpecialUrl(url)) {
            startActivity(ImageViewerActivity.Companion.createIntent(requireContext(), Collections.singletonList(url)));
        } else {
            new CustomTab(url).open(requireActivity());
        }
    }

    /**
     * Needs loaded content, and the attachments list must use a LinearLayoutManager or the casts
     * fail. Visible positions are read before launch so the gallery can match what the list shows.
     */
    private void openAttachmentGallery(AttachInformation attachInformation, int attachPosition) {
        int firstVisiblePosition = ((LinearLayoutManager) attachmentsRecycler.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisiblePosition = ((LinearLayoutManager) attachmentsRecycler.getLayoutManager()).findLastVisibleItemPosition();
        Intent intent = new Intent(getActivity(), AttachmentGalleryActivity.class);
        intent.putExtra("visible_attachments", createAttachHolder(attachPosition, attachInformation));
        intent.putExtra("current_visible_attach_position", attachPosition);
        intent.putExtra("mail_id", headerInfo.getMailMessageId());
        intent.putExtra("mail_account", headerInfo.getAccountName());
        intent.putExtra("folder_id", headerInfo.getFolderId());
        intent.putExtra("from", from);
        intent.putExtra("start_position", attachPosition);
        intent.putExtra("attachments_count",
                messageContent.getAttachCount());
        intent.putExtra("first_visible_position", firstVisiblePosition);
        intent.putExtra("last_visible_position", lastVisiblePosition);
        intent.putExtra("has_empty_attach", hasEmptyAttach());
        // NO_ANIMATION together with overridePendingTransition(0, 0) stops both the open and close
        // transition animations.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        getActivity().overridePendingTransition(0, 0);

        startActivityForResult(intent, RequestCode.ATTACHMENTS_ACTIVITY);
    }

    /**
     * Changes the check button only in shared folders. There, without the mark-important grant it
     * cannot be toggled and is drawn at alpha 123 of 255, about half opacity. In other folders it
     * is left as it is.
     */
    private void updateImportantFlag() {
        if (FolderGrantsManager.isSharedFolder(getHeaderInfo().getFolderId())) {
            boolean getMarkImportantGrantAllowed = hasGrant(GrantsEnum.MARK_AS_IMPORTANT);
            checkView.setCheckable(getMarkImportantGrantAllowed);
            checkView.setImageAlpha(getMarkImportantGrantAllowed ? 255 : 123);
        }
    }

    /**
     * Only the first link is inspected, and an empty collection gives false. attachLinks must be
     * non-null.
     */
    private boolean hasAttachWithFileId() {
        Iterator<AttachLink> iterator = attachLinks.iterator();
        return iterator.hasNext() && iterator.next().getFileId() != null;
    }

    private NewMailParameters buildNewMailParameters() {
        return new NewMailParameters.Builder()
                .setHeaderInfo(getHeaderInfo())
                .build();
    }

    private void printMail() {
        viewModel.print(getMailMessageId(), getHeaderInfo().getFolderId());
        MailAppDependencies.analytics(getContext())
                .messageAction("Print", isThreadEnabled(), getMailMessageId(), getAccount());
    }

    private void shareText(String text) {
        Intent sendIntent = new Intent().setAction(Intent.ACTION_SEND)
                .putExtra(Intent.EXTRA_TEXT, text)
                .setType("text/plain");
        startActivity(sendIntent);
    }

    private void requestMailboxAccess(String accountId, String unsubscribeUrl) {
        viewModel.unsubscribe(accountId, unsubscribeUrl,
                new MailboxAccessChecker(getMailApplication(), dataManager.getMailboxContext(), dataManager));
    }

    /**
     * Does nothing until message content has loaded, because the attachments come from it.
     */
    private void refreshMessageState() {
        if (messageContent != null) {
            viewModel.updateAttachments(collectAttachments(), getHeaderInfo().getMailMessageId(), from);
        }
    }

    /**
     * Same state order as createFlagDrawable: the checked sets come before the enabled set, and
     * the wildcard is last.
     */
    public static Drawable createUnreadDrawable(Context context) {
        StateListDrawable selector = new StateListDrawable();
        Drawable checkedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
        checkedEnabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary));
        selector.addState(new int[]{android.R.attr.state_checked, android.R.attr.state_enabled}, checkedEnabled);

        Drawable checkedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_checked).mutate();
        checkedDisabled.setTint(ContextCompat.getColor(context, R.color.contrast_primary_disabled));
        selector.addState(new int[]{android.R.attr.state_checked}, checkedDisabled);

        Drawable uncheckedEnabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
        uncheckedEnabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary));
        selector.addState(new int[]{android.R.attr.state_enabled}, uncheckedEnabled);

        Drawable uncheckedDisabled = AppCompatResources.getDrawable(context, R.drawable.ic_unread_normal).mutate();
        uncheckedDisabled.setTint(ContextCompat.getColor(context, R.color.icon_secondary_disabled));
        selector.addState(StateSet.WILD_CARD, uncheckedDisabled);
        return selector;
    }

    /**
     * Loading starts only when content has loaded and it has images or inline attachments.
     */
    private void maybeLoadImages() {
        if (messageContent != null
                && (messageContent.hasImages() || messageContent.hasInlineAttaches())) {
            imagePresenter.loadImages();
        }
    }

    /**
     * The spam-confirmation dialog needs both the config flag and support for REMOVE_AFTER_SPAM
     * for this factory. If either is missing, the unsubscribe-complete dialog is used.
     */
    private AbstractAccessDialogFragment createConfirmDialog(EditorFactory factory) {
        if (isConfigFeatureEnabled() && isRemoveAfterSpamEnabled(factory)) {
            return OperationConfirmDialog.newInstance(new EditOperationFactory(factory).createOperation(),
                    getMailConfiguration().getSpamConfirmationTitle(),
                    getMailConfiguration().getSpamConfirmationMessage());
        }
        return UnsubscribeCompleteDialog.newInstance(factory);
    }

    /**
     * Created lazily once and then reused, so every caller shares one rule.
     */
    private ToolBarAnimator.ShowRule getShowRule() {
        if (toolBarShowRule == null) {
            toolBarShowRule = new ToolBarShowRule();
            return toolBarShowRule;
        }
        return toolBarShowRule;
    }

    /**
     * Works out the deeplink fast reply once per mail id. It is skipped when the feature is off or
     * there is no header. Any failure is only logged, and the current deepFastReply is kept.
     */
    private void processDeeplinkSmartReplies() {
        try {
            Configuration config = getMailConfiguration();
            HeaderInfo header = getHeaderInfo();
            if (!config.isDeeplinkSmartRepliesEnabled() || header == null) {
                return;
            }
            if (deepFastReply == null || !deepFastReply.getMailId().equals(header.getMailMessageId())) {
                List<Configuration.DeeplinkSmartReply> deeplinkList = config.getDeeplinkSmartReplies();
                if (deeplinkList != null && !deeplinkList.isEmpty()) {
                    Rfc822Token[] tokens = Rfc822Tokenizer.tokenize(header.getFrom());
                    // A sender field that tokenizes to zero or to several addresses never gets a
                    // deeplink reply.
                    if (tokens.length != 1) {
                        return;
                    }
                    String address = tokens[0].getAddress();
                    for (Configuration.DeeplinkSmartReply deeplink : deeplinkList) {
                        // Pattern.matches needs the whole address to match the regex. The first
                        // matching entry in config order wins.
                        if (Pattern.matches(deeplink.getFilter().getFromRegex(), address)) {
                            deepFastReply = new DeepFastReply(header.getMailMessageId(), deeplink);
                            return;
                        }
                    }
                }
            }
        } catch (Exception error) {
            log.w("Deeplinks smart replies processing failed!", error);
        }
    }

    /**
     * Only acts while the fragment is added. commitAllowingStateLoss lets the removal run after
     * state has been saved. executePendingTransactions makes it finish before this method returns.
     */
    private void removeFragmentByTag(String tag) {
        Fragment dialog = null;
        if (isAdded()) {
            dialog = getFragmentManager().findFragmentByTag(tag);
        }
        if (dialog != null) {
            getFragmentManager().beginTransaction().remove(dialog).commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
        }
    }

    private SmartReplyFragmentParams buildSmartReplyParams(boolean fromSmartReply) {
        return new SmartReplyFragmentParams.Builder()
                .setHasSmartReply(isSmartReplyEnabled())
                .setBeenViewedSmartReply(wasSmartReplyShown())
                .setIsLaunchFromSmartReply(fromSmartReply)
                .setHasStageSmartReply(isInSmartReplyStage())
                .setIsDefault(canShowSmartReply())
                .build();
    }

    /**
     * Runs once: after headerInfo is set, later calls return at once. Missing arguments are only
     * logged, which leaves headerInfo null.
     */
    private void readArguments() {
        if (headerInfo != null) {
            return;
        }
        Bundle arguments = getArguments();
        if (arguments == null) {
            log.e("Mail view fragment invoked with null arguments");
            return;
        }
        HeaderInfo headerInfo = arguments.getParcelable("extra_mail_header_info");
        log.d("Header argument is '" + headerInfo);
        if (headerInfo != null) {
            this.headerInfo = headerInfo;
        }
        // bodyRenderPending only ever changes from false to true here. A missing flag reads as
        // false.
        if (!bodyRenderPending) {
            bodyRenderPending = getArguments().getBoolean("extra_is_primary_fragment");
        }
    }

    private boolean isConfigFeatureEnabled() {
        return ConfigurationRepository.from(getContext()).getConfiguration().isRemoveAfterSpamDialogEnabled();
    }

    private boolean isRemoveAfterSpamEnabled(EditorFactory factory) {
        return dataManager.isFeatureSupported(MailFeature.REMOVE_AFTER_SPAM,
                new MailFeature.RemoveAfterSpamParams[]{new MailFeature.RemoveAfterSpamParams(getContext(),
                        factory.hasNewsletters())});
    }

    /**
     * False when the host activity does not implement SmartReplyInterface, or when its mode is
     * NONE.
     */
    private boolean isFastReplyAvailable() {
        return (getActivity() instanceof SmartReplyInterface
                && ((SmartReplyInterface) getActivity()).getFastReplyMode() != FastReplyMode.NONE);
    }

    private String getSubjectOrPlaceholder(String subject) {
        return TextUtils.isEmpty(subject) ? getString(R.string.mailbox_mailmessage_empty_subject) : subject;
    }

    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {

        // The toolbar may hide only while the content is scrolled away from both its top and its bottom.
        @Override
        public boolean canHide() {
            // A fragment that is not on top can always hide the toolbar. Because && binds tighter
            // than ||, the top fragment can hide it only when it is neither at the top nor at the
            // bottom.
            return !isTopFragment() || !isScrolledToTop() && !isScrolledToBottom();
        }

        /**
         * Counts as the bottom once within one toolbar height of the maximum scroll. With a
         * maximum of 2000 px and a 56 px toolbar, that is any scroll position above 1944.
         */
        public boolean isScrolledToBottom() {
            return messageContainer.getMaxScrollContainerY()
                    - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
        }

        /**
         * Counts as the top while the scroll offset is below the toolbar's minimum height, not
         * only at exactly 0.
         */
        public boolean isScrolledToTop() {
            return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
        }

        private int getToolbarMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(R.dimen.toolbar_min_height);
        }
    }
}
