/*
 * Base screen for mail activities that wires together access control, push-intent handling and
 * navigation to the read screen. onCreate builds a CommonDataManager, a shared
 * CompositeAccessProcessor and InteractorAccessor, and a BaseViewImpl, and from them an
 * AccessPresenter that receives many of the access, permission and folder callbacks. Intents from
 * push notifications or folder previews clear their notifications and have their account and
 * folder checked through checkIntentAccessibility, which ChangeAccountAccessEvent runs as part of
 * an access check. A pending sign-in SetAccountEvent survives recreation through the saved state
 * and is settled when the sign-in dialog reports back through onDialogResult.
 */
package ru.pelraro.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import ru.pelraro.config.translations.DynamicStringsFactoryInstaller;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.deeplink.DeeplinkInteractor;
import ru.pelraro.deeplink.DeeplinkObserver;
import ru.pelraro.deeplink.InternalDeeplinkNavigation;
import ru.pelraro.interactor.InteractorFactoryCreator;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessEvent;
import ru.pelraro.logic.content.AccessibilityErrorDelegate;
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AuthDialogInvoker;
import ru.pelraro.logic.content.CompositeAccessProcessor;
import ru.pelraro.logic.content.EmptyCallHandler;
import ru.pelraro.logic.content.FragmentAccessEvent;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.SetAccountEvent;
import ru.pelraro.logic.content.SimpleAccessor;
import ru.pelraro.logic.content.impl.ActionBuilderImpl;
import ru.pelraro.logic.content.impl.CommonDataManager;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.profile.AuthOperationExecutor;
import ru.pelraro.logic.share.NewMailParameters;
import ru.pelraro.logic.sync.AppSettingsSync;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.mailapp.service.MailServiceImpl;
import ru.pelraro.march.interactor.InteractorObtainers;
import ru.pelraro.march.internal.storage.DependencyObtainer;
import ru.pelraro.march.internal.storage.DependencyStorageObtainer;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.portal.ui.HeaderInfoState;
import ru.pelraro.presenter.PresenterFactory;
import ru.pelraro.presenter.PresenterFactoryCreator;
import ru.pelraro.ui.base.AccessPresenter;
import ru.pelraro.ui.base.BaseErrorResolver;
import ru.pelraro.ui.base.BaseViewImpl;
import ru.pelraro.ui.dialogs.ResultReceiverDialog;
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog;
import ru.pelraro.ui.fragments.InteractorAccessor;
import ru.pelraro.ui.fragments.mailbox.AbstractAccessFragment;
import ru.pelraro.ui.fragments.mailbox.AccessorHolder;
import ru.pelraro.ui.fragments.mailbox.MailViewFragment;
import ru.pelraro.ui.fragments.mailbox.SmartReplyFragmentParams;
import ru.pelraro.ui.fragments.utils.ActivityResumedUtil;
import ru.pelraro.ui.settings.ProtectionSettingsActivity;
import ru.pelraro.ui.writemail.WriteActivity;
import ru.pelraro.util.DarkThemeStateHandler;
import ru.pelraro.util.DaysOfUsageCounter;
import ru.pelraro.util.DetachableRegistryImpl;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.NotificationMeta;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.SdkUtils;
import ru.pelraro.utils.lifecycle.OnTopStateListener;
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

