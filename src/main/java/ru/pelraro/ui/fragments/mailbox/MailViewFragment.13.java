package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import com.nobu_games.android.view.web.MailMessageContainer;
import com.nobu_games.android.view.web.MailWebView;
import com.nobu_games.android.view.web.ScrollRegistry;
import dagger.hilt.android.AndroidEntryPoint;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AccessCallBack;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.TransitionAccessEvent;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.mutations.MutationKt;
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
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.ui.fragments.view.BubblePopupWindow;
import ru.pelraro.ui.readmail.MailViewListener;
import ru.pelraro.ui.webview.WebEventsInterface;
import ru.pelraro.uikit.animation.ToolBarAnimator;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

@AndroidEntryPoint
@SuppressLint("ValidFragment")
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>, GetMessageEventCallback, MailFooterState.FooterBroker, ContentImagesView,
        MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener, SubmitHandlerListener, MailViewMutationHost,
        DateTimePickerDialog.DateTimePickerObserver, WebEventsInterface.AmpListener, AmpBridge.AmpLoadingListener,
        ToolbarPromoManager.MailView, DialogPromoManager.MailView, MailMessageContentProvider,
        AbstractPlateDelegate.PlateOwner,
        AbstractPlateDelegate.PlateViewOwner, ReceiptViewDelegate.AttachOwner, PhishingViewDelegate.PhishingOwner,
        ParentModeratePlateViewDelegate.ParentModeratePlateOwner, MonetaViewDelegate.MessageCategoryProvider, FileSaver,
        FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner, SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);
    private LinearLayout bottomLayout;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);

    private HeaderInfo headerInfo;
    @Nullable
    private MailMessageContent messageContent;
    private ToggleButton toggleButton;
    /**
     * Null means no state is waiting for the fragment to be resumed.
     */
    private State pendingState = null;

    private final ResourceObserver resourceObserver;

    private static final class FragmentsFactory {
        private static MailViewFragment createFragment(HeaderInfo headerInfo) {
            // A null header, or any folder id other than 500000, gives a plain MailViewFragment;
            // only 500000 gives MailViewSentFragment.
            if (headerInfo == null || headerInfo.getFolderId() != 500000L) {
                return new MailViewFragment();
            }
            return new MailViewSentFragment();
        }

        /**
         * Non-primary fragments differ only by the false value of the primary flag in their
         * arguments.
         */
        private static MailViewFragment createNonPrimaryFragment(@NotNull HeaderInfo headerInfo) {
            return createFragmentWithArgs(headerInfo, false);
        }

        private static MailViewFragment createFragmentWithArgs(@NotNull HeaderInfo headerInfo, boolean isPrimary) {
            Bundle nonPrimaryBundle = new Bundle();
            nonPrimaryBundle.putParcelable("extra_mail_header_info", headerInfo);
            nonPrimaryBundle.putBoolean("extra_is_primary_fragment", isPrimary);
            // The subclass is chosen from the header before the arguments are attached. The header
            // travels under "extra_mail_header_info" and the flag under
            // "extra_is_primary_fragment".
            MailViewFragment fragment = createFragment(headerInfo);
            fragment.setArguments(nonPrimaryBundle);
            return fragment;
        }
    }

    @LogConfig(logLevel = Level.D, logTag = "GetMessageEvent")
    public static class GetMessageEvent extends TransitionAccessEvent<AbstractAccessFragment,
            GetMessageEventCallback, DataManager.OnGetMessageCompleteListener> {
        private static final long serialVersionUID = 9074578488588399815L;

        private static final Log LOG = Log.getLog(GetMessageEvent.class);
        private final HeaderInfo mHeaderInfo;
        private final boolean mShowPasswordDialog;

        private class OnGetMessageStartedPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = 2237817037150862987L;

            @Override
            public void run() {
                // Unlike the error and success actions, this one does not call onEventComplete, so
                // the event stays open.
                getFragmentAsInterface(getOwner()).showLoadingContent();
            }
        }

        private class OnGetMessageErrorPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = -4970961458129144187L;

            private boolean mIsRetryPossible;

            OnGetMessageErrorPending(boolean isRetryPossible) {
                mIsRetryPossible = isRetryPossible;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).setLoadError(mIsRetryPossible);
                // Completes the event only after the owner has been told about the error.
                onEventComplete();
            }
        }

        private class OnFolderAccessDeniedPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = 2828645178678382091L;

            @Override
            public void run() {
                // The event is not completed here; the caller marks it logically complete instead.
                getFragmentAsInterface(getOwner()).onLoadingFailed();
            }
        }

        private class OnGetMessageSuccessPending implements TransitionAccessEvent.SerializableRunnable {
            private static final long serialVersionUID = -4970961458129144187L;
            private final MailMessageContent mMailMessageContent;
            @Nullable
            private final BannersContent mTopBannersContent;
            @Nullable
            private final BannersContent mBottomBannersContent;
            private transient Command<?, ?> cmd;

            OnGetMessageSuccessPending(@Nullable BannersContent topBannersContent,
                                       @Nullable BannersContent bottomBannersContent,
                                       MailMessageContent mailMessageContent) {
                mMailMessageContent = mailMessageContent;
                mTopBannersContent = topBannersContent;
                mBottomBannersContent = bottomBannersContent;
            }

            @Override
            public void run() {
                getFragmentAsInterface(getOwner()).onMessageContentLoaded(mMailMessageContent,
                        mTopBannersContent, mBottomBannersContent);
                onEventComplete();
            }
        }

        public GetMessageEvent(AbstractAccessFragment fragment, HeaderInfo headerInfo,
                               boolean showPasswordDialog) {
            super(fragment);
            mHeaderInfo = headerInfo;
            mShowPasswordDialog = showPasswordDialog;
        }

        @Override
        public void access(AccessCallBackHolder accessCallBack) throws AccessibilityException {
            DataManager dataManager = getDataManagerOrThrow();
            dataManager.loadMessageFullBody(accessCallBack, mHeaderInfo, RequestInitiator.MANUAL,
                    this, SelectMailContent.ContentType.FORMATTED_HTML, SelectMailContent.ContentType.AMP);
            // The loading indicator action is queued after the full-body request for formatted
            // HTML and AMP content has been issued.
            handleAction(new OnGetMessageStartedPending());
        }

        @Override
        public void onFolderAccessDenied(AccessCallBack accessCallBack, MailBoxFolder folder) {
            // With the password dialog flag set, the superclass handles the denial; otherwise the
            // owner is just told that loading failed.
            if (mShowPasswordDialog) {
                super.onFolderAccessDenied(accessCallBack, folder);
            } else {
                handleAction(new OnFolderAccessDeniedPending());
                // Marking the event logically complete here lets later completion callbacks pass
                // the isLogicallyComplete() check.
                setLogicallyComplete(true);
            }
        }

        @NonNull
        @Override
        protected DataManager.OnGetMessageCompleteListener getCallHandler(@NonNull AbstractAccessFragment fragment) {
            // The fragment argument is unused. Every call yields a fresh listener, the same way
            // handle() does.
            return createCompleteListener();
        }

        @Override
        public GetMessageEventCallback getFragmentAsInterface(Fragment fragment) {
            // An owner that does not implement GetMessageEventCallback gets a stub, so pending
            // actions become no-ops instead of failing on a cast.
            return (fragment instanceof GetMessageEventCallback) ? (GetMessageEventCallback) fragment : new GetMessageEventCallbackStub();
        }

        private DataManager.OnGetMessageCompleteListener createCompleteListener() {
            return new DataManager.OnGetMessageCompleteListener() {
                @Override
                public void onMessageCompleted(boolean isRetryPossible) {
                    // Results from the data manager reach the owner only while
                    // isLogicallyComplete() is true; otherwise this callback is dropped.
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageErrorPending(isRetryPossible));
                    }
                }

                @Override
                public void onMessageBannersLoaded(MailMessageContent content, BannersContent topBanner,
                                                   BannersContent bottomBanner) {
                    if (isLogicallyComplete()) {
                        handleAction(new OnGetMessageSuccessPending(topBanner, bottomBanner, content));
                    }
                }

            };
        }

        public HeaderInfo getHeaderInfo() {
            return mHeaderInfo;
        }

        @Override
        public void handle(DataManager.Call<DataManager.OnGetMessageCompleteListener> call) {
            call.call(createCompleteListener());
        }

        @Override
        public boolean onCancelled() {
            return true;
        }
    }

    /**
     * Fallback whose callbacks all do nothing. It is used when the owner fragment does not
     * implement GetMessageEventCallback.
     */
    private static class GetMessageEventCallbackStub implements GetMessageEventCallback {

        @Override
        public void onLoadingFailed() {

        }

        @Override
        public void showLoadingContent() {

        }

        @Override
        public void setLoadError(boolean isRetryPossible) {
        }

        @Override
        public void onMessageContentLoaded(MailMessageContent content,
                                           @Nullable BannersContent topBanner, @Nullable BannersContent bottomBanner) {

        }
    }

    @Inject
    ImageLoaderRepository imageLoaderRepository;
    private MailViewListener mailViewListener;
    private CommonDataManager dataManager;
    private MailMessageContainer messageContainer;
    private MailWebView webView;
    private MailViewViewModel viewModel;
    private ViewModelObtainer viewModelObtainer;
    private MailFooterConfiguration<FooterSections> footerConfiguration;
    @Nullable
    private AnalyticsEventListener analyticsEventListener;
    private boolean isPrimaryFragment;

    private boolean isLoaded;

    enum ScrollAnalyticEvent {
        MESSAGE_VIEW_SCROLL {
            @Override
            public void sendEventIfNeeded(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState) {
                // Nothing is sent without an analytics listener. The message id comes from
                // headerInfo, so headerInfo must already be set when scrolling is reported.
                if (cleanState.analyticsEventListener != null &&
                        cleanState.isAtLeast(verticalOffsetDp,
                                smartReplyDistanceDp)) {
                    cleanState.analyticsEventListener.onAnalyticsEvent(
                            AnalyticEventId.MESSAGE_VIEW_SCROLL, new MessageViewScrollAnalyticEvent(),
                            cleanState.headerInfo.getMailMessageId());
                }
            }
        },
        MESSAGE_VIEW_SMART_REPLY_SHOWN {
            private boolean isBeyondThreshold(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState) {
                return cleanState.isAtLeast(verticalOffsetDp, toSmartReplyOffset(smartReplyDistanceDp, cleanState));
            }

            // The threshold is the distance minus the part of the footer above the smart reply. A
            // distance of 1000, footer height 300 and smart reply offset 100 give 1000 - (300 -
            // 100) = 800.
            private int toSmartReplyOffset(int distance, MailViewFragment cleanState) {
                return distance - (cleanState.footerConfiguration.getFooterView().getHeight() - cleanState.getSmartReplyOffset());
            }

            @Override
            public void sendEventIfNeeded(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState) {
                // The short-circuit order matters here. The threshold check reads
                // footerConfiguration, and it runs only when a listener exists and smart reply is
                // enabled.
                boolean isSmartReplyVisible = cleanState.analyticsEventListener != null && cleanState.isSmartReplyEnabled() && isBeyondThreshold(verticalOffsetDp, smartReplyDistanceDp, cleanState);
                if (isSmartReplyVisible) {
                    cleanState.analyticsEventListener.onAnalyticsEvent(AnalyticEventId.MESSAGE_VIEW_SMART_REPLY_SHOWN,
                            new SmartReplyShownAnalyticEvent(cleanState.isInSmartReplyStage(), cleanState.canShowSmartReply()),
                            cleanState.headerInfo.getMailMessageId());
                }
            }
        };

        public abstract void sendEventIfNeeded(int verticalOffsetDp, int smartReplyDistanceDp, MailViewFragment cleanState);
    }

    private class BubbleClickListener implements View.OnClickListener {
        private final AddressViewModel addressModel;

        private BubbleClickListener(AddressViewModel addressModel) {
            this.addressModel = addressModel;
        }

        @Override
        public void onClick(View v) {
            logContactTap();
            openContactInfo(addressModel);
        }
    }

    private class BubbleLongClickListener implements View.OnLongClickListener {
        private final AddressViewModel addressModel;

        private BubbleLongClickListener(AddressViewModel addressModel) {
            this.addressModel = addressModel;
        }

        @Override
        public boolean onLongClick(View v) {
            logContactLongTap();
            showBubblePopup(v, addressModel);
            return true;
        }
    }

    private static class PdfPrintWebViewClient extends WebViewClient {

        /**
         * A weak reference keeps this client from holding the fragment alive. Once the fragment is
         * gone or clearFragmentRef() has run, page-finished events set no print adapter.
         */
        private final WeakReference<MailViewFragment> fragmentRef;

        @Override
        public void onPageFinished(WebView view, String url) {
            log.d("PdfPrintWebViewClient onPageFinished");
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            fragment.setPrintAdapter(view.createPrintDocumentAdapter());
        }

        private PdfPrintWebViewClient(MailViewFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            try {
                // Only URLs ending in print_logo.png are served from the app assets; all other
                // requests get the default handling.
                if (url.endsWith("print_logo.png")) {
                    WebResourceResponse response = null;
                    try {
                        InputStream open = getPrintContext().getAssets().open("print_logo.png");
                        response = new WebResourceResponse("image/*", "UTF-8", open);
                    } catch (IOException e) {
                        // On a read failure, null is returned, which lets the WebView fetch the
                        // URL itself.
                        e.printStackTrace();
                    }
                    return response;
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            } finally {
            }
        }

        private Context getPrintContext() {
            MailViewFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return null;
            }
            return fragment.getMailApplication();
        }

        public void clearFragmentRef() {
            fragmentRef.clear();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every URL in place rather than handing it off.
            return false;
        }
    }

    private class SaveToCloudConfiguration implements View.OnClickListener {

        @Nullable
        private SaveToCloudArguments arguments;

        @Override
        public void onClick(View v) {
            // Clicks that arrive before any bindUrl or bindAttach call are ignored.
            if (arguments == null) {
                return;
            }
            String cloudPath = arguments.getUrl();
            Attach arg = arguments.getAttach();
            // A bound attachment saves only that file. With only a URL bound, all attachments are
            // saved to that cloud path.
            if (arg != null) {
                saveAttachToCloud(cloudPath, arg);
            } else {
                saveAllAttachmentsToCloud(cloudPath);
            }
        }

        /**
         * Each bind replaces the previously bound arguments.
         */
        void bindUrl(@NonNull String url) {
            arguments = SaveToCloudArguments.forUrl(url);
        }

        void bindAttach(@NonNull String url, @NonNull Attach attach) {
            arguments = SaveToCloudArguments.forAttach(url, attach);
        }

        View.OnClickListener asClickListener() {
            return this;
        }
    }

    private static class SaveToCloudArguments {

        /**
         * A null attach means the arguments target all attachments.
         */
        @Nullable
        private final Attach attach;

        @NonNull
        private final String url;

        private SaveToCloudArguments(@NonNull String url, @Nullable Attach attach) {
            this.url = url;
            this.attach = attach;
        }

        public static SaveToCloudArguments forUrl(@NonNull String url) {
            return new SaveToCloudArguments(url, null);
        }

        public static SaveToCloudArguments forAttach(@NonNull String url, @NonNull Attach attach) {
            return new SaveToCloudArguments(url, attach);
        }

        @Nullable
        public Attach getAttach() {
            return attach;
        }

        @NonNull
        public String getUrl() {
            return url;
        }
    }

    private final class ReadUnreadAction implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Activity activity = getActivity();
            // Clicks arriving after the fragment is detached from its activity are ignored.
            if (activity == null) {
                return;
            }
            toggleReadState();
        }
    }

    private final class ToggleFlagUnflagListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Activity activity = getActivity();
            // As with read state, the flag toggle is skipped once there is no activity.
            if (activity == null) {
                return;
            }
            onMarkAsImportantClicked();
        }
    }

    public enum State {
        INITIALIZATION_STARTED {
            @Override
            void apply(MailViewFragment fragment) {

            }
        }, INITIALIZATION_FINISHED {

            @Override
            public void onViewCreated(MailViewFragment fragment) {
                super.onViewCreated(fragment);

                // A parked state or already loaded content will drive the UI, so the header-only
                // view model update is skipped.
                if (fragment.pendingState != null || fragment.messageContent != null) {
                    return;
                }
                fragment.updateViewModel(false);
                fragment.setActionButtonsEnabled(fragment.headerInfo.isComparableWithMailMessage());
            }

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAccessDenied();
            }
        }, INITIALIZATION_ERROR {
            @Override
            void apply(MailViewFragment fragment) {

            }

            @Override
            public void applyPendingState(MailViewFragment fragment, State newState) {
                log.d("INITIALIZATION_ERROR, applyPendingState");
            }

            // Because onPause and onResume only log in this state, the WebView is neither paused
            // nor resumed and the listener is not notified.
            @Override
            public void onPause(MailViewFragment fragment) {
                log.d("INITIALIZATION_ERROR, onPause");
            }

            @Override
            public void onResume(MailViewFragment fragment) {
                log.d("INITIALIZATION_ERROR, onResume");
            }

            @Override
            public void onViewCreated(MailViewFragment fragment) {
                log.d("INITIALIZATION_ERROR, onViewCreated");
            }
        }, LOADING_CONTENT {

            @Override
            void apply(MailViewFragment fragment) {
                fragment.hideAccessDenied();
                fragment.showContentView();
            }
        }, LOADED_CONTENT_OK {

            @Override
            void apply(MailViewFragment fragment) {
                fragment.showContentView();
                if (fragment.messageContent != null) {
                    fragment.viewModel.updateSender(fragment.messageContent.getFrom());
                    // Content whose id differs from the header's message id is reported and
                    // dropped. The remaining steps still run with messageContent set to null.
                    if (!fragment.messageContent.getId().equals(fragment.headerInfo.getMailMessageId())) {
                        MailAppDependencies.analytics(fragment.getContext()).onMailViewSettingContentNull();
                        fragment.messageContent = null;
                    }
                }

                fragment.bottomLayout.setVisibility(View.VISIBLE);

                fragment.showDkimBanner();
                fragment.hideAccessDenied();

                fragment.showLoadedMessage();
                fragment.updateFooter();
                fragment.mailViewListener.onMessageLoaded(fragment.headerInfo.getMailMessageId());
                fragment.toggleButton.setEnabled(true);
                fragment.startSmartReply();

                MutationKt.applyAll(fragment.createMutations());

                // This state moves straight on to RENDERED once the mutations are applied; auto
                // translation is checked only after that.
                fragment.applyState2(RENDERED);
                fragment.checkAutoTranslate();
            }
        }, RENDERED {
            @Override
            void apply(MailViewFragment fragment) {

            }
        }, LOAD_ERROR {
            @Override
            void apply(MailViewFragment fragment) {
                // A toast accompanies the placeholder only if content had been loaded before, as
                // tracked by isLoaded.
                boolean showToast = fragment.isLoaded;
                fragment.showPlaceholder(showToast);
            }
        }, ACCESS_DENIED {
            @Override
            void apply(MailViewFragment fragment) {
                fragment.showProtectedFolderState();
            }
        };

        public void applyPendingState(MailViewFragment fragment, State newState) {
            if (fragment.isResumed()) {
                fragment.applyState2(newState);
            } else {
                // When the fragment is not resumed, the state is parked in pendingState. A later
                // call before resume overwrites it, so only the newest state survives.
                fragment.pendingState = newState;
            }
        }

        abstract void apply(MailViewFragment fragment);

        public void onResume(MailViewFragment fragment) {
            fragment.updateActions();
            fragment.initToolbarAnimator();
            // The WebView is resumed only when content exists, while onPause always pauses it.
            if (fragment.messageContent != null) {
                fragment.webView.onResume();
            }
            fragment.mailViewListener.onMailViewResumed();
        }

        public void onPause(MailViewFragment fragment) {
            fragment.webView.onPause();
        }

        public void onViewCreated(MailViewFragment fragment) {
            fragment.observeHeader();
            // The resource observer is registered again on every view creation.
            fragment.dataManager.registerObserver(fragment.resourceObserver);
            // A view recreated with content already in memory goes straight to LOADED_CONTENT_OK
            // without reloading.
            if (fragment.messageContent != null) {
                fragment.applyState(LOADED_CONTENT_OK);
            }
            fragment.clearNotificationIfListed();
        }

    }

    private class ToolBarShowRule implements ToolBarAnimator.ShowRule {

        @Override
        public boolean isSatisfied() {
            // Because && binds tighter than ||, this reads as !isTopFragment() || (!isAtTop() &&
            // !isAtBottom()). A fragment that is not on top always satisfies the rule; the top one
            // satisfies it only while scrolled away from both ends.
            return !isTopFragment() || !isAtTop() && !isAtBottom();
        }

        /**
         * Scroll positions below the toolbar minimum height count as the top, e.g. 0 to 55 when
         * that height is 56 px.
         */
        public boolean isAtTop() {
            return messageContainer.getScrollContainerY() < getToolbarMinHeight(messageContainer.getContext());
        }

        /**
         * For example, with a toolbar minimum height of 56 px and a maximum scroll of 2000, any
         * scroll position above 1944 counts as the bottom.
         */
        public boolean isAtBottom() {
            return messageContainer.getMaxScrollContainerY() - getToolbarMinHeight(messageContainer.getContext()) < messageContainer.getScrollContainerY();
        }

        private int getToolbarMinHeight(Context context) {
            return context.getResources().getDimensionPixelSize(com.my.mail.R.dimen.toolbar_min_height);
        }
    }

    public static class MailMessageContainerOnScrollListener implements ScrollRegistry.OnScrollListener {
        private final ToolBarAnimator.InnerScrollListener innerScrollListener;

        public MailMessageContainerOnScrollListener(Context context, ToolBarAnimator.InnerScrollListenerDelegate delegate) {
            innerScrollListener = new ToolBarAnimator.InnerScrollListener(context, delegate);
        }

        @Override
        public ScrollRegistry.ListenerState onScrolled(MailMessageContainer container, int newState, int scrollY) {
            innerScrollListener.onScroll(scrollY);
            // The listener never unregisters itself; every scroll position is forwarded to the
            // toolbar animator.
            return ScrollRegistry.ListenerState.LISTENING;
        }
    }
}
