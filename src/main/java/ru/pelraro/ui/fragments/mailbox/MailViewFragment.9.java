package ru.pelraro.ui.fragments.mailbox;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import com.my.mail.R;
import com.nobu_games.android.view.web.MailWebView;
import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.ui.message.MessageBannerHolder;
import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.plates.NotificationPromoPlate;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.viewmodel.ViewModelObtainer;
import ru.pelraro.march.viewmodel.ViewModelObtainerKt;
import ru.pelraro.portal.app.adapter.di.Portal;
import ru.pelraro.portal.features.SnackbarHost;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.ui.CustomToolbar;
import ru.pelraro.ui.attachmentsgallery.browser.FileSaver;
import ru.pelraro.ui.calendar.CalendarCreateEventDelegate;
import ru.pelraro.ui.datepicker.DateTimePickerDialog;
import ru.pelraro.ui.dialogs.WebViewMenu;
import ru.pelraro.ui.dkim.DkimDelegate;
import ru.pelraro.ui.fragments.adapter.AttachmentsAdapter;
import ru.pelraro.ui.fragments.mailbox.fastreply.FastReplyPresenter;
import ru.pelraro.ui.fragments.mailbox.mailview.MailViewViewModel;
import ru.pelraro.ui.fragments.mailbox.menu.Resolution;
import ru.pelraro.ui.fragments.mailbox.menu.ResolutionApplier;
import ru.pelraro.ui.fragments.mailbox.mutations.MailViewMutationHost;
import ru.pelraro.ui.fragments.mailbox.plates.AbstractPlateDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.FragmentPaymentPlatesDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.PaymentPlatesPresenterFactory;
import ru.pelraro.ui.fragments.mailbox.plates.PlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.ReadMailPlateDelegatesFactory;
import ru.pelraro.ui.fragments.mailbox.plates.calendarInvite.MailCalendarInviteDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.categoryfeedback.MailCategoryFeedbackViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.moneta.MonetaViewDelegate;
import ru.pelraro.ui.fragments.mailbox.plates.officialmail.MoveToAnalyticsManager;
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
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogBuilder;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.printing.PdfPrintAdapter;
import ru.pelraro.util.printing.PdfPrintLoader;
import ru.pelraro.utils.AccessibilityUtils;
import ru.pelraro.utils.CastUtils;

/**
 * Fragment that shows one mail message. It owns the web view, the toolbar menu, the plate
 * delegates and the ad banner, and it serves as callback target for many of those parts.
 */