@LogConfig(logLevel = Level.D, logTag = "BaseMailActivity")
@AndroidEntryPoint
public class BaseMailActivity extends Hilt_BaseMailActivity implements FolderPasswordDialogHost,
        ResultReceiverDialog.DialogResultReceiver, OnTopStateListener, BaseErrorResolver, AccessorHolder,
        AuthDialogInvoker, AccessibilityErrorDelegateProvider {

    private static final Log LOG = Log.getLog(BaseMailActivity.class);
    /**
     * Process-wide data manager taken in onCreate; it is null until then, so getDataManager
     * returns null if called earlier.
     */
    private  CommonDataManager dataManager;
    /**
     * Account event waiting for the sign-in dialog's answer: set by setPendingAccountEvent, saved
     * in onSaveInstanceState, restored in onCreate, and cleared once onDialogResult handles the
     * SIGN_IN_DIALOG result.
     */
    private SetAccountEvent pendingAccountEvent;
    private BundleAnalyzer bundleAnalyzer;
    private DarkThemeStateHandler darkThemeStateHandler;
    /**
     * State of the mail the screen shows; stays null until setHeaderInfoState, and
     * applyHeaderInfoState replaces it with a handled copy.
     */
    @Nullable
    private HeaderInfoState headerInfoState;
    @Inject
    SSLCertificatesManager sslCertificatesManager;
    /**
     * Created in onCreate before super.onCreate; the accessor, permission and folder methods below
     * delegate to it, so they must not run before onCreate.
     */
    protected AccessPresenter accessPresenter;

    private PresenterFactory presenterFactory;
    private PortalManager portalManager;
    private BaseViewImpl baseView;

    @Inject
    DeeplinkInteractor deeplinkInteractor;
    @Inject
    UniversalLinkManager universalLinkManager;
    @Inject
    AuthOperationExecutor authOperationExecutor;
    /**
     * Registered for internal deeplinks in onResume only when shouldRegisterDeeplinkObserver
     * returns true, and removed again in onPause; it reacts only to the WebView update deeplink,
     * by showing the update dialog, and ignores every other deeplink.
     */
    private final DeeplinkObserver deeplinkObserver = new DeeplinkObserver() {
        @Override
        public void onDeeplinkOpened(@NonNull Uri deeplink) {
            if (deeplink.equals(InternalDeeplinkNavigation.WEBVIEW_UPDATE)) {
                Locator.from(BaseMailActivity.this).locate(WebViewUpdateDialogCreator.class)
                        .show(BaseMailActivity.this);
            }
        }
    };

    protected boolean isLaunchedFromPush() {
        return isPushMessageIntent(this, getIntent());
    }

    /**
     * True when the intent carries one of the three push actions or has the boolean extra
     * from_push set; a null intent gives false. It is static so other components can test an
     * intent without an activity instance.
     */
    public static boolean isPushMessageIntent(Context context, Intent intent) {
        return intent != null &&
                (context.getString(com.my.mail.R.string.action_show_push_message).equals(intent.getAction())
                        || context.getString(com.my.mail.R.string.action_show_push_message_in_folder).equals(intent.getAction())
                        || context.getString(com.my.mail.R.string.action_show_push_thread_message).equals(intent.getAction())
                        || intent.getBooleanExtra("from_push", false));
    }

    /**
     * A null intent or a null action gives false instead of throwing.
     */
    private boolean isOpenMessagesFolderIntent(Intent intent) {
        return intent != null && intent.getAction() != null && intent.getAction().equals(getString(com.my.mail.R.string.action_open_messages_folder));
    }

    /**
     * Subclasses return true to receive internal deeplinks while resumed; the default keeps the
     * observer unregistered.
     */
    protected boolean shouldRegisterDeeplinkObserver() {
        return false;
    }

    /**
     * A reply intent needs both the reply action and non-empty reply input; the action alone is
     * not enough.
     */
    private boolean isReplyIntent() {
        String action = getIntent().getAction();
        return getString(com.my.mail.R.string.action_reply).equals(action) && hasReplyInput(getIntent());
    }

    /**
     * Missing and empty reply input both count as no input, since TextUtils.isEmpty treats null as
     * empty.
     */
    public static boolean hasReplyInput(Intent intent) {
        return !TextUtils.isEmpty(MailServiceImpl.getReplyInput(intent));
    }

    @Override
    @NonNull
    public InteractorAccessor getInteractorAccessor() {
        return accessPresenter.getInteractorAccessor();
    }

    @Override
    public boolean hasPendingAccess() {
        return accessPresenter.hasPendingAccess();
    }

    @Override
    public boolean isAccessGranted() {
        return accessPresenter.isAccessGranted();
    }

    @Override
    @NonNull
    public SimpleAccessor getSimpleAccessor() {
        return accessPresenter.getSimpleAccessor();
    }

    /**
     * Runs the screen's own event once the access checks pass.
     */
    protected void runAccessEvent(AccessEvent event) {
        getSimpleAccessor().access(event);
    }

    /**
     * Returns true only when the read screen was started; for drafts it opens WriteActivity with
     * the header wrapped in NewMailParameters and returns false.
     */
    private boolean startMailView(HeaderInfo headerInfo, MailViewFragment.GetMessageEvent event, HeaderInfoState state) {
        // drafts are opened in the editor instead of the read screen
        if (headerInfo.getFolderId() == 500001L) {
            startActivity(WriteActivity.createIntentForActionRes(this, com.my.mail.R.string.action_draft)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .putExtra("extra_new_mail_params", (Serializable) new NewMailParameters.Builder().setHeaderInfo(headerInfo).build()));
            return false;
        }
        // When an event is given, it reaches the read screen through the registry key from
        // createTransitionExtras; the header state travels along as an extra.
        Intent intent = buildViewIntent(headerInfo);
        if (event != null) {
            intent.putExtras(createTransitionExtras(event));
        }
        intent.putExtra("current_header_state", state);
        startReadActivity(intent);
        return true;
    }

    /**
     * Started for a result under READ_MAIL, with the fade-in animation replacing the default
     * transition.
     */
    private void startReadActivity(Intent intent) {
        startActivityForResult(intent, RequestCode.READ_MAIL);
        overridePendingTransition(com.my.mail.R.anim.fade_in, com.my.mail.R.anim.stub_anim);
    }

    public boolean openMailView(MailViewFragment.GetMessageEvent event, HeaderInfoState state) {
        return startMailView(event.getHeaderInfo(), event, state);
    }

    public boolean openMailViewFromInfo(HeaderInfo headerInfo, HeaderInfoState state) {
        return startMailView(headerInfo, null, state);
    }

    /**
     * Runs the framework back handling directly, bypassing this class's onBackPressed, which would
     * otherwise route the press through ActivityResumedUtil again.
     */
    private void bypassBackPress() {
        super.onBackPressed();
        LOG.d("By pass back pressed " + this);
    }

    /**
     * Error pushes clear the error notification for the profile_id extra; reply intents close the
     * smart-reply notification of the header's message; any other push clears the notifications of
     * the header's account, and does nothing when the intent carries no header.
     */
    private void clearPushNotifications() {
        Intent intent = getIntent();
        if (isErrorPushIntent()) {
            String accountName = intent.getStringExtra("profile_id");
            NotificationHandler.from(this).clearErrorNotification(accountName);
        } else if (isReplyIntent()) {
            HeaderInfo headerInfo = getHeaderInfoFromIntent();
            NotificationHandler.from(this).closeNotificationWithSmartReply(headerInfo.getAccountName(), headerInfo.getMailMessageId());
        } else {
            HeaderInfo headerInfo = getHeaderInfoFromIntent();
            if (headerInfo != null) {
                ClearNotificationParams.Builder builder = new ClearNotificationParams.Builder(headerInfo.getAccountName());
                NotificationHandler.from(this).clearNotification(builder.build());
            }
        }
    }

    /**
     * Protection is on only when it is enabled and not suspended; for example, enabled but
     * suspended turns it off.
     */
    public static void applyProtectionSettings(Activity activity) {
        SdkUtils.setScreenProtection(activity, ProtectionSettingsActivity.isProtectionEnabled(activity) && !ProtectionSettingsActivity.isProtectionSuspended(activity));
    }

    /**
     * Runs the event through the accessor with itself as handler, detaches it, and parks it in the
     * DetachableRegistry. Only the registry's integer key, written as a string, goes into the
     * bundle, so the read screen receives a key rather than the event itself.
     */
    private Bundle createTransitionExtras(MailViewFragment.GetMessageEvent event) {
        SimpleAccessor simpleAccessor = getSimpleAccessor();
        simpleAccessor.access(event, event);
        event.onDetach();
        Bundle bundle = new Bundle();
        DetachableRegistryImpl detachableRegistry = DetachableRegistryImpl.from(this);
        bundle.putString("extra_mail_view_transition", String.valueOf(detachableRegistry.register(event).intValue()));
        return bundle;
    }

    /**
     * Throws AccessibilityException when no profile matches the account address; otherwise it
     * hands the profile to dataManager and sets the folder id there.
     */
    protected void checkFolderAccessibility(final String accountName, long folderId) throws AccessibilityException {
        final MailboxProfile profile = dataManager.findProfileByEmail(accountName);
        if (profile == null) {
            throw new AccessibilityException();
        }
        dataManager.removeProfile(profile);
        dataManager.setFolderId(folderId);
    }

    /**
     * Push intents first clear their notifications. Error pushes take the account and folder from
     * profile_id and folder_id, with the folder defaulting to 0. Other pushes use the header's
     * account and folder and are skipped when there is no header. Open-folder intents are checked
     * only when the extras hold a non-null account. Any other intent passes with no checks.
     */
    protected void checkIntentAccessibility() throws AccessibilityException {
        Intent intent = getIntent();
        if (isPushMessageIntent(this, intent)) {
            clearPushNotifications();
            if (isErrorPushIntent()) {
                checkFolderAccessibility(intent.getStringExtra("profile_id"), intent.getLongExtra("folder_id", 0));
            } else {
                HeaderInfo headerInfo = getHeaderInfoFromIntent();
                if (headerInfo != null) {
                    checkFolderAccessibility(headerInfo.getAccountName(), headerInfo.getFolderId());
                }
            }
        } else if (isOpenMessagesFolderIntent(intent)) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                if (bundle.containsKey("account")) {
                    final String accountNameFromFolderPreviewNotification = bundle.getString("account");
                    if (accountNameFromFolderPreviewNotification != null) {
                        checkFolderAccessibility(bundle.getString("account"), bundle.getLong("folder_id"));
                    }
                }
            }
        }
    }

    @Nullable
    private HeaderInfo getHeaderInfoFromIntent() {
        // Null when the intent carries no header extra.
        return getIntent().getParcelableExtra("extra_mail_header_info");
    }

    @Override
    public void finish() {
        LOG.d("finish() ");
        super.finish();
        clearTransitionAnimation();
    }

    protected void clearTransitionAnimation() {
        overridePendingTransition(0, 0);
    }

    @Keep
    protected boolean isLaunchFromPushSmartReplyChoice() {
        Intent intent = getIntent();
        return intent != null && hasReplyInput(intent) && MailServiceImpl.isSmartReplyFromNotification(intent);
    }

    /**
     * Either source is enough: the notification meta when it is present, or the
     * SmartReplyFragmentParams extra. A null intent gives false.
     */
    protected boolean hasSmartReplyStage() {
        Intent intent = getIntent();

        if (intent == null) {
            return false;
        }

        boolean metaResult = MailServiceImpl.hasMeta(intent) && MailServiceImpl.hasStageSmartReply(intent);
        SmartReplyFragmentParams smartReplyFragmentParams = intent.getParcelableExtra("extra_smart_reply_params");
        boolean extraResult = smartReplyFragmentParams != null && smartReplyFragmentParams.hasStageSmartReply();

        return metaResult || extraResult;
    }

    /**
     * Checks the same two sources as hasSmartReplyStage, this time for the default smart-reply
     * flag.
     */
    protected boolean isDefaultSmartReplyIntent() {
        Intent intent = getIntent();

        if (intent == null) {
            return false;
        }

        boolean metaResult = MailServiceImpl.hasMeta(intent) && MailServiceImpl.extractIsDefaultSmartReply(intent);
        SmartReplyFragmentParams smartReplyFragmentParams = intent.getParcelableExtra("extra_smart_reply_params");
        boolean extraResult = smartReplyFragmentParams != null && smartReplyFragmentParams.isDefaultSmartReply();

        return metaResult || extraResult;
    }

    /**
     * Reads the NotificationMeta extra directly; true when either it or the params extra reports
     * smart replies.
     */
    protected boolean hasSmartReplyInIntent() {
        NotificationMeta notificationMeta = (NotificationMeta) getIntent().getSerializableExtra("extra_notification_meta");
        boolean metaResult = notificationMeta != null && notificationMeta.getHasSmartReplies();
        SmartReplyFragmentParams smartReplyFragmentParams = getIntent().getParcelableExtra("extra_smart_reply_params");
        boolean extraResult = smartReplyFragmentParams != null && smartReplyFragmentParams.hasSmartReply();
        return metaResult || extraResult;
    }

    @Override
    public void onDialogResult(RequestCode code, int resultCode, Intent data) {
        if (code == RequestCode.SIGN_IN_DIALOG && pendingAccountEvent != null) {
            if (resultCode == Activity.RESULT_OK) {
                UpdateCredentialsDialog.UpdateCredentialsActions action =
                        (UpdateCredentialsDialog.UpdateCredentialsActions) data.getSerializableExtra("extra_item_click_action");
                handleUpdateCredentialsAction(action);
            } else {
                pendingAccountEvent.onCancelButtonClick();
            }
            pendingAccountEvent = null;
        }
    }

    /**
     * The event is stored before it runs through the accessor, so the dialog result can find it
     * later; the event also serves as its own handler.
     */
    protected void setPendingAccountEvent(SetAccountEvent event) {
        pendingAccountEvent = event;
        getSimpleAccessor().access(pendingAccountEvent, pendingAccountEvent);
    }

    /**
     * Any action other than SIGN_IN or DISCONNECT is treated as cancel.
     */
    private void handleUpdateCredentialsAction(UpdateCredentialsDialog.UpdateCredentialsActions action) {
        switch (action) {
            case SIGN_IN: {
                pendingAccountEvent.onSignInButtonClick();
                break;
            }
            case DISCONNECT: {
                pendingAccountEvent.onDisconnectButtonClick();
                break;
            }
            default: {
                pendingAccountEvent.onCancelButtonClick();
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        LOG.d("On back pressed " + this);
        // The actual back press is handed to ActivityResumedUtil, whose action runs
        // bypassBackPress.
        ActivityResumedUtil.from(this).withAction(new Runnable() {
            @Override
            public void run() {
                bypassBackPress();
            }
        }).execute();
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        LOG.d("onCreate " + this);
        DynamicStringsFactoryInstaller.install(this);
        portalManager = Locator.locate(this, PortalManager.class);
        bundleAnalyzer = new BundleAnalyzer(this);
        dataManager = CommonDataManager.getInstance(getApplicationContext());
        LOG.d("onCreate, saveInstanceState = " + saveInstanceState);
        // The processor and the interactor accessor are obtained for this activity from
        // DependencyStorageObtainer, with a creator that supplies a new instance when the storage
        // has none.
        final CompositeAccessProcessor accessProcessor = DependencyStorageObtainer.INSTANCE
                .obtain(this, CompositeAccessProcessor.class, new DependencyObtainer.Creator<CompositeAccessProcessor>() {
                    @Override
                    public CompositeAccessProcessor create() {
                        return new CompositeAccessProcessor();
                    }
                });
        baseView = new BaseViewImpl(this, accessProcessor, dataManager, this);
        InteractorAccessor interactorAccessor = DependencyStorageObtainer.INSTANCE
                .obtain(this, InteractorAccessor.class, new DependencyObtainer.Creator<InteractorAccessor>() {
                    @Override
                    public InteractorAccessor create() {
                        return new InteractorAccessor(dataManager);
                    }
                });
        // The presenter and everything it needs are built before super.onCreate, so they are ready
        // if fragments recreated inside super.onCreate reach the accessor methods.
        accessPresenter = new AccessPresenter(accessProcessor, interactorAccessor, baseView);
        // A recreated screen reattaches its saved account event; a fresh start instead counts a
        // day of usage and schedules a settings sync for the active profile.
        if (saveInstanceState != null) {
            //restore pending account event
            pendingAccountEvent = (SetAccountEvent) saveInstanceState.getSerializable("set_account_event");
            if (pendingAccountEvent != null) {
                pendingAccountEvent.onAttach(this);
            }
        } else {
            DaysOfUsageCounter.update(this);
            final AppSettingsSync appSettingsSync = AppSettingsSync.from(this);
            appSettingsSync.schedule(dataManager.getActiveContext().getProfile());
        }
        super.onCreate(saveInstanceState);
        // Uses getInteractorAccessor, so it must come after the presenter is constructed.
        presenterFactory = PresenterFactoryCreator.create(this,
                InteractorFactoryCreator.create(this, InteractorObtainers.from(this), getInteractorAccessor()));

        darkThemeStateHandler = new DarkThemeStateHandler(this);
        // The presenter restores its state only after super.onCreate has run.
        if (saveInstanceState != null) {
            accessPresenter.onRestoreState();
        }
        if (isLaunchedFromPush()) {
            clearPushNotifications();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the pending account event from this activity; a recreated screen reattaches it
        // in onCreate when it was saved.
        super.onDestroy();
        accessPresenter.onDestroy();
        if (pendingAccountEvent != null) {
            pendingAccountEvent.onDetach();
        }
        LOG.d("onDestroy " + this);
    }

    @Override
    protected void onPause() {
        // The deeplink observer is removed before super.onPause, pairing the registration in
        // onResume; the presenter refreshes afterwards.
        getDeeplinkInteractor().removeObserver(deeplinkObserver);
        super.onPause();
        accessPresenter.refresh();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = false;
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                break;
            }
        }
        onPermissionResult(granted);
    }

    /**
     * Translates the permission list into platform names and uses the RequestCode's id as the
     * integer request code.
     */
    protected void requestAppPermissions(List<Permission> permissions, RequestCode requestCode) {
        final int requestCodeId = requestCode.id();
        final String[] permissionsToNames = Permission.permissionsToNames(this, permissions);
        requestPermissions(permissionsToNames, requestCodeId);
    }

    public void onPermissionResult(boolean success) {
        accessPresenter.onPermissionsResult(success);
    }

    @Override
    protected void onResume() {
        // On each resume the theme is updated, the presenter refreshed, screen protection
        // reapplied so settings changes take effect, and only then is the presenter told it
        // resumed.
        super.onResume();
        updateDarkTheme();
        LOG.d("onResume");
        if (shouldRegisterDeeplinkObserver()) {
            getDeeplinkInteractor().addObserver("internal", deeplinkObserver);
        }
        accessPresenter.refresh();
        applyProtectionSettings(this);
        accessPresenter.onResume();
    }

    protected void updateDarkTheme() {
        darkThemeStateHandler.update();
    }

    /**
     * The presenter learns of the folder before the onFolderChanged hook runs.
     */
    public void selectFolder(MailBoxFolder folder) {
        accessPresenter.selectFolder(folder);
        onFolderChanged(folder);
    }

    /**
     * The folder the screen shows changed.
     */
    protected void onFolderChanged(MailBoxFolder folder) {
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        onActivityStateRestored();
    }

    /**
     * Called once the state of a recreated screen is restored.
     */
    public void onActivityStateRestored() {
    }

    /**
     * The header of the mail the screen shows; null when it shows none.
     */
    @Nullable
    protected HeaderInfo getSelectedHeaderInfo() {
        return null;
    }

    @Nullable
    protected HeaderInfoState getHeaderInfoState() {
        return headerInfoState;
    }

    protected void setHeaderInfoState(@Nullable HeaderInfoState state) {
        headerInfoState = state;
    }

    /**
     * Marks the state of the shown mail handled, so that it is applied once.
     */
    protected void applyHeaderInfoState() {
        // Keeps the mail id and sets the handled flag; for example, a state for mail 42 becomes a
        // new state for mail 42 flagged true. Nothing happens when no state is set.
        if (headerInfoState != null) {
            headerInfoState = new HeaderInfoState(headerInfoState.getMailId(), true);
        }
    }

    protected void invalidateToolbar() {
        invalidateOptionsMenu();
    }

    protected boolean isLandscapeMode(Activity activity) {
        return activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Called after the read screen of a mail was opened from this one.
     */
    protected void onReadMailStarted() {
    }

    protected View getContentView() {
        return findViewById(android.R.id.content);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The event is put into the bundle before super saves fragment state, and bundleAnalyzer
        // inspects the finished bundle afterwards.
        LOG.d("onSaveInstanceState " + this);
        //save pending account event
        if (pendingAccountEvent != null) {
            outState.putSerializable("set_account_event", pendingAccountEvent);
        }
        super.onSaveInstanceState(outState);
        bundleAnalyzer.analyze(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        onActivityStarted();
    }

    @Override
    public void onEnterTop() {
    }

    /**
     * Refreshes access state when another screen takes the top; entering the top does nothing
     * here.
     */
    @Override
    public void onLeaveTop() {
        accessPresenter.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        LOG.d("onStop " + isFinishing() + " " + this);
    }

    protected void replaceFragment(int container, Fragment fragment) {
        // A null tag means the fragment is placed without a tag.
        replaceFragmentWithTag(container, fragment, null);
    }

    protected void replaceFragmentWithTag(int container, Fragment fragment, String tag) {
        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container, fragment, tag);
        // Plain commit throws IllegalStateException when called after the state was saved, unlike
        // commitAllowingStateLoss in showSignInDialog.
        transaction.commit();
    }

    private Intent buildViewIntent(HeaderInfo headerInfo) {
        return headerInfo.getViewActivityIntent(this);
    }

    private boolean isErrorPushIntent() {
        return getIntent().getBooleanExtra("error_push", false);
    }

    @Override
    @NonNull
    public AccessibilityErrorDelegate getAccessibilityErrorDelegate() {
        return accessPresenter.getAccessibilityErrorDelegate();
    }

    @Override
    public void showPermissionError(List<Permission> permissions) {
        // Opens VitalPermissionsActivity with the list; its answer arrives in handleActivityResult
        // under GET_BASE_PERMISSIONS.
        LOG.d("---------- startRequestPermissions() activity= " + this);
        Intent intent = new Intent(BaseMailActivity.this, VitalPermissionsActivity.class);
        intent.putExtra("extra_permissions", (Serializable) permissions);
        startActivityForResult(intent, RequestCode.GET_BASE_PERMISSIONS);
    }

    @Override
    protected boolean handleActivityResult(RequestCode requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case GET_BASE_PERMISSIONS:
                accessPresenter.onPermissionsResult(resultCode == Activity.RESULT_OK);
                return true;
            case INSTALL_SSL_CERTIFICATES:
                sslCertificatesManager.handleInstallResult(this, requestCode.id(), resultCode);
                return true;
            default:
                return super.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void attachFragment(@NonNull Fragment fragment, String tag) {
        baseView.attachFragment(fragment, tag);
    }

    public Fragment findFragment(String tag) {
        return baseView.findFragment(tag);
    }

    public boolean checkWebViewUpdate(Activity activity) {
        return baseView.checkWebViewUpdate(activity);
    }

    @Override
    public void onAccessCancelled() {

    }

    @Override
    public void showError() {
        AbstractErrorReporter.from(this).newBuilder().setMessageRes(com.my.mail.R.string.access_error).show();
    }

    @Override
    public void showFolderError(@Nullable MailBoxFolder folder) {
        AbstractErrorReporter.from(this).newBuilder()
                .setFormattedMessage(com.my.mail.R.string.folder_access_error, folder == null ? "" : folder.getName())
                .show();
    }

    @Override
    public void retryAccess() {
        accessPresenter.retryAccess();
    }

    public FragmentActivity asFragmentActivity() {
        return this;
    }

    public AuthOperationExecutor getAuthOperationExecutor() {
        return authOperationExecutor;
    }

    @Override
    public void showSignInDialog(MailboxProfile profile) {
        final ResultReceiverDialog signInDialog = UpdateCredentialsDialog.newInstance(this, profile);
        signInDialog.setRequestCode(RequestCode.SIGN_IN_DIALOG);
        getSupportFragmentManager().beginTransaction().add(signInDialog, "SignIn").commitAllowingStateLoss();
    }

    @Override
    @NonNull
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    public boolean isViewReady() {
        return baseView.isViewReady();
    }

    @Override
    public int getOrientation() {
        return getResources().getConfiguration().orientation;
    }

    @Override
    public Resources getResources() {
        return getApplicationContext().getResources();
    }

    protected DeeplinkInteractor getDeeplinkInteractor() {
        return deeplinkInteractor;
    }

    public CommonDataManager getDataManager() {
        return dataManager;
    }

    protected PortalManager getPortalManager() {
        return portalManager;
    }

    /**
     * Access event for fragments that runs the standard checks and then the host's intent checks;
     * the owner's activity must be a BaseMailActivity, because it is cast to one.
     */
    public static class ChangeAccountAccessEvent extends FragmentAccessEvent<AbstractAccessFragment, EmptyCallHandler> {

        private static final long serialVersionUID = 7203419412310358565L;

        @Override
        public void access(AccessCallBackHolder callBack) throws AccessibilityException {
            new ActionBuilderImpl<>(getOwnerOrThrow().getContext(), getDataManagerOrThrow())
                    .withAccessCallBack(callBack)
                    .performChecks();
            ((BaseMailActivity) getOwnerOrThrow().getActivity()).checkIntentAccessibility();
            onEventComplete();
        }

        @NonNull
        @Override
        protected EmptyCallHandler getCallHandler(@NonNull AbstractAccessFragment owner) {
            return new EmptyCallHandler();
        }

        public ChangeAccountAccessEvent(AbstractAccessFragment owner) {
            super(owner);
        }
    }

    @Override
    public void onFolderSelected(@Nullable MailBoxFolder folder) {
        selectFolder(folder);
    }

    @Override
    public void onFolderLoginCancelled(@NonNull MailBoxFolder folder) {
    }

    @Override
    public void onFolderLoginCompleted(MailBoxFolder folder) {
        accessPresenter.onFolderLoginCompleted(folder);
    }

    @Override
    public void onFolderLoginDenied() {
        accessPresenter.onFolderLoginDenied();
    }

    protected final PresenterFactory getPresenterFactory() {
        return presenterFactory;
    }

    protected UniversalLinkManager getUniversalLinkManager() {
        return universalLinkManager;
    }

    public void cancelPendingAccess() {
        accessPresenter.cancelPendingAccess();
    }
}