@LogConfig(logLevel = Level.D, logTag = "MailViewFragment")
@SuppressLint("ValidFragment")
@AndroidEntryPoint
public class MailViewFragment extends Hilt_MailViewFragment implements AttachmentsAdapter.OnAttachClickListener,
        MailWebView.ActionModeListener, BubblePopupWindow.BubbleActionsListener,
        LoaderManager.LoaderCallbacks<String>,
        GetMessageEventCallback,
        MailFooterState.FooterBroker, ContentImagesView,
        MessageRenderStatusListener, Replyable, MailFooterConfiguration.MailFooterContainer,
        FastReplyPresenter.SmartReplyLoadedListener,
        SubmitHandlerListener, MailViewMutationHost, DateTimePickerDialog.DateTimePickerObserver,
        WebEventsInterface.AmpListener,
        AmpBridge.AmpLoadingListener, ToolbarPromoManager.MailView, DialogPromoManager.MailView,
        MailMessageContentProvider, AbstractPlateDelegate.PlateOwner, AbstractPlateDelegate.PlateViewOwner,
        ReceiptViewDelegate.AttachOwner,
        PhishingViewDelegate.PhishingOwner, ParentModeratePlateViewDelegate.ParentModeratePlateOwner,
        MonetaViewDelegate.MessageCategoryProvider,
        FileSaver, FragmentPaymentPlatesDelegate.Listener, OnTranslateListener, MailViewViewModel.View,
        TrustedMailViewDelegate.TrustedMailOwner, MailCategoryFeedbackViewDelegate.CategoryFeedbackOwner,
        PushPromoViewDelegate.PushPromoDelegateOwner,
        SnackbarHost {

    private static final Log log = Log.getLog(MailViewFragment.class);

    private boolean darkThemeEnabled;
    private @Nullable
    AttachInformation attachInformation = null;
    private ToolbarManager toolbarManager;
    private HeaderInfo headerInfo;
    @Nullable
    private HeaderInfoState headerInfoState;
    private MailViewListener mailViewListener;
    @NonNull
    private Resolution resolution;
    private MailWebView webView;
    @Nullable
    private MailMessageContent messageContent;
    private MailViewImagePresenter imagePresenter;
    private final ResourceObserver resourceObserver;
    private FragmentPaymentPlatesDelegate<MailViewFragment> paymentPlatesDelegate;

    @Inject
    ImageLoaderRepository imageLoaderRepository;
    @Inject
    AuthOperationExecutor authOperationExecutor;


    private class OnMenuListener implements ActionBar.OnMenuVisibilityListener {
        @Override
        public void onMenuVisibilityChanged(boolean isVisible) {
            if (isVisible) {
                reportMessageOptionMenuView();
            }
            toolbarPromoManager.onMenuVisibilityChanged(isVisible);
        }

    }

    private DialogPromoManager dialogPromoManager;
    private CommonDataManager dataManager;
    private MailApplication mailApplication;
    private ViewHidingHelper viewHidingHelper;
    private MailViewViewModel viewModel;
    private PdfPrintAdapter pdfPrintAdapter;
    private TranslateSection translateSection;
    private boolean hasSavedState;
    private OnMenuListener menuVisibilityListener;
    private LetterReminderDelegate letterReminderDelegate;
    private CalendarCreateEventDelegate calendarCreateEventDelegate;
    private DkimDelegate dkimDelegate;
    private MessageBannerHolder messageBannerHolder;
    private ViewModelObtainer viewModelObtainer;
    private AbstractPlateDelegate firstPlateDelegate;
    // address of the sender that mute / unmute actions apply to
    private String from;
    private AbstractPlateDelegate secondPlateDelegate;
    private PdfPrintWebViewClient pdfPrintWebViewClient;
    private AbstractPlateDelegate thirdPlateDelegate;
    private AbstractPlateDelegate fourthPlateDelegate;
    private AbstractPlateDelegate fifthPlateDelegate;
    private MailCalendarInviteDelegate calendarInviteDelegate;
    private TaxiDelegate taxiDelegate;
    private PhishingViewDelegate phishingViewDelegate;
    private ParentModeratePlateViewDelegate parentModerateDelegate;
    private TrustedMailViewDelegate trustedMailDelegate;
    private MailCategoryFeedbackViewDelegate categoryFeedbackDelegate;
    private PushPromoViewDelegate pushPromoDelegate;
    private NotificationPromoPlate notificationPromoPlate;
    private ToolbarPromoManager toolbarPromoManager;
    private final FragmentLifecycleLogger lifecycleLogger = new FragmentLifecycleLogger(this);
    /**
     * Lifecycle callbacks are passed to this State object, which starts as INITIALIZATION_STARTED.
     * onViewCreated, onResume and onPause each forward to the current state. Code that replaces
     * the state must keep that forwarding in mind.
     */
    private State state = State.INITIALIZATION_STARTED;
    // state to apply on the next resume
    private State pendingState = null;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ReadDurabilityDelegate readDurabilityDelegate = new ReadDurabilityDelegate();
    private ReadEmailAdBannerStorage adBannerStorage = new ReadEmailAdBannerStorage();
    private Runnable finishRunnable;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        FragmentActivity activity = requireActivity();
        // The obtainer is created in onAttach because the calendar invite delegate below and the
        // translate section in onCreate both take it.
        viewModelObtainer = new ViewModelObtainer(this, this, null);
        mailViewListener = CastUtils.cast(activity, MailViewListener.class);
        pdfPrintWebViewClient = new PdfPrintWebViewClient(this);
        // The show rule added here is removed in onDetach. getShowRule must return a rule the
        // delegate can match on removal.
        getScrollListenerDelegate(activity).addShowRule(getShowRule());
        PlateDelegatesFactory delegatesFactory = new ReadMailPlateDelegatesFactory();

        // The payment plates delegate is created first because its presenter factory is passed to
        // all five plate delegates below.
        paymentPlatesDelegate = new FragmentPaymentPlatesDelegate<>(this, requireActivity(),
                InteractorObtainers.from(this), createAccessCallbacks(activity), authOperationExecutor);
        final PaymentPlatesPresenterFactory paymentPlatesPresenterFactory = paymentPlatesDelegate.getPresenterFactory();
        firstPlateDelegate = delegatesFactory.createFirstPlateDelegate(this, this, requireActivity(), this,
                paymentPlatesPresenterFactory);
        secondPlateDelegate = delegatesFactory.createSecondPlateDelegate(this, this, requireActivity(), paymentPlatesPresenterFactory);
        thirdPlateDelegate = delegatesFactory.createThirdPlateDelegate(this, this, requireActivity(), paymentPlatesPresenterFactory);
        fourthPlateDelegate = delegatesFactory.createFourthPlateDelegate(this, this, requireActivity(), paymentPlatesPresenterFactory);
        fifthPlateDelegate = delegatesFactory.createFifthPlateDelegate(this, this, requireActivity(), this, paymentPlatesPresenterFactory);
        phishingViewDelegate = new PhishingViewDelegate(requireActivity(), this, this);
        parentModerateDelegate = new ParentModeratePlateViewDelegate(requireActivity(), this, this,
                getConfiguration2().getParentModerateConfig().getSettings());
        trustedMailDelegate = new TrustedMailViewDelegate(requireActivity(),
                this, this);
        taxiDelegate = delegatesFactory.createTaxiDelegate(this);
        calendarInviteDelegate = new MailCalendarInviteDelegate(
                requireActivity(),
                imageLoaderRepository,
                this,
                viewModelObtainer,
                this,
                this,
                getConfiguration2(),
                Portal.getComponent("PortalApp")
        );
        log.d("onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ViewModelObtainerKt.obtainViewModel(this, MailViewViewModel.class, this,
                createAccessCallbacks(requireActivity()));
        // Recorded so the toolbar promo manager can tell a restored fragment from a new one.
        hasSavedState = savedInstanceState != null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        imagePresenter = createImagePresenter(new ImageLoaderModeManagerImpl(prefs, getContext()), this);
        final MailAppAnalytics analytics = MailAppDependencies.analytics(requireContext().getApplicationContext());
        categoryFeedbackDelegate = new MailCategoryFeedbackViewDelegate(requireActivity(), prefs,
                analytics, this, this,
                ViewModelObtainerKt.createViewModelObtainer(this), getAccessCallbacks());
        pushPromoDelegate =
                new PushPromoViewDelegate(requireActivity(), analytics, this, this,
                ViewModelObtainerKt.createViewModelObtainer(this), getConfiguration2());
        if (savedInstanceState != null) {
            // Only keys written in onSaveInstanceState are read back. The stored value is cast to
            // Attach, so anything else saved under "selected_attach" throws ClassCastException. A
            // missing key gives null, which is allowed.
            attachInformation = (Attach) savedInstanceState.getSerializable("selected_attach");

            setMenuVisibility(savedInstanceState.getBoolean("menu_visibility"));

            MailViewImagePresenterImpl.State imageLoaderPresenterState =
                    (MailViewImagePresenterImpl.State) savedInstanceState.getParcelable("extra_image_loader_state");
            if (imageLoaderPresenterState != null) {
                imagePresenter.restoreState(imageLoaderPresenterState);
            }

            // Plate delegates exist here because onAttach runs before onCreate. They restore in
            // the same order they save in onSaveInstanceState.
            firstPlateDelegate.restoreState(savedInstanceState);
            secondPlateDelegate.restoreState(savedInstanceState);
            thirdPlateDelegate.restoreState(savedInstanceState);
            fourthPlateDelegate.restoreState(savedInstanceState);
            fifthPlateDelegate.restoreState(savedInstanceState);
            headerInfo = savedInstanceState.getParcelable("extra_mail_header_info");
            headerInfoState = savedInstanceState.getParcelable("extra_header_info_state");
        }

        // This runs even when there is no saved state, so it receives a null bundle on first
        // creation. The flag is saved under "extra_dark_theme_in_mail".
        restoreDarkTheme(savedInstanceState);

        // The application context must be a MailApplication, or this cast throws.
        mailApplication = (MailApplication) getActivity().getApplicationContext();
        toolbarPromoManager = new ToolbarPromoManager(this, hasSavedState);
        dialogPromoManager = DialogPromoManager.Companion.create(getMailApplication());
        dataManager = CommonDataManager.getInstance(getActivity());
        notificationPromoPlate = new NotificationPromoPlate(getMailApplication());
        readArguments();
        setHasOptionsMenu(true);
        letterReminderDelegate = new LetterReminderDelegate(this);

        calendarCreateEventDelegate = new CalendarCreateEventDelegate(this, dataManager,
                analytics, dataManager.getNetworkManager());
        dkimDelegate = new DkimDelegate(getActivity(), getConfiguration2());
        translateSection = new TranslateSection(this, this, viewModelObtainer,
                getMailMessageId2(), getAccessCallbacks(), prefs);
        // The options menu is refreshed only after the delegates it depends on have been created.
        updateOptionsMenu();
        processDeeplinkSmartReplies();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Only the mail web view gets a context menu. Other views return without adding items.
        if (v.getId() != webView.getId()) {
            return;
        }
        WebViewMenu.Creator creator = new WebViewMenu.Creator();
        final String extra = getHitTestExtra();
        final int type = getHitTestType();

        // Checks run in order and the first match decides the menu. A hit that matches none of
        // them shows no context menu at all.
        if (hasValue(extra, type)) {
            addEmailMenuItems(creator, extra, type);
        } else if (isWebUrlOfType(extra, type)) {
            fillLinkActions(creator, extra, type);
        } else if (isValidWebUrl(extra, type)) {
            if (isSpecialUrl(extra)) {
                fillLinkMenu(creator, extra, extra, type);
            } else {
                fillImageMenu(creator, extra, extra, type);
            }
        } else {
            return;
        }
        showContextMenu(creator);
    }

    @Override
    public Loader<String> onCreateLoader(int id, Bundle args) {
        // TextUtils.isEmpty covers both null and "", so the PDF always gets a non-empty title from
        // the placeholder string.
        String subject = getMailMessageContent().getSubject();
        if (TextUtils.isEmpty(subject)) {
            subject = getString(R.string.mailbox_mailmessage_empty_subject);
        }
        return new PdfPrintLoader(getMailApplication(), pdfPrintAdapter, subject);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The menu is built only while this fragment is visible. It is cleared first so items from
        // other menus do not pile up before the toolbar menu and the additional actions are
        // inflated.
        if (isVisible()) {
            menu.clear();
            menuInflater.inflate(toolbarManager.getToolbarConfiguration().getMenuResId(), menu);
            menuInflater.inflate(R.menu.mailview_additional_actions, menu);
            super.onCreateOptionsMenu(menu, menuInflater);
            ActionBar supportBar = getSupportBar();
            // The listener is added only once. The null check stops a second copy on every menu
            // rebuild. onDestroyOptionsMenu removes it and resets the field, so the next menu
            // creation registers again.
            if (supportBar != null && menuVisibilityListener == null) {
                supportBar.addOnMenuVisibilityListener(menuVisibilityListener = new OnMenuListener());
            }
            for (int i = 0; i < menu.size(); i++) {
                MenuItem item = menu.getItem(i);
                Drawable drawable = item.getIcon();
                if (drawable != null) {
                    // Every item with an icon is tinted with the toolbar's icon color for the
                    // false variant. Items without an icon are skipped.
                    DrawableCompat.setTint(drawable, toolbarManager.getToolbarConfiguration().getIconColor(false));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log.d("onDestroy");
        imagePresenter.onDestroy();
        // If read-time tracking is still running when the fragment is destroyed, the elapsed
        // duration is reported here so it is not lost.
        if (readDurabilityDelegate.isTracking()) {
            trackReadDuration(readDurabilityDelegate.getDuration());
        }
    }

    @Override
    public void onDestroyOptionsMenu() {
        if (menuVisibilityListener != null) {
            ActionBar supportBar = getSupportBar();
            if (supportBar != null) {
                supportBar.removeOnMenuVisibilityListener(menuVisibilityListener);
            }
            // The field is reset even when no action bar is available, so a later
            // onCreateOptionsMenu can register a fresh listener.
            menuVisibilityListener = null;
        }
        super.onDestroyOptionsMenu();
    }

    @Override
    public void onDestroyView() {
        log.d("onDestroyView");
        dismissProgressDialog2();
        // The resource observer is unregistered together with the view, so no updates arrive for a
        // torn-down view.
        dataManager.unregisterObserver(resourceObserver);
        if (webView != null) {
            // The web view is removed from its parent before destroy() and then the field is
            // nulled. A later onDestroyView, or code checking for null, then skips it.
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        viewHidingHelper = null;
        // Plate delegates release their views in the same order they were created and saved.
        firstPlateDelegate.onDestroyView();
        secondPlateDelegate.onDestroyView();
        thirdPlateDelegate.onDestroyView();
        fourthPlateDelegate.onDestroyView();
        fifthPlateDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes any pending finishRunnable so it cannot run on the main thread after the
        // fragment is detached.
        mainHandler.removeCallbacks(finishRunnable);
        // Pairs with addShowRule in onAttach.
        getScrollListenerDelegate(getActivity()).removeShowRule(getShowRule());
        // Releases the print client created in onAttach.
        pdfPrintWebViewClient.release();
        log.d("onDetach");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // A disallowed action still consumes the click and shows a notice. The promo manager is
        // not told about it.
        if (!isToolbarActionAllowed(id)) {
            showActionDisabledNotification();
            return true;
        }
        toolbarPromoManager.onMenuItemSelected(id);
        switch (id) {
            // Sets RESULT_CANCELED before going back so the caller sees the letter was closed
            // without an action.
            case android.R.id.home:
                getActivity().setResult(Activity.RESULT_CANCELED);
                getActivity().onBackPressed();
                return true;
            case R.id.toolbar_mailview_action_change_cat:
                showChangeCategoryDialog(Configuration.CategoryChangeBehavior.ViewType.DOTS);
                return true;
            case R.id.toolbar_mailview_action_remind:
                letterReminderDelegate.showReminderDialog();
                return true;
            case R.id.toolbar_mailview_action_create_event:
                calendarCreateEventDelegate.createEvent(headerInfo, messageContent);
                return true;
            case R.id.toolbar_mailview_action_move:
                showMoveToFolderDialog();
                MoveToAnalyticsManager.trackMoveTo(messageContent);
                return true;
            case R.id.toolbar_mailview_action_toggle_dark_mode:
                toggleDarkTheme();
                return true;
            case R.id.toolbar_mailview_action_translate_letter: {
                // The analytics event fires even when there is no content yet. Without content, or
                // with an empty formatted body, nothing is translated, but the click is still
                // consumed.
                MailAppDependencies.analytics(requireContext()).onMailTranslateMenuOptionClicked();
                MailMessageContent content = messageContent;
                if (content == null) {
                    return true;
                } else {
                    final String body = content.getFormattedBodyHtml();
                    if (!TextUtils.isEmpty(body)) {
                        translateSection.translate(body, true);
                    }
                    return true;
                }
            }
            case R.id.toolbar_mailview_action_share_all_attachments:
                refreshMessageState();
                return true;
            case R.id.toolbar_mailview_action_save_as_pdf:
                // On Android P (API 28) and newer, saving as PDF goes through printing. Older
                // versions use the separate PDF path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    printMail();
                } else {
                    saveAsPdf();
                }
                return true;
            case R.id.toolbar_mailview_action_save_to_cloud:
                saveAttachesToCloud();
                return true;
            case R.id.toolbar_mailview_action_save_all_attachments:
                saveAttachments();
                return true;
            case R.id.toolbar_mailview_action_print:
                printMail();
                return true;
            case R.id.toolbar_mailview_action_delete:
                // headerInfo is dereferenced here, so delete requires the header to be loaded.
                log.d("mMailHeader.getMailMessageId() " + headerInfo.getMailMessageId());
                onDeleteClicked();
                trustedMailDelegate.trackAction(TrustedAnalyticsType.Delete.INSTANCE, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_archive:
                archiveMessage();
                trustedMailDelegate.trackAction(TrustedAnalyticsType.Archive.INSTANCE, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_spam:
                showMarkSpamDialog();
                trustedMailDelegate.trackAction(TrustedAnalyticsType.Spam.INSTANCE, getMailMessageContent());
                return true;
            case R.id.toolbar_mailview_action_unspam:
                markNotSpam();
                return true;
            case R.id.toolbar_mailview_action_mute:
                // Mute and unmute act on the sender address in from.
                notifyContactAction(from, true);
                return true;
            case R.id.toolbar_mailview_action_unmute:
                notifyContactAction(from, false);
                return true;
            case R.id.toolbar_mailview_action_unsubscribe:
                showUnsubscribeDialog();
                return true;
            case R.id.toolbar_mailview_action_redirect: {
                redirectMail();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
        // Unlike onResume and onViewCreated, the state is notified here after the superclass has
        // paused.
        state.onPause(this);
        // On every pause the exit transition is replaced with a fade-out and no enter animation.
        getActivity().overridePendingTransition(0, R.anim.fade_out);
        // An ad request is made before the banner is paused, and only when a banner holder exists.
        // onResume resumes the same banner.
        if (messageBannerHolder != null) {
            requestMessageAd();
            messageBannerHolder.getBanner().pause();
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Nothing is prepared while hidden. When visible, headerInfo must be non-null because its
        // subject is logged.
        if (isVisible()) {
            mailViewListener.onOptionsMenuPrepared();
            log.d(new LogBuilder("onPrepareOptionsMenu").addString("subject", headerInfo.getSubject()).build());
            // The resolution decides which actions the menu shows. The translate item below is
            // only ever switched on, and only when the configuration enables it.
            new ResolutionApplier(getMailApplication()).apply(menu, resolution);
            toolbarPromoManager.onPrepareMenu(menu);
            if (getConfiguration2().isTranslateLetterEnabled()) {
                MenuItem translateMenuItem = menu.findItem(R.id.toolbar_mailview_action_translate_letter);
                if (translateMenuItem != null) {
                    translateMenuItem.setVisible(true);
                }
            }
            updateToolbarMenu(menu);

            // The promo manager is told after the resolution and toolbar updates, so it sees the
            // final menu.
            toolbarPromoManager.onResolutionApplied(resolution);

            // With accessibility enabled, focus moves to the toolbar title once the menu is ready.
            if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
                final CustomToolbar toolbar = requireActivity().findViewById(R.id.toolbar);
                if (toolbar != null) {
                    AccessibilityUtils.requestAccessibilityFocus(toolbar.getTitleView(), getViewLifecycleOwner());
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The contact is added after any permission result, whatever the request code or grant
        // outcome.
        addContact2();
    }

    @Override
    @SuppressLint("NewApi")
    public void onResume() {
        // The state sees onResume before super.onResume, while a pending state is applied only
        // after it. The pending state is cleared right away so it is applied once per stored
        // value.
        state.onResume(this);
        super.onResume();
        if (pendingState != null) {
            applyState2(pendingState);
            pendingState = null;
        }
        imagePresenter.onResume();
        if (messageBannerHolder != null) {
            messageBannerHolder.getBanner().resume();
        }
        adBannerStorage.onResume();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onSaveInstanceState(Bundle outState) {
        // The ad banner storage saves its state before the superclass saves the fragment state.
        adBannerStorage.onSaveState();
        super.onSaveInstanceState(outState);
        // Each key here must match the one read in onCreate. Renaming only one side silently drops
        // that piece of state after recreation.
        outState.putSerializable("selected_attach", attachInformation);
        outState.putBoolean("menu_visibility", isMenuVisible());
        outState.putBoolean("extra_dark_theme_in_mail", darkThemeEnabled);
        outState.putParcelable("extra_mail_header_info", headerInfo);
        outState.putParcelable("extra_header_info_state", headerInfoState);
        outState.putParcelable("extra_image_loader_state", imagePresenter.saveState());
        firstPlateDelegate.saveState(outState);
        secondPlateDelegate.saveState(outState);
        thirdPlateDelegate.saveState(outState);
        fourthPlateDelegate.saveState(outState);
        fifthPlateDelegate.saveState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The state is notified before super.onViewCreated, so it runs before anything the base
        // class does at that point.
        state.onViewCreated(this);
        super.onViewCreated(view, savedInstanceState);
    }

}
