/*
 * Keeps the active mailbox context (a profile plus a folder id) and two object caches, and runs
 * commands through the request arbiter, delivering completion callbacks on the main-thread
 * scheduler. An operation sent to the ORMLite-level cache passes through a handler that blocks
 * operations for accounts that are not current, undoing them in the object cache. Construction
 * builds a profile for every account-manager account, picks the active one and starts an
 * initialization command group. Until that group succeeds, runOnDataThread queues work, and
 * onInitialized later runs the queue and finishes setup. Account and transport changes go through
 * switchActiveProfile, and a transport change reports back through TransportChangeCompleteListener
 * once its cleanup command completes. Per-account values such as unread counts, parental mode and
 * transport type are read from account-manager user data, and many methods only start a worker
 * command and return its future.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.lang.ref.WeakReference;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Transformer;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.arbiter.SynchronousExecutorSelector;
import ru.pelraro.arbiter.TransportChangeExecutorSelector;
import ru.pelraro.auth.AccountManagerListener;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.BypassAccountManagerWrapper;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.data.cache.CacheHandler;
import ru.pelraro.data.cache.CacheObjectHolder;
import ru.pelraro.data.cache.DoubledObjectCache;
import ru.pelraro.data.cache.IndexHolder;
import ru.pelraro.data.cache.MailCache;
import ru.pelraro.data.cache.SynchronizedIndexHolder;
import ru.pelraro.data.cache.UpdatableIndexedObjectsCache;
import ru.pelraro.data.cmd.LoadAddressViewModelsCmd;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.ChangeLocalNotificationFilterDbCmd;
import ru.pelraro.data.cmd.database.ClearUndoOperations;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.GetMailsAndThreadRepresentaionsByIds;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.LoadAddressViewModelsMutedStatusDbCmd;
import ru.pelraro.data.cmd.database.LoadFolders;
import ru.pelraro.data.cmd.database.LoadLocalNotificationFiltersDbCmd;
import ru.pelraro.data.cmd.database.TrimCacheCommand;
import ru.pelraro.data.cmd.fs.LoadDomainsList;
import ru.pelraro.data.cmd.imap.ImapActivationStateProvider;
import ru.pelraro.data.cmd.imap.ImapActivationStateProviderImpl;
import ru.pelraro.data.cmd.server.PingPongHostProvider;
import ru.pelraro.data.cmd.server.RefreshUserDataCmd;
import ru.pelraro.data.cmd.server.SendPongCmd;
import ru.pelraro.data.cmd.server.pusher.SyncPortalAppsPushSettingsCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.MailUriMapper;
import ru.pelraro.data.dao.ObservableContent;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.dao.ResourceObservable;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.LocalNotificationFilter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.MessageLabel;
import ru.pelraro.data.entities.MetaThread;
import ru.pelraro.data.entities.OrderItemImpl;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.ThreadLabel;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.glasha.utils.FolderGrantsManager;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.imageloader.cmd.SaveImageCommand;
import ru.pelraro.logic.analytics.NotificationAnalyticsCommand;
import ru.pelraro.logic.analytics.NotificationAnalyticsManager;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.child.ParentalModeStorageMapper;
import ru.pelraro.logic.cmd.FiltersLoader;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.LoadMailsParams;
import ru.pelraro.logic.cmd.SwitchTransportCleanupCommand;
import ru.pelraro.logic.cmd.attachments.AdaptAttachmentsCommand;
import ru.pelraro.logic.cmd.prefetch.PrefetchSmartReplyCmd;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AccessError;
import ru.pelraro.logic.content.AccessibilityException;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.FolderMatcher;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MailboxProfileResourceObserver;
import ru.pelraro.logic.content.NetworkManager;
import ru.pelraro.logic.content.NetworkManagerImpl;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.PersistentHolderAccessor;
import ru.pelraro.logic.content.RefreshAccounts;
import ru.pelraro.logic.content.UseCaseAccessor;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.design.DesignManager;
import ru.pelraro.logic.design.ThemeManager;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.navigation.ClickerTokenManagerImpl;
import ru.pelraro.logic.prefetch.Prefetcher;
import ru.pelraro.logic.prefetch.PrefetcherManager;
import ru.pelraro.logic.prefetch.PrefetcherStateListener;
import ru.pelraro.logic.pushfilters.PushFilterEditor;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.shrink.service.ShrinkCommand;
import ru.pelraro.logic.sync.CheckInstalledPackagesCommand;
import ru.pelraro.logic.sync.DefaultSyncCommandBuilder;
import ru.pelraro.logic.sync.OfflineSyncCommand;
import ru.pelraro.logic.sync.PollLocalPushesCommand;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.sync.SendRadarLogsWorker;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.logic.sync.UpdateMailToMyselfShortcut;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadFoldersUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.logic.usecase.SearchMessagesUseCase;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.Result;
import ru.pelraro.mailbox.cmd.Scheduler;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.mailbox.cmd.SimultaneousCommandGroup;
import ru.pelraro.mailbox.cmd.SingleCommandCallback;
import ru.pelraro.portal.PortalManager;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.ui.fragments.adapter.PlateStatePreference;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.fragments.utils.WebViewUtil;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.ShortcutUpdater;
import ru.pelraro.util.UserEntranceCounter;
import ru.pelraro.util.analytics.AppStartStatisticSendCommand;
import ru.pelraro.util.analytics.storage.StorageAnalyticsCommandV3;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.background.StartServiceWorker;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.PushTokenCheckCommand;
import ru.pelraro.util.push.SendAllPongRequestWorker;
import ru.pelraro.util.push.UpdateOrderStatusWorker;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;
import ru.pelraro.util.push.UpdatePaymentMetaWorker;
import ru.pelraro.util.push.remote_exec.RemoteExecutionWorker;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.SHORT;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.TimeUtils;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;
import ru.pelraro.widget.AppWidgetHelper;

/**
 * As a ResourceObservable the manager is itself the hub that its notifyResourceChanged and
 * notifyResourceInvalidated calls and the observer registration methods act on. As an
 * AppVisibilityListener it sends account settings when the app goes to the background and syncs
 * portal push settings when it returns to the foreground.
 */
@LogConfig(logLevel = Level.D, logTag = "CommonDataManager")
public abstract class CommonDataManager extends ResourceObservable implements DataManager, FoldersManager, StackedActivityLifecycleHandler.AppVisibilityListener {

    private static final Log log = Log.getLog(CommonDataManager.class);
    /**
     * Account-aware cache of profiles, folders, messages, threads and representations. It is built
     * over mailboxContext and this manager, and is passed as the listener of
     * ContextualCacheHandler.
     */
    private final MailCache mailCache;
    /**
     * Checks readiness, auth and permissions against the live mailboxContext, not against a copy,
     * so it always sees the current profile.
     */
    private final MailboxAccessChecker accessChecker;

    protected final RequestArbiter arbiter;

    /**
     * Bound to the main looper. notifyChangedOnMain, notifyInvalidatedOnMain and the unread_count
     * listener go through it, so their work runs on the main thread whatever thread called them.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Application appContext;
    /**
     * The single live context. getBaseContext hands out this instance and getActiveContext hands
     * out copy(). It starts with a null profile and gets one from loadLastActiveProfile later in
     * the constructor.
     */
    private final BaseMailboxContext mailboxContext;
    /**
     * A HashSet, so adding one listener twice keeps a single entry and notifyContextChanged calls
     * it once; the iteration order is unspecified.
     */
    private final Set<ContextChangedListener> contextChangedListeners;
    private final AsyncDbHandler dbHandler;
    private final PrefetcherStateListener prefetcherStateListener;
    /**
     * Becomes the ORMLite ObjectCache of ten DAOs in InitDoubleObjectCache. It is built over
     * ContextualCacheHandler, which filters its operations by account.
     */
    private final DoubledObjectCache doubledObjectCache;
    private final ExecutorSelector syncExecutorSelector;
    private final ExecutorSelector transportChangeExecutorSelector;
    private final ObservableContent contentObservable;
    private final MailEntityRepositoryFactory repositoryFactory;
    private final ImapActivationStateProvider imapActivationStateProvider;
    private final NetworkManager networkManager;

    /**
     * True only while switchActiveProfile clears mailCache after the account is removed. During
     * that time notifyResourceInvalidated routes invalidations to notifyCleanedUp instead of the
     * base class.
     */
    private boolean clearingCache;
    /**
     * Copied from the init command in onInitialized. It stays false before that and after a failed
     * init, and getAuthCheckPolicy then reports that the auth check may be skipped.
     */
    private boolean allAccountsInAccountManager;
    /**
     * Future of the initialization command group, already observed for onInitialized.
     * isInitializedSuccessfully, addSuccessObserver and getLoadStatus all read this one future, so
     * none of them starts a new init.
     */
    private ObservableFuture<Object> initFuture;
    /**
     * Work handed to runOnDataThread before init, held weakly. A runnable nobody else references
     * can be collected, and runPendingRunnables then skips it, so callers must keep their own
     * reference until init completes.
     */
    private List<WeakReference<Runnable>> pendingRunnables = new ArrayList<>();
    /**
     * Only onInitialized sets this, and only to true. runOnDataThread reads it to choose between
     * running a task at once and queueing it.
     */
    private boolean initialized = false;
    /**
     * Filled from the LoadDomainsList result inside InitDataManager. It is null until that command
     * has run, and logAccountAnalytics passes it on as is.
     */
    private Set<String> usedDomains;

    protected final PaymentRepository paymentRepository;

    /**
     * Reads a millisecond timestamp from the default shared preferences. A missing key and a
     * stored 0 both give null, so 0 never comes back as a real date.
     */
    public static @Nullable
    Date getPrivacyPolicyAcceptanceDate(Context context) {
        long privacyPolicyAcceptanceDate = PreferenceManager.getDefaultSharedPreferences(context)
                .getLong("privacy_policy_acceptance_date", 0L);
        if (privacyPolicyAcceptanceDate != 0L) {
            return new Date(privacyPolicyAcceptanceDate);
        }
        return null;
    }

    /**
     * The order of steps is required. mailboxContext comes before the checker and mailCache that
     * wrap it, and mailCache comes before the handler and MyDoubledObjectCache that read it. Both
     * caches come before loadLastActiveProfile fills them, and profiles are cached before
     * createInitFuture, since createInitializationCommand reads the profiles cache and
     * InitDataManager reads the current login. The overridable createPrefetcherListener and
     * createInitializationCommand run here, before any subclass field is assigned.
     */
    CommonDataManager(Application context, String login) {
        appContext = context;
        mailboxContext = new BaseMailboxContext(null);
        accessChecker = new MailboxAccessChecker(getApplicationContext(), mailboxContext, this);
        dbHandler = new AsyncDbHandler();
        arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        setUriMapper(new MailUriMapper());
        prefetcherStateListener = createPrefetcherListener();
        mailCache = new MailCache(mailboxContext, this);
        ContextualCacheHandler handler = new ContextualCacheHandler(mailCache);
        doubledObjectCache = new MyDoubledObjectCache(handler);
        contextChangedListeners = new HashSet<>();
        syncExecutorSelector = new SynchronousExecutorSelector();
        transportChangeExecutorSelector = new TransportChangeExecutorSelector();
        contentObservable = new ObservableContent(this);
        AccessorFactory accessor = new AccessorFactory(this);
        repositoryFactory = new MailEntityRepositoryFactory(context, this, accessor);
        paymentRepository = new PaymentRepository(context.getApplicationContext(), arbiter);
        imapActivationStateProvider = new ImapActivationStateProviderImpl();
        networkManager = new NetworkManagerImpl(context);
        // This can be null when there is no matching account and no login; the context then has no
        // profile and the current-account setting is left unchanged.
        MailboxProfile mailboxProfile = loadLastActiveProfile(login);
        mailboxContext.setProfile(mailboxProfile);
        if (mailboxProfile != null && mailboxProfile.getLogin() != null) {
            setCurrentAccount(mailboxProfile.getLogin());
        }
        log.d("Setting last active profile " + mailboxProfile);
        // Starts initialization at once. The constructor returns before it finishes, and
        // onInitialized follows later on the main-thread scheduler.
        initFuture = createInitFuture();
        initPrefetcher();
        if (mailboxProfile != null && !isMailboxSyncEnabled()) {
            flushPendingOperations();
        }
    }

    /**
     * Implemented by the init command, so that onInitialized can read whether all accounts were
     * loaded. InitDataManager passes the question on to the command it wraps.
     */
    public interface DataManagerInitializationCommand {
        boolean isAllAccountsLoaded();
    }

    /**
     * Seeds the prefetcher with the starting folder id, but only when a profile was found.
     */
    private void initPrefetcher() {
        if (getActiveContext().getProfile() != null) {
            prefetcherStateListener.onFolderChanged(getFolderId());
        }
    }

    private void syncPortalAppsPushSettings() {
        execute(new SyncPortalAppsPushSettingsCommand(getApplicationContext()));
    }

    /**
     * Second step of loadAddresses. It queries the muted state of the addresses for the default
     * account, and onMutedStatusLoaded reports the outcome through the same callback.
     */
    private void loadMutedAddressStatus(final Callback<LoadAddressesListener> callback, final List<AddressViewModel> addresses) {
        executeCommand(new LoadAddressViewModelsMutedStatusDbCmd(appContext, new LoadAddressViewModelsMutedStatusDbCmd.Params(getDefaultAccount(),
                addresses)), command -> onMutedStatusLoaded(callback, addresses, command));
    }

    /**
     * The token is updated only when the profile's own context reports MailFeature.a0 as enabled.
     * The check uses a fresh context for that profile, not the active one.
     */
    private void updateClickerToken(@NonNull MailboxProfile mailboxProfile) {
        if (hasFeatureForProfile(mailboxProfile, MailFeature.a0, getApplicationContext())) {
            ClickerTokenManagerImpl.create(appContext)
                    .updateToken(mailboxProfile.getLogin());
        }
    }


    private void updatePortalSettings(@NonNull MailboxProfile mailboxProfile) {
        if (hasFeatureForProfile(mailboxProfile, MailFeature.v0, getApplicationContext())) {
            Locator.locate(appContext, PortalManager.class).b(false);
        }
    }

    /**
     * Reads the type user data of the profile's account, and a missing value does not count as
     * OAuth. The comparison uses the enum's toString, the same text that buildProfile parses back
     * with valueOf.
     */
    private boolean isOAuthProfile(MailboxProfile profile) {
        String type = Authenticator.getAccountManager(getApplicationContext())
                .getUserData(new Account(profile.getLogin(), "com.my.mail"), "type");
        return Authenticator.Type.OAUTH.toString().equals(type);
    }

    /**
     * Compares the profile's transport with the one stored in account-manager user data.
     * switchTransport starts only when they differ, and an empty stored value counts as
     * DEFAULT_TRANSPORT_TYPE.
     */
    private void syncTransportType(MailboxProfile mailboxProfile) {
        MailboxProfile.TransportType newTransportType = readTransportType(mailboxProfile);
        if (mailboxProfile.getTransportType() != newTransportType) {
            switchTransport(mailboxProfile, newTransportType);
        }
    }

    /**
     * Used on the error path of TransportChangeCompleteListener. It stops image loading, then
     * makes the result of switchTransport(newTransportType) the active profile through
     * applyProfile, which also notifies observers and context listeners.
     */
    private void applyTransportChange(MailboxProfile mailboxProfile, MailboxProfile.TransportType newTransportType) {
        stopImageLoader();
        applyProfile(mailboxProfile.switchTransport(newTransportType));
    }

    /**
     * Clears all folder, message, thread and representation caches before the cleanup command, so
     * nothing from the old transport is read while it runs. The listener runs on the scheduler
     * from Schedulers.mainThread() once the command completes, whatever its status.
     */
    private void switchTransport(final MailboxProfile mailboxProfile, final MailboxProfile.TransportType newTransportType) {
        getObjectCache().clear(MailBoxFolder.class);
        getObjectCache().clear(MailMessage.class);
        getObjectCache().clear(MailThread.class);
        getObjectCache().clear(MailThreadRepresentation.class);
        getMailCache().getFoldersCache().clear();
        getMailCache().getMessagesCache().clear();
        getMailCache().getThreadsCache().clear();
        getMailCache().getRepresentationsCache().clear();
        stopImageLoader();
        final SwitchTransportCleanupCommand command = new SwitchTransportCleanupCommand(getApplicationContext(), mailboxProfile);
        // getDatabaseSelector() supplies the TransportChangeExecutorSelector here. The listener is
        // created inside onComplete, so it reads the command's result only after the command has
        // finished.
        command.execute(getDatabaseSelector()).observe(Schedulers.mainThread(), new CompleteObserver<Object>() {
            @Override
            public void onComplete() {
                new TransportChangeCompleteListener(mailboxProfile, newTransportType).onCommandCompleted(command);
            }
        });
    }

    /**
     * Whether the account manager holds an account with this login.
     */
    public static boolean hasStoredLogin(Context context, String login) {
        // The match on account name is exact and case-sensitive, so a login that differs only in
        // case or surrounding spaces is not found.
        for (Account account : Authenticator.getAccountManager(context).getAccounts()) {
            if (account.name.equals(login)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Boolean.parseBoolean gives false for a missing value, so an account without this user data
     * reads as not accepted. Only the text true, in any letter case, counts as accepted.
     */
    public static boolean isPrivacyPolicyAccepted(final Context context, final String login) {
        final Account account = new Account(login, "com.my.mail");
        final AccountManagerWrapper wrapper = Authenticator.getAccountManager(context);
        return Boolean.parseBoolean(wrapper.getUserData(account, "is_synced_account_acceptance_privacy_agreement"));
    }

    /**
     * A null result becomes an empty list, so listeners always get a list. The muted-state query
     * starts first, then the copied list goes to onAddressesLoaded, and the muted outcome is
     * reported separately through onCompleted.
     */
    private void onAddressesLoaded(final Callback<LoadAddressesListener> callback, Command command) {
        List<AddressViewModel> result = (List<AddressViewModel>) ((LoadAddressViewModelsCmd) command).getResult();
        if (result == null) {
            result = new ArrayList<>();
            log.e("Loading address did not complete successfully");
        }
        final List<AddressViewModel> addresses = new ArrayList<>(result);
        loadMutedAddressStatus(callback, addresses);
        callback.handle(listener -> notifyAddressesList(addresses, listener));
    }

    /**
     * Static, so it reads nothing from the manager. Both outcomes end in listener.onCompleted,
     * with the muted list on success and the full address list otherwise.
     */
    private static void onMutedStatusLoaded(final Callback<LoadAddressesListener> callback,
                                            final List<AddressViewModel> addresses,
                                            Command<?, ?> command) {
        final AsyncDbHandler.CommonResponse result =
                (AsyncDbHandler.CommonResponse) ((LoadAddressViewModelsMutedStatusDbCmd) command).getResult();
        // isOk() gates success and getItemList() carries the list; if either fails, the unfiltered
        // addresses are passed on instead of the muted ones.
        if (result.isOk() && result.getItemList() != null) {
            final List<AddressViewModel> mutedAddresses = new ArrayList<>((List<AddressViewModel>) result.getItemList());
            callback.handle(listener -> notifyMutedAddresses(mutedAddresses, listener));
            return;
        }
        log.w("Loading address mute state from database did not complete successfully: " + result);
        callback.handle(listener -> notifyAddressesCompleted(addresses, listener));
    }

    /**
     * All three evaluators run before any abort() is checked, and if any of them aborts nothing is
     * logged. The theme is "default" when the login or the theme manager is missing, and otherwise
     * it is the theme manager's name for the login.
     */
    private void logAccountAnalytics(MailboxProfile profile) {
        UsedDomainsEvaluator usedDomainsEvaluator = new UsedDomainsEvaluator(getUsedDomains());
        DenyPersonalDataProcessingEvaluator denyPersonalDataProcessingEvaluator = new DenyPersonalDataProcessingEvaluator();
        IsMetaThreadsEnabledEvaluator isMetaThreadsEnabledEvaluator = new IsMetaThreadsEnabledEvaluator(getApplicationContext());

        String usedDomains = usedDomainsEvaluator.evaluate(profile);
        String denyPersonalDataProcessing = denyPersonalDataProcessingEvaluator.evaluate(profile);
        String isMetaThreadsEnabled = isMetaThreadsEnabledEvaluator.evaluate(profile);

        if (usedDomainsEvaluator.abort() || denyPersonalDataProcessingEvaluator.abort() || isMetaThreadsEnabledEvaluator.abort()) {
            return;
        }

        DesignManager designManager = Locator.from(getApplicationContext()).locate(DesignManager.class);
        String login = profile.getLogin();
        ThemeManager themeManager = designManager.getThemeManager();
        String uiTheme = login == null || themeManager == null ? "default" : themeManager.getThemeName(login);
        MailAppDependencies.analytics(getApplicationContext())
                .logAccount(usedDomains, denyPersonalDataProcessing, isMetaThreadsEnabled, uiTheme);
    }

    /**
     * Reports through the asserter with a description of the accounts. It does not throw, so
     * callers carry on with their own fallback.
     */
    private void reportEmptyLogin(String login) {
        Assertions.getAsserter(getApplicationContext()).reportError("EmptyLogin login that we get is (" + login + ")",
                Descriptions.accounts(getApplicationContext()));
    }

    private void runBackgroundCommand() {
        MailboxContext mailContext = getActiveContext();
        // Only when the context reports isSettingsReloadNeeded() is the background command built and sent, wrapped as
        // an authorized command for this context's account.
        if (mailContext.isSettingsReloadNeeded()) {
            // The flag is cleared before the command is built and sent, and nothing here sets it
            // again, even when the command fails.
            mailContext.clearSettingsReloadNeeded();
            Command<?, ?> command = mailContext.getCommandFactory().createAccountSettingsCommand(getApplicationContext(), mailContext);
            execute(AuthorizedCommandImpl.wrap(getApplicationContext(), MailboxContextUtil.getLogin(mailContext),
                    MailboxContextUtil.getAuthParams(mailContext), command));
        }
    }

    /**
     * Passes the live mailboxContext, not a copy, to every non-null listener. The HashSet is
     * iterated directly, so a listener must not add or remove listeners from inside
     * onContextChanged.
     */
    private void notifyContextChanged() {
        for (ContextChangedListener listener : contextChangedListeners) {
            if (listener != null) {
                listener.onContextChanged(mailboxContext);
            }
        }
    }

    /**
     * Runs the tasks in insertion order, skipping collected ones, then empties the list.
     * onInitialized sets initialized before calling this, so a task that calls runOnDataThread
     * runs at once instead of adding to the list being iterated.
     */
    private void runPendingRunnables() {
        for (WeakReference<Runnable> task : pendingRunnables) {
            final Runnable runnable = task.get();
            if (runnable != null) {
                runnable.run();
            }
        }
        pendingRunnables.clear();
    }

    /**
     * Builds the profile content URI with an "account" path segment and the login appended encoded
     * as is. The change is posted to the main thread.
     */
    private void notifyAccountChanged(Account account) {
        String login = account.name;
        notifyChangedOnMain(MailboxProfile.CONTENT_URI.buildUpon().appendPath("account").appendEncodedPath(login).build());
    }

    /**
     * A null login resolves to the active profile. A login equal to the active one reuses it after
     * clearSettingsReloadNeeded() is called on the context; any other login is looked up by email, which may return null
     * and start a cache load.
     */
    private MailboxProfile resolveProfile(@Nullable String login) {
        final MailboxProfile profile;
        if (login == null) {
            profile = getActiveContext().getProfile();
        } else {
            MailboxProfile mailbox = getActiveContext().getProfile();
            if (mailbox == null || !mailbox.getLogin().equals(login)) {
                profile = findProfileByEmail(login);
            } else {
                getActiveContext().clearSettingsReloadNeeded();
                profile = mailbox;
            }
        }
        return profile;
    }

    /**
     * Missing user data falls back to defaults. For example, order_number "3" with no type and no
     * transport_type gives order 3, Type.DEFAULT and DEFAULT_TRANSPORT_TYPE. A non-numeric order
     * number or an unknown type name makes parseInt or valueOf throw.
     */
    private MailboxProfile buildProfile(AccountManagerWrapper wrapper, Account account) {
        MailboxProfile mailboxProfile = new MailboxProfile(account.name, wrapper.getPassword(account));
        final String currentOrderNumber = wrapper.getUserData(account, "order_number");
        final int orderNumber = currentOrderNumber == null ? 0 : Integer.parseInt(currentOrderNumber);
        mailboxProfile.setOrderNumber(orderNumber);
        String currentTypeString = wrapper.getUserData(account, "type");
        final Authenticator.Type type = currentTypeString == null ? Authenticator.Type.DEFAULT : Authenticator.Type.valueOf(currentTypeString);
        mailboxProfile.setType(type);
        return mailboxProfile.switchTransport(parseTransportType(wrapper.getUserData(account, "transport_type")));
    }

    /**
     * RefreshUserDataCmd runs for the active context when the configuration's d0() is true. The
     * clicker token is refreshed only for a non-empty default account whose active context has
     * MailFeature.a0 enabled.
     */
    private void onConfigurationLoaded(final Configuration configuration) {
        if (configuration.d0()) {
            new RefreshUserDataCmd(getApplicationContext(), getActiveContext())
                    .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
        }
        String login = getDefaultAccount();
        if (!TextUtils.isEmpty(login) && hasFeature(MailFeature.a0, getApplicationContext())) {
            ClickerTokenManagerImpl.create(appContext)
                    .updateToken(login);
        }
    }

    /**
     * Null or empty text gives DEFAULT_TRANSPORT_TYPE. Any other text must be the exact name of a
     * TransportType constant, since valueOf throws IllegalArgumentException otherwise.
     */
    private MailboxProfile.TransportType parseTransportType(String transportTypeStr) {
        return TextUtils.isEmpty(transportTypeStr) ? MailboxProfile.DEFAULT_TRANSPORT_TYPE : MailboxProfile.TransportType.valueOf(transportTypeStr);
    }

    /**
     * Called on the scheduler from Schedulers.mainThread() once the init command succeeds. The initialized
     * flag is set before the pending tasks run, so a task that calls runOnDataThread runs at once
     * instead of queueing again.
     */
    private void onInitialized(final Command<Void, Object> initCommand) {
        allAccountsInAccountManager = ((DataManagerInitializationCommand) initCommand).isAllAccountsLoaded();
        log.d("mAllAccountsInAccountManager=" + allAccountsInAccountManager);
        initialized = true;
        // Runs before the pending tasks, so that they see a folder id that is virtual or present
        // in the folders cache.
        ensureFolderValid();
        runPendingRunnables();
        final AccountManagerWrapper accountManager = Authenticator.getAccountManager(getApplicationContext());
        // Registered on the unread_count key, which setUnreadCount writes. Each change is
        // delivered through the main handler and refreshes the widget with the sum over all
        // accounts.
        accountManager.addUserDataListener("unread_count", new AccountManagerListener(mainHandler) {
            @Override
            public void onUserDataChanged(Account account, String key, String value) {
                AppWidgetHelper.updateCounter(CommonDataManager.this.getApplicationContext(), getTotalUnreadCount());
            }
        });
        AppWidgetHelper.updateCounter(getApplicationContext(), getTotalUnreadCount());

        ConfigurationRepository configurationRepository = ConfigurationRepository.from(appContext);
        final Configuration configuration = configurationRepository.getConfiguration();
        onConfigurationLoaded(configuration);

        // The channels are set up for each login from getMailboxProfiles, which starts
        // LoadAccountsInMailCacheCmd when both caches are empty.
        NotificationChannelsCompat.from(appContext).initUserChannels(getLoginCollection());

        InitializedDataManager.from(appContext).markInitialized();
        DefaultSyncCommandBuilder.from(appContext).syncActiveAccountChanges();
        // The profile read here may be null; onActiveProfileSelected then skips its per-profile
        // updates.
        onActiveProfileSelected(getActiveContext().getProfile());
    }

    private MailboxProfile.TransportType readTransportType(MailboxProfile mailboxProfile) {
        AccountManagerWrapper wrapper = Authenticator.getAccountManager(getApplicationContext());
        return parseTransportType(wrapper.getUserData(new Account(mailboxProfile.getLogin(), "com.my.mail"), "transport_type"));
    }

    /**
     * Needs an active profile, because the login is read from the base context without a null
     * check. refreshCurrentFolder, the caller, checks for a profile first.
     */
    private void trimCache() {
        execute(new TrimCacheCommand(getApplicationContext(), mailCache, getBaseContext().getProfile().getLogin()));
    }

    /**
     * Every account with a matching name gets the count, written as decimal text in the form that
     * getTotalUnreadCount and getAccountUnreadCount parse. A change notification for the account
     * is then posted to the main thread. Only the passed context's application context is used
     * here, not appContext.
     */
    public void setUnreadCount(Context context, String accountName, int count) {
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManager(context.getApplicationContext());
        for (Account account : accountManagerWrapper.getAccounts()) {
            if (account.name.equals(accountName)) {
                accountManagerWrapper.setUserData(account, "unread_count", String.valueOf(count));
                notifyAccountChanged(account);
            }
        }
    }

    /**
     * The callable reads mailboxContext.getProfile() when WebViewUtil runs it, not when
     * initWebView is called. Errors passed to onError are only logged, with no retry, and callers
     * such as switchActiveProfile and refreshAuthToken carry on regardless.
     */
    public void initWebView() {
        WebViewUtil.from(getApplicationContext())
                .withWebView(new Callable<Void>() {

                    @Override
                    public Void call() throws Exception {
                        mailboxContext.getProfile().setActiveSessionGlobally(appContext);
                        return null;
                    }
                })
                .onError(new ru.pelraro.utils.safeutils.Handler<Throwable, Void>() {
                    @Override
                    public Void call(Throwable e) {
                        log.w("Unable to initialize webview");
                        return null;
                    }
                })
                .execute();
    }

    /**
     * True only when the configuration's A0() is true and the database holds at least one local
     * notification filter for this login and id.
     */
    public boolean hasNotificationFilter(String login, String id) {
        if (!ConfigurationRepository.from(appContext).getConfiguration().A0()) {
            return false;
        }
        LoadLocalNotificationFiltersDbCmd.Params params = new LoadLocalNotificationFiltersDbCmd.Params(login, id);
        final Command<LoadLocalNotificationFiltersDbCmd.Params, AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer>> command =
                new LoadLocalNotificationFiltersDbCmd(getApplicationContext(), params);

        try {
            AsyncDbHandler.CommonResponse<LocalNotificationFilter, Integer> response =
                    (AsyncDbHandler.CommonResponse) command.execute(arbiter).getOrThrow();
            // isFailed() marks a failed response; on failure, or when the wait itself fails, no
            // filter is reported. This blocks the caller until the database command finishes.
            if (!response.isFailed()) {
                return response.getCount() > 0;
            }
            return false;
        } catch (InterruptedException | ExecutionException e) {
            log.e("Unable to execute notification filter command", e);
            return false;
        }
    }

    /**
     * The negation of MailboxProfile.isUnauthorized for this account name; isAccountEnabled
     * delegates here.
     */
    @Override
    public boolean isAuthorized(final String accountName) {
        return !MailboxProfile.isUnauthorized(accountName, Authenticator.getAccountManager(getApplicationContext()));
    }

    /**
     * A null override falls back to the active folder id. All three conditions must hold: sync is
     * on in the configuration, the folder is not trash or spam by FolderMatcher, and it is not an
     * archive, where an uncached folder counts as not an archive.
     */
    public boolean canSyncFolder(@Nullable Long overrideFolderId) {
        final long folderId = overrideFolderId == null ? getFolderId() : overrideFolderId;
        boolean isSyncable = isSyncableFolder(folderId);
        return isSyncEnabled() && isSyncable && isNotArchive(folderId);
    }

    /**
     * An IllegalStateException from the base class is printed and not rethrown, so a failed
     * registration is invisible to the caller.
     */
    @Override
    public void registerObserver(ResourceObserver observer) {
        try {
            super.registerObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The three target lists go to the command unchanged. No completion callback is attached, so
     * the caller reads the outcome from the returned result.
     */
    @Override
    public CommandFutureResult<?> getMailsAndThreadRepresentationsByIds(@NonNull final String login, @NonNull final List<Long> toFolderIds,
                                                                        @NonNull final List<String> toFolderAccountName,
                                                                        @NonNull final List<String> toFolderNames) {
        GetMailsAndThreadRepresentaionsByIds.Params params = new GetMailsAndThreadRepresentaionsByIds.Params(login,
                toFolderIds, toFolderAccountName, toFolderNames);
        return executeForResult(new GetMailsAndThreadRepresentaionsByIds(getApplicationContext(), params));
    }

    /**
     * onInitialized runs only on success, through a SuccessObserver. After a failed init the
     * manager stays uninitialized and queued runnables never run. The observed future is returned,
     * and the constructor keeps it in initFuture.
     */
    ObservableFuture<Object> createInitFuture() {
        RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        final Command<Void, Object> initCommand = createInitializationCommand();
        final ObservableFuture<Object> future = initCommand.execute(arbiter);
        return future.observe(Schedulers.mainThread(), new SuccessObserver<Object>() {
            @Override
            public void onDone(Object result) {
                onInitialized(initCommand);
            }
        });
    }

    /**
     * Needs an active profile. The folder id comes from FolderGrantsManager.resolveFolderId
     * applied to the current id. A folder missing for this account gives Integer.MAX_VALUE, which
     * sorts after every real index.
     */
    public int getInboxIndex() {
        String login = getActiveContext().getProfile().getLogin();
        long folderId = FolderGrantsManager.resolveFolderId(getFolderId(), 950L);
        final MailBoxFolder folder = getMailCache().getFoldersCache().getForAccount(folderId, login);
        if (folder != null) {
            return folder.getIndex();
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Like the other worker wrappers in this class, it runs the command on the arbiter found
     * through Locator and returns the future with no completion callback, so results reach only
     * whoever observes that future.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> checkPushToken() {
        return new PushTokenCheckCommand(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Counts only folders that are not trash, spam, all-mail or archive and whose collector id is
     * 0. For example, a folder with 4 unread, spam with 9, and a folder with collector id 12 and 2
     * unread give 4.
     */
    public int countUnreadInFolders(final List<MailBoxFolder> folders) {
        if (folders.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (final MailBoxFolder folder : folders) {
            if (!ContextualMailBoxFolder.isTrash(folder) && !ContextualMailBoxFolder.isSpam(folder)
                    && !ContextualMailBoxFolder.isAllMail(folder) && !ContextualMailBoxFolder.isArchiveFolder(folder)
                    && folder.getCollectorId() == 0L) {
                count += folder.getUnreadMessagesCount();
            }
        }
        return count;
    }

    /**
     * An empty login is OFF. A developer preference other than DEFAULT wins over the stored value.
     * Otherwise the account_key_parental_mode user data is mapped, including when it is missing.
     */
    @Override
    @NonNull
    public ParentalMode getParentalMode(@Nullable String login) {
        if (TextUtils.isEmpty(login)) {
            return ParentalMode.OFF;
        }
        BaseSettingsActivity.DevPrefChildAccount devPrefChildAccount = getDevPrefChildAccount(login, appContext);
        if (devPrefChildAccount != BaseSettingsActivity.DevPrefChildAccount.DEFAULT) {
            return BaseSettingsActivity.DevPrefChildAccount.toParentalMode(devPrefChildAccount);
        }
        String userData = Authenticator.getAccountManager(getApplicationContext())
                .getUserData(new Account(login, "com.my.mail"), "account_key_parental_mode");
        return ParentalModeStorageMapper.toParentalMode(userData);
    }

    /**
     * Reads the default account, so with no active profile the login is null and the mode is OFF,
     * which makes both this and currentAccountIsParent false.
     */
    @Override
    public boolean currentAccountIsChild() {
        return getParentalMode(getDefaultAccount()) == ParentalMode.CHILD;
    }

    @Override
    public boolean currentAccountIsParent() {
        return getParentalMode(getDefaultAccount()) == ParentalMode.PARENT;
    }

    /**
     * Per-command callbacks and the group completion both go to the main-thread scheduler.
     * onCompleted may be null, and then only the per-command callbacks fire.
     */
    public void executeGroup(final SimultaneousCommandGroup group, final OnCommandCompleted onCompleted, final SingleCommandCallback callback) {
        final Scheduler scheduler = Schedulers.mainThread();
        group.setSingleCommandCallback(scheduler, callback);
        ObservableFuture<Map<Command<?, ?>, Object>> future = group.execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
        future.observe(scheduler, new CompleteObserver<Map<Command<?, ?>, Object>>() {
            @Override
            public void onComplete() {
                if (onCompleted != null) {
                    onCompleted.onCommandCompleted(group);
                }
            }
        });
    }

    /**
     * Scans every account-manager account for the SMS type, unlike isSmsProfile, which checks a
     * single profile.
     */
    public boolean hasSmsAccount(final Context context) {
        final AccountManagerWrapper wrapper = Authenticator.getAccountManager(context.getApplicationContext());
        for (Account account : wrapper.getAccounts()) {
            String typeString = wrapper.getUserData(account, "type");
            if (Authenticator.Type.SMS.toString().equals(typeString)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An OAuth profile counts only once its folders are in the folders cache. getMailboxProfiles
     * returns an empty list and starts a load when both caches are empty, and the answer is then
     * false.
     */
    public boolean hasOAuthAccount() {
        List<MailboxProfile> mailboxProfiles = getMailboxProfiles();
        for (MailboxProfile profile : mailboxProfiles) {
            if (isOAuthProfile(profile) && hasFoldersForLogin(profile.getLogin())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> updatePaymentMeta(final UpdatePaymentMetaPushMessage message) {
        return new UpdatePaymentMetaWorker.UpdateMetaWrapCommand(getApplicationContext(), message)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Blocks the caller until the init future settles. It is false when the wait is interrupted or
     * init ended with an exception, and true otherwise.
     */
    public boolean isInitializedSuccessfully() {
        try {
            initFuture.getOrThrow();
            return true;
        } catch (InterruptedException | ExecutionException e) {
            log.e("Unable to initialize", e);
            return false;
        }
    }

    @Override
    public ObservableFuture<?> scheduleFolderSync(Set<PushFolderSyncWorker.SyncEntry> syncFolders) {
        return new PushFolderSyncWorker.PushSyncCommand(getApplicationContext(), syncFolders)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Both transport-change paths call this before the profile changes, so image loads started for
     * the old transport are stopped.
     */
    protected void stopImageLoader() {
        log.d("Stopping image loader");
        Locator.from(getApplicationContext()).locate(ImageLoaderRepository.class).stopLoading();
    }

    /**
     * Only sortOnField and sortAscending vary between callers; the thread repository and the other
     * arguments are the same for every call.
     */
    @Override
    public LoadItemsUseCase<String> createFolderItemsUseCase(final UseCaseAccessor accessor, String sortOnField,
                                                             boolean sortAscending) {
        return new LoadItemsUseCase<String>(accessor, contentObservable, 60, sortOnField, false,
                repositoryFactory.createThreadRepository(), false, sortAscending, getImapActivationStateProvider());
    }

    @NonNull
    @Override
    public String getCurrentTheme() {
        // An empty string when no account is active.
        MailboxProfile profile = getActiveContext().getProfile();
        if (profile != null) {
            return profile.getTheme();
        }
        return "";
    }

    /**
     * Looks in mailCache first, then in the ORMLite object cache. On a miss in both,
     * LoadAccountsInMailCacheCmd is started and null is returned at once; a later call may find
     * the profile once that command has filled the cache. hasProfile, getMailboxContext and
     * getFilterStatus all depend on this lookup.
     */
    @Override
    public MailboxProfile findProfileByEmail(@NotNull String accountName) {
        MailboxProfile profile = mailCache.getProfilesCache().get(accountName);
        if (profile == null) {
            profile = doubledObjectCache.get(MailboxProfile.class, accountName);
        }
        if (profile == null) {
            execute(new LoadAccountsInMailCacheCmd(appContext));
        }

        return profile;
    }

    /**
     * Empties both caches and pauses the prefetcher. Nothing here resumes it; applyProfile resumes
     * it on the next profile change. reset calls this.
     */
    public void clearCaches() {
        mailCache.clearAll();
        doubledObjectCache.clearAll();
        prefetcherStateListener.pause();
    }

    /**
     * The plate is marked done before the database command starts, so it stays marked even if the
     * change fails. The callback fires after completion whatever the command's result.
     */
    @Override
    public void changeLocalNotificationFilter(final String folderName, boolean on, final Callback<OnCompleteListener> callback) {
        new PlateStatePreference(getApplicationContext(), "mute_notification_plate_id").markDone();
        ChangeLocalNotificationFilterDbCmd.Params params = new ChangeLocalNotificationFilterDbCmd.Params(getDefaultAccount(), folderName, on);
        executeCommand(new ChangeLocalNotificationFilterDbCmd(appContext, params), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new Call<OnCompleteListener>() {
                    @Override
                    public void call(OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        });
    }

    public boolean isSmsProfile(MailboxProfile profile) {
        String type = Authenticator.getAccountManager(getApplicationContext())
                .getUserData(new Account(profile.getLogin(), "com.my.mail"), "type");
        return Authenticator.Type.SMS.toString().equals(type);
    }

    /**
     * When hasFeature(MailFeature.z) is true, the folder repository is used with advanceLoad and
     * serverOps forced to false. Otherwise the legacy folder repository receives both as passed.
     * isLegacySync reads the same switch.
     */
    @Override
    public LoadItemsUseCase<Long> createThreadItemsUseCase(final UseCaseAccessor accessor, final Long folderId,
                                                           boolean advanceLoad, boolean serverOps, boolean unread) {
        if (hasFeature(MailFeature.z, new Context[0])) {
            return new LoadItemsUseCase<Long>(accessor, contentObservable, 60, folderId, false,
                    repositoryFactory.createFolderRepository(), false, unread, getImapActivationStateProvider());
        }
        return new LoadItemsUseCase<Long>(accessor, contentObservable, 60, folderId, advanceLoad,
                repositoryFactory.createLegacyFolderRepository(), serverOps, unread, getImapActivationStateProvider());
    }

    /**
     * Shared folders are decided by FolderGrantsManager alone. Otherwise an uncached folder counts
     * as not an archive, so the answer is false only for a cached folder marked as an archive.
     * Each call also writes an info log.
     */
    public boolean isNotArchive(long folderId) {
        if (FolderGrantsManager.isSharedFolder(folderId)) {
            return !FolderGrantsManager.isSharedArchiveFolder(folderId);
        }
        MailBoxFolder folder = getMailCache().getFoldersCache().get(folderId);
        log.i("Is not archive: " + !(folder != null && folder.isArchive()));
        return folder == null || !folder.isArchive();
    }

    @Override
    public ObservableFuture<CommandStatus<?>> updateOrderStatus(final OrderPush push) {
        return new UpdateOrderStatusWorker.UpdateOrderStatusCmd(getApplicationContext(), push)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> pollLocalPushes() {
        return new PollLocalPushesCommand(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Checks against a copy of the active context. Without a profile, or with an empty login, it
     * reports an empty-login error and returns false, so feature checks before sign-in are always
     * false.
     */
    @Override
    public <P> boolean hasFeature(MailFeature<P> feature, P... parameters) {
        MailboxContext mailboxContext = getActiveContext();
        if (mailboxContext.getProfile() != null && !TextUtils.isEmpty(mailboxContext.getProfile().getLogin())) {
            return checkFeature(mailboxContext, feature, parameters);
        }
        reportEmptyLogin("");
        return false;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> sendStorageAnalytics() {
        return new StorageAnalyticsCommandV3(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> runShrink() {
        return new ShrinkCommand(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Same value as getCurrentLogin, but read from a copy of the context; null when no account is
     * active.
     */
    @Override
    @Nullable
    public String getDefaultAccount() {
        MailboxProfile mailboxProfile = getActiveContext().getProfile();
        if (mailboxProfile != null) {
            return mailboxProfile.getLogin();
        }
        return null;
    }

    @Override
    public ObservableFuture<CommandStatus<?>> checkInstalledPackages(List<Configuration.PackageCheckerItem> packages) {
        return new CheckInstalledPackagesCommand(getApplicationContext(), packages)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * A remote search uses SearchMessagesUseCase, and a local search uses LoadItemsUseCase over
     * the same search repository. In the local case serverOps is passed in a different argument
     * position.
     */
    @Override
    public LoadItemsUseCase<MailboxSearch> createSearchItemsUseCase(final UseCaseAccessor accessor, MailboxSearch mailboxSearch,
                                                                    boolean remoteSearch, boolean serverOps) {
        if (remoteSearch) {
            return new SearchMessagesUseCase(accessor, contentObservable, 100, mailboxSearch,
                    false, repositoryFactory.createSearchRepository(), serverOps, getImapActivationStateProvider());
        }
        return new LoadItemsUseCase<MailboxSearch>(accessor, contentObservable, 60,
                mailboxSearch, false, repositoryFactory.createSearchRepository(), false, serverOps, getImapActivationStateProvider());
    }

    @Override
    public List<MailboxProfile> getMailboxProfiles() {
        List<MailboxProfile> values = mailCache.getProfilesCache().getAll();
        if (values.size() == 0) {
            //fall back to the doubled cache when the mail cache is empty
            values.addAll(doubledObjectCache.getAll(MailboxProfile.class));
        }
        if (values.size() == 0) {
            //launch load accounts command if cache is empty
            execute(new LoadAccountsInMailCacheCmd(appContext));
        }
        return values;
    }

    /**
     * Checks each id in order and stops at the first folder the checker rejects; the folders
     * before it have already passed.
     */
    @Override
    public void requireFolderAccess(AccessCallBackHolder accessCallBackHolder, long... folderIds) throws FolderAccess.FolderAccessException {
        for (long folderId : folderIds) {
            MailBoxFolder folder = getFolder(accessCallBackHolder, folderId);
            getAccessChecker().checkFolder(folder);
        }
    }

    /**
     * A virtual excepted folder short-cuts to 0. Otherwise the folder with the excepted id and any
     * trash, spam, all-mail or archive folder are skipped; collector ids are not filtered, unlike
     * countUnreadInFolders. For example, folders with 5 and 3 unread plus trash with 2, excepting
     * the folder with 3, give 5.
     */
    @Override
    public int getUnreadCount(final AccessCallBackHolder accessCallBackHolder, long exceptFolderId)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        if (VirtualFoldersContainer.isVirtual(exceptFolderId)) {
            return 0;
        }
        List<MailBoxFolder> folders = getFolders(accessCallBackHolder);
        if (folders.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (final MailBoxFolder folder : folders) {
            if (folder.getId().longValue() == exceptFolderId) {
                continue;
            }
            if (!ContextualMailBoxFolder.isTrash(folder) && !ContextualMailBoxFolder.isSpam(folder)
                    && !ContextualMailBoxFolder.isAllMail(folder) && !ContextualMailBoxFolder.isArchiveFolder(folder)) {
                count += folder.getUnreadMessagesCount();
            }
        }
        return count;
    }

    /**
     * Auth is checked on a fresh context for the given profile before anything changes. If
     * AuthAccessException is thrown, the active profile stays as it was.
     */
    @Override
    public void activateProfile(final MailboxProfile profile) throws AuthAccess.AuthAccessException {
        new AuthAccess(getApplicationContext(), new BaseMailboxContext(profile)).checkAccess();
        setActiveProfile(profile);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> sendAllPongRequests() {
        return new SendAllPongRequestWorker.SendPongRequestCommand(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> startService(Intent intent) {
        return new StartServiceWorker.StartServiceCommand(getApplicationContext(), intent)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Called after init and on each account change. Unread counts and account analytics are logged
     * even for a null profile, while the entrance counter, clicker token and portal settings
     * update only for a real one.
     */
    public void onActiveProfileSelected(final MailboxProfile profile) {
        new UnreadMessagesLogger(this, 0L, profile).logUnreadCounts();
        if (profile != null) {
            UserEntranceCounter.from(getApplicationContext()).incrementEntranceCount(profile.getLogin());
            updateClickerToken(profile);
            updatePortalSettings(profile);
        }
        logAccountAnalytics(profile);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> uploadRadarEvents() {
        return new SendRadarLogsWorker.UploadRadarEventsJobCmd(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Builds the profile from account-manager data for the login instead of using a cached one, so
     * it also works for accounts other than the active one.
     */
    @Override
    public <P> boolean hasFeatureForLogin(String login, MailFeature<P> feature, P... parameters) {
        if (TextUtils.isEmpty(login)) {
            reportEmptyLogin(login);
            return false;
        }
        return checkFeature(new BaseMailboxContext(buildProfileForLogin(login)), feature, parameters);
    }

    /**
     * First step of a two-step load: the addresses for the account are loaded, then their muted
     * state.
     */
    @Override
    public void loadAddresses(final String accountName, final Callback<LoadAddressesListener> callback) {
        executeCommand(new LoadAddressViewModelsCmd(new LoadAddressViewModelsCmd.Params(accountName)),
                command -> onAddressesLoaded(callback, command));
    }

    /**
     * The profile may be null when findProfileByEmail missed and started a load. The readiness
     * check and then the auth check on the new context decide whether the caller gets the context
     * or an exception.
     */
    @Override
    @NotNull
    public MailboxContext getMailboxContext(@NonNull final String login)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        BaseMailboxContext baseMailboxContext = new BaseMailboxContext(findProfileByEmail(login));
        new MailboxAccessChecker(getApplicationContext(), baseMailboxContext, this).checkDataManagerReady().checkAuth();
        return baseMailboxContext;
    }

    /**
     * The host provider is built from the same URL string the pong is sent to.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> sendPong(String url) {
        SendPongCmd.PongCommandParams params = new SendPongCmd.PongCommandParams(new PongUrl(url));
        PingPongHostProvider hostProvider = new PingPongHostProvider(getApplicationContext(), Uri.parse(url));
        return new SendPongCmd(getApplicationContext(), params, hostProvider)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    public boolean isSyncEnabled() {
        return ConfigurationRepository.from(appContext).getConfiguration()
                .t0();
    }

    /**
     * Unlike getMailboxContext, only auth is checked here, and a failure comes back as
     * Result.Failure instead of an exception. The denied profile is resolved from the exception's
     * login, where null means the active profile.
     */
    @Override
    @NotNull
    public Result<MailboxContext, AccessError.AuthAccessDenied> getMailboxContextResult(@NonNull final String login) {
        BaseMailboxContext baseMailboxContext = new BaseMailboxContext(findProfileByEmail(login));
        try {
            final MailboxAccessChecker checker = new MailboxAccessChecker(getApplicationContext(), baseMailboxContext, this);
            checker.checkAuth();
        } catch (AuthAccess.AuthAccessException e) {
            MailboxProfile profile = resolveProfile(e.getLogin());
            return new Result.Failure<>(new AccessError.AuthAccessDenied(profile));
        }
        return new Result.Success<>(baseMailboxContext);
    }

    /**
     * Needs a non-null profile, since its login builds the notified URI. The prefetcher is paused
     * while the profile is swapped, the resource change is announced and context listeners run,
     * and it is resumed afterwards.
     */
    public void applyProfile(MailboxProfile profile) {
        prefetcherStateListener.pause();
        mailboxContext.setProfile(profile);
        notifyResourceChanged(MailboxProfile.getContentUri(profile.getLogin()));
        notifyContextChanged();
        prefetcherStateListener.resume();
    }

    /**
     * Only acts when a profile is set and the current folder id is neither virtual nor in the
     * folders cache. It then moves to findDefaultFolder, which never returns null, through
     * setFolderId, so a refresh follows for the current account.
     */
    public void ensureFolderValid() {
        if (mailboxContext.getProfile() != null && !isFolderCached(mailboxContext.getFolderId())) {
            MailBoxFolder folder = findDefaultFolder(appContext);
            log.w(String.format("Folder with id %d not found in cache. Changing to folder %s (%d)", mailboxContext.getFolderId(), folder.getName(),
                    folder.getId()));
            setFolderId(folder.getId());
        }
    }

    /**
     * Builds parameters for the active context and the given folder. The legacy or current
     * load-mails command is chosen through isLegacySync, the same switch that
     * createThreadItemsUseCase uses.
     */
    @Override
    public void loadMails(long folderId) {
        final LoadMailsParams<Long> params = new LoadMailsParams<Long>(getActiveContext(), this, folderId,
                0, 10, 1L, true, false, false);
        SyncCommandBuilder commandBuilder = SyncCommandBuilder.from(getApplicationContext());
        execute(isLegacySync() ? commandBuilder.buildLegacyLoadMails(params) : commandBuilder.buildLoadMails(params));
    }

    /**
     * Branches on the pair (current, profile). A null profile with a current one clears
     * everything. A different login, or no profile before, switches account. The same login with
     * another transport changes transport. Equal profiles only log, and any other difference
     * clears the settings-reload flag and re-initializes the web view.
     */
    @Override
    public void switchActiveProfile(final MailboxProfile profile, boolean enabled) {
        MailboxProfile current = mailboxContext.getProfile();
        log.d(String.format("Setting account %s. Current is %s", profile, current));
        // This is a reference comparison, so an equal but distinct profile object still enters the
        // branches and is caught by current.equals(profile).
        if (current != profile) {
            if (isAccountRemoved(current, profile)) {
                log.w("profile is null. Clear cache and unregister all observers");
                doubledObjectCache.clearAllSilently();
                // Raised only around mailCache.clearAll(), so that any notifyResourceInvalidated
                // made during the clear goes to notifyCleanedUp instead of the base class.
                clearingCache = true;
                mailCache.clearAll();
                clearingCache = false;
                unregisterAll();
                log.d("change account to null");
                mailboxContext.setProfile(null);
                prefetcherStateListener.pause();
                updateShortcuts();
            } else if (isAccountChanged(current, profile)) {
                log.d("change account to " + profile.getLogin());
                setCurrentAccount(profile.getLogin());
                onActiveProfileSelected(profile);
                applyProfile(profile);
                // Runs after the new profile is applied. The profile's transport is compared with
                // the one stored for its account, and a cleanup-driven switch starts if they
                // differ.
                syncTransportType(profile);
                initWebView();
            } else if (profile.getTransportType() != current.getTransportType()) {
                log.d("change transport to " + profile.getTransportType());
                applyProfile(profile);
                // The profile already carries the new transport, so switchTransport receives the
                // profile's own type. On a cleanup error, applyTransportChange applies that same
                // type again.
                switchTransport(profile, profile.getTransportType());
                if (profile.getTransportType() == MailboxProfile.TransportType.IMAP) {
                    getImapActivationStateProvider().onActivationStarted();
                }
            } else if (current.equals(profile)) {
                log.d("change account to the same one");
            } else {
                log.d("changed password for account " + profile.getLogin());
                mailboxContext.clearSettingsReloadNeeded();
                initWebView();
            }
            // These run in every branch where the profile reference changed, including account
            // removal, after updateShortcuts has removed all shortcuts.
            refreshShortcuts();
            execute(new UpdateMailToMyselfShortcut(getApplicationContext()));
        }
    }

    @Override
    public ObservableFuture<CommandStatus<?>> syncOffline(Bundle bundle) {
        return new OfflineSyncCommand(getApplicationContext(), bundle)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }


    /**
     * An empty login is reported through the asserter, but building still goes on with it.
     */
    public MailboxProfile buildProfileForLogin(String login) {
        if (TextUtils.isEmpty(login)) {
            reportEmptyLogin(login);
        }
        AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManager(appContext);
        final Account account = new Account(login, "com.my.mail");
        return buildProfile(accountManagerWrapper, account);
    }

    /**
     * The id is always stored, even with no profile or for an account that is not current. The
     * refresh and the prefetcher update happen only when the profile's login is the current
     * account and the id actually changed; setting the same id again only logs.
     */
    @Override
    public void setFolderId(long folderId) {
        long current = mailboxContext.getFolderId();
        mailboxContext.setFolderId(folderId);
        MailboxProfile mailboxProfile = mailboxContext.getProfile();
        if (mailboxProfile != null && BaseMailboxContext.isCurrentAccount(getApplicationContext(), mailboxProfile.getLogin())) {
            if (current != folderId) {
                log.d("setFolderId " + folderId);
                refreshCurrentFolder();
                prefetcherStateListener.onContextChanged(getActiveContext());
            } else {
                log.d("setFolderId - same as now is " + folderId);
            }
        }
    }

    private boolean isAccountRemoved(MailboxProfile current, final MailboxProfile profile) {
        return profile == null && current != null;
    }

    /**
     * Assumes that profile is non-null whenever current is non-null. switchActiveProfile
     * guarantees this by testing isAccountRemoved first, and it never calls this when both are
     * null, since equal references skip all branches.
     */
    private boolean isAccountChanged(MailboxProfile current, final MailboxProfile profile) {
        return (current == null && profile != null) || (current != null && !current.getLogin().equals(profile.getLogin()));
    }

    /**
     * While clearingCache is set, invalidations become clean-up notices. At all other times they
     * go to the base class.
     */
    @Override
    public void notifyResourceInvalidated(Uri... uri) {
        if (clearingCache) {
            notifyCleanedUp(uri);
        } else {
            super.notifyResourceInvalidated(uri);
        }
    }

    @Override
    public void saveBitmapToUri(@NonNull Bitmap bitmap, @NonNull Uri uri, @NonNull String fileName) {
        execute(new SaveImageCommand(getApplicationContext().getContentResolver(), new SaveImageCommand.Params(bitmap, uri, fileName)));
    }

    /**
     * Removes every shortcut. Only the account-removal branch of switchActiveProfile calls this;
     * other switches only remove stale ones through refreshShortcuts.
     */
    private void updateShortcuts() {
        Locator.from(getApplicationContext()).locate(ShortcutUpdater.class).removeAllShortcuts();
    }

    private static void notifyAddressesList(final List<AddressViewModel> addressesList, LoadAddressesListener listener) {
        listener.onAddressesLoaded(addressesList);
    }

    private static void notifyMutedAddresses(final List<AddressViewModel> mutedAddresses, LoadAddressesListener listener) {
        listener.onCompleted(mutedAddresses);
    }

    private static void notifyAddressesCompleted(final List<AddressViewModel> mutedAddresses, LoadAddressesListener listener) {
        listener.onCompleted(mutedAddresses);
    }

    /**
     * Needs a profile with a login in the new context. The change goes through
     * PrefetcherManager.changeState for that account, and the event sets the new context on the
     * prefetcher it is applied to.
     */
    void updatePrefetcher(final MailboxContext newMailboxContext) {
        Account authAccount = new Account(newMailboxContext.getProfile().getLogin(), "com.my.mail");
        Locator.from(appContext).locate(PrefetcherManager.class).changeState(authAccount, new PrefetcherManager.ChangeStateEvent() {
            @Override
            public void apply(Prefetcher prefetcher) {
                prefetcher.setMailboxContext(newMailboxContext);
            }
        });
    }

    /**
     * Empty parts are skipped before joining with a space. For example, first "First" with no last
     * name gives "First", both present give "First Last", and neither gives "".
     */
    @Override
    public String getAccountFullName(String accountName) {
        final AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManager(getApplicationContext());
        final Account account = new Account(accountName, "com.my.mail");
        final String firstName = accountManagerWrapper.getUserData(account, "account_key_first_name");
        final String lastName = accountManagerWrapper.getUserData(account, "account_key_last_name");
        final List<String> userName = new ArrayList<>();
        if (!TextUtils.isEmpty(firstName)) {
            userName.add(firstName);
        }
        if (!TextUtils.isEmpty(lastName)) {
            userName.add(lastName);
        }
        return TextUtils.join(" ", userName);
    }

    /**
     * Sums unread_count over accounts not marked deleted, with empty or missing values counting as
     * 0. For example, A with "3", B with nothing and a deleted C with "5" give 3. Each stored
     * value must be decimal text for parseInt.
     */
    public int getTotalUnreadCount() {
        final int result;
        final AccountManagerWrapper accountManagerWrapper = Authenticator.getAccountManager(getApplicationContext());
        int unreadCount = 0;
        for (android.accounts.Account account : accountManagerWrapper.getAccounts()) {
            boolean isRemoved = "account_value_deleted".equals(accountManagerWrapper.getUserData(account, "account_key_deleted"));
            if (!isRemoved) {
                String countString = accountManagerWrapper.getUserData(account, "unread_count");
                unreadCount += TextUtils.isEmpty(countString) ? 0 : Integer.parseInt(countString);
            }
        }
        result = unreadCount;
        return result;
    }

    @Override
    @NotNull
    public LoadFoldersUseCase loadFolders(@NotNull AccessCallBackHolder callback, boolean serverRefresh,
                                          @Nullable String accountForSynchronization) {
        return new LoadFoldersUseCase(this, contentObservable, createAccessor(callback),
                serverRefresh, accountForSynchronization);
    }

    @Override
    public void setCallerIdentification(@NonNull CallerIdentification callerIdentification) {
        execute(new AppStartStatisticSendCommand(appContext, callerIdentification));
    }

    @Override
    public ObservableFuture<?> prefetchSmartReplies(String login) {
        return new PrefetchSmartReplyCmd(getApplicationContext(), new BaseMailboxContext(new MailboxProfile(login)), new TimeUtils.Time())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> executeRemoteCommand(Intent intent) {
        return new RemoteExecutionWorker.RemoteExecutionCommand(getApplicationContext(), intent)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * After init the runnable runs at once on the calling thread. Before init it is queued once:
     * the same instance, compared by identity, is not added twice. It is held only weakly, so the
     * caller must keep a reference until onInitialized runs the queue.
     */
    @Override
    public void runOnDataThread(Runnable runnable) {
        if (initialized) {
            runnable.run();
        } else {
            boolean contains = false;
            for (WeakReference<Runnable> pending : pendingRunnables) {
                final Runnable pendingRunnable = pending.get();
                if (pendingRunnable == runnable) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                pendingRunnables.add(new WeakReference<Runnable>(runnable));
            }
        }
    }

    /**
     * Null when the account has no such user data.
     */
    @Override
    @Nullable
    public String getBoundParentAccount(@Nullable String login) {
        return Authenticator.getAccountManager(getApplicationContext()).getUserData(new Account(login, "com.my.mail"),
                "account_key_parent_control_bounded_parent_account");
    }

    <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
        try {
            return OrmContentProvider.getDataBaseHelper(appContext, "com.my.mailbox.content").getDao(clazz);
        } catch (SQLException e) {
            throw new IllegalStateException("Invalid application context reference", e);
        }
    }

    /**
     * An empty or missing value gives 0; any other value must be decimal text for parseInt.
     */
    @Override
    public int getAccountUnreadCount(String accountName) {
        Account account = new Account(accountName, "com.my.mail");
        String currentCountString = Authenticator.getAccountManager(appContext).getUserData(account, "unread_count");
        return TextUtils.isEmpty(currentCountString) ? 0 : Integer.parseInt(currentCountString);
    }

    /**
     * As with registerObserver, an IllegalStateException from the base class is only printed.
     */
    @Override
    public void unregisterObserver(ResourceObserver observer) {
        try {
            super.unregisterObserver(observer);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing without a profile. Otherwise it trims the cache for the active login and then
     * tells the context listeners; setFolderId calls this after a folder change.
     */
    public void refreshCurrentFolder() {
        if (mailboxContext.getProfile() != null) {
            trimCache();
            notifyContextChanged();
        }
    }

    @Override
    public ObservableFuture<CommandStatus<?>> cancelAllTransactions() {
        return new SyncCancelledTransactionsWorker.CancelAllTransactionsCommand(getApplicationContext())
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    @Override
    public long getFolderId() {
        return mailboxContext != null ? mailboxContext.getFolderId() : 0L;
    }

    /**
     * Needs an active profile, since folders are filtered to its login. The order of choice is the
     * folder with id 0, then the first non-virtual folder without restricted access in sorted
     * order, then a new folder built on the spot.
     */
    @NonNull
    public MailBoxFolder findDefaultFolder(final Context context) {
        final List<MailBoxFolder> folders = new LinkedList<>(getMailCache().getFoldersCache().getAll());
        final Iterator<MailBoxFolder> iterator = folders.iterator();
        while (iterator.hasNext()) {
            final MailBoxFolder folder = iterator.next();
            if (!folder.getAccountName().equals(mailboxContext.getProfile().getLogin())) {
                iterator.remove();
            }
        }
        for (MailBoxFolder folder : folders) {
            if (folder.getId().longValue() == 0L) {
                return folder;
            }
        }
        // Sorted by MailBoxFolder's natural order, which decides the winner when the account has
        // no folder with id 0.
        Collections.sort(folders);
        for (MailBoxFolder folder : folders) {
            if (!VirtualFoldersContainer.isVirtual(folder) && !folder.isAccessRestricted()) {
                return folder;
            }
        }
        // Fallback when the account has no usable cached folder: an unsaved folder with id 0, the
        // same id preferred above, named from the mailbox_incoming string.
        MailBoxFolder folder = new MailBoxFolder();
        folder.setId(Long.valueOf(0L));
        folder.setUnreadCount(0);
        folder.setName(context.getString(com.my.mail.R.string.mailbox_incoming));
        return folder;
    }

    public void analyzeNotifications() {
        NotificationAnalyticsManager manager = Locator.from(getApplicationContext())
                .locate(NotificationAnalyticsManager.class);
        execute(new NotificationAnalyticsCommand(manager));
    }

    /**
     * Each account-manager account becomes a profile cached in mailCache under its name. The match
     * for newerLogin comes first, then the first account. With no accounts and a non-empty login,
     * a profile made from the login alone is used; with no accounts and no login, the result is
     * null.
     */
    protected MailboxProfile loadLastActiveProfile(String newerLogin) {
        AccountManagerWrapper accountManagerWrapper = new BypassAccountManagerWrapper(appContext);
        List<MailboxProfile> possibleProfiles = new ArrayList<>();
        MailboxProfile last = null;
        for (android.accounts.Account account : accountManagerWrapper.getAccounts()) {
            MailboxProfile profile = buildProfile(accountManagerWrapper, account);
            mailCache.put(MailboxProfile.class, account.name, profile);
            possibleProfiles.add(profile);
            // Every account is compared, so with more than one match the last one in
            // account-manager order wins.
            if (profile.equals(newerLogin, null)) {
                log.d("Using extracted last active profile with known login" + profile);
                last = profile;
            }
        }
        if (last == null && !possibleProfiles.isEmpty()) {
            last = possibleProfiles.get(0);
            log.d("Using first extracted last active profile" + last);
        }
        // Reached only when the account manager returned no accounts. The new profile goes into
        // both caches under the login, and its sign-in type comes from
        // Authenticator.getSignInType.
        if (last == null && !TextUtils.isEmpty(newerLogin)) {
            last = new MailboxProfile(newerLogin, "SUPER_PUPER_PASSWORD");
            last.setType(Authenticator.getSignInType(newerLogin, null));
            doubledObjectCache.put(MailboxProfile.class, newerLogin, last);
            mailCache.put(MailboxProfile.class, newerLogin, last);
            log.d("Using temp profile " + last);
        }
        return last;
    }

    @Nullable
    public static String getCurrentAccountLogin(Context appContext) {
        return CurrentAccountUtils.getCurrentAccountLogin(appContext);
    }

    private boolean hasFoldersForLogin(String login) {
        return getMailCache().getFoldersCache().E(login);
    }

    /**
     * Checks against a fresh context for the given profile rather than the active one.
     */
    private <P> boolean hasFeatureForProfile(MailboxProfile mailboxProfile, MailFeature<P> feature, P... parameters) {
        return checkFeature(new BaseMailboxContext(mailboxProfile), feature, parameters);
    }

    private <P> boolean checkFeature(MailboxContext context, MailFeature<P> feature, P[] parameters) {
        return context.isFeatureEnabled(feature, parameters);
    }

    /**
     * The negation of the same MailFeature.z check that createThreadItemsUseCase makes; it follows
     * the active context.
     */
    private boolean isLegacySync() {
        return !hasFeature(MailFeature.z, new Context[0]);
    }

    private UseCaseAccessor createAccessor(AccessCallBackHolder callback) {
        return new PersistentHolderAccessor(callback, this);
    }

    public static CommonDataManager getInstance(Context context) {
        return Locator.from(context).locate(CommonDataManager.class);
    }

    /**
     * Built from getMailboxProfiles, so it is empty when both caches are empty, and calling it
     * then starts LoadAccountsInMailCacheCmd.
     */
    private Collection<String> getLoginCollection() {
        return CollectionUtils.collect(getMailboxProfiles(), new Transformer<MailboxProfile, String>() {
            @Override
            public String transform(MailboxProfile input) {
                return input.getLogin();
            }
        });
    }

    /**
     * Reads the live context rather than a copy; null when no profile is set.
     */
    @Nullable
    public String getCurrentLogin() {
        return mailboxContext.getProfile() != null ? mailboxContext.getProfile().getLogin() : null;
    }

    private BaseSettingsActivity.DevPrefChildAccount getDevPrefChildAccount(@NonNull String login, @NonNull Context context) {
        return BaseSettingsActivity.getDevPrefChildAccount(context, login);
    }

    private void setCurrentAccount(String accountName) {
        CurrentAccountUtils.setCurrentAccount(appContext, accountName);
    }

    /**
     * The SynchronousExecutorSelector; getDatabaseSelector below returns the transport-change
     * selector instead.
     */
    protected ExecutorSelector getSyncSelector() {
        return syncExecutorSelector;
    }

    protected ExecutorSelector getDatabaseSelector() {
        return transportChangeExecutorSelector;
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        contentObservable.release(observer);
    }

    /**
     * The scheduler Schedulers.mainThread() receives the completion callback; the callback runs on success
     * or failure.
     */
    protected <P, T> ObservableFuture<T> execute(Command<P, T> command) {
        return executeCommand(command, null);
    }

    /**
     * Runs the command on the arbiter and observes completion on the main-thread scheduler. The
     * callback receives the command itself, so results are read through getResult. The value
     * returned is what observe returns, so callers can chain on it.
     */
    public <P, T> ObservableFuture<T> executeCommand(final Command<P, T> command, final OnCommandCompleted onCompleted) {
        final ObservableFuture<T> future = command.execute(arbiter);
        return future.observe(Schedulers.mainThread(), new CompleteObserver<T>() {
            @Override
            public void onComplete() {
                if (onCompleted != null) {
                    onCompleted.onCommandCompleted(command);
                }
            }
        });
    }

    @Override
    public CalculateCounterUseCase createCounterUseCase(final AccessCallBackHolder callback) {
        return new CalculateCounterUseCase(this, contentObservable, createAccessor(callback));
    }

    /**
     * The live instance. Changes made through it reach the manager without the notifications that
     * applyProfile or setFolderId send.
     */
    @Override
    @NotNull
    public BaseMailboxContext getBaseContext() {
        return mailboxContext;
    }

    @Override
    public boolean isCurrentAccountBlocked() {
        return getActiveContext().isFeatureEnabled(MailFeature.D0, getApplicationContext());
    }

    @Override
    public void removeContextChangeListener(ContextChangedListener listener) {
        contextChangedListeners.remove(listener);
    }

    @Override
    public void addContextChangeListener(ContextChangedListener listener) {
        contextChangedListeners.add(listener);
    }

    public void updatePrefetcherLogin(String login) {
        if (login != null) {
            prefetcherStateListener.setLogin(login);
        }
    }

    @Override
    public MailEntityRepositoryFactory getEntityRepositoryFactory() {
        return repositoryFactory;
    }

    /**
     * CookieManager reports completion asynchronously. The callback, when one is given, fires from
     * there whatever the boolean result.
     */
    @Override
    public void clearCookies(@Nullable final Callback<OnCompleteListener> completeCallback) {
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean value) {
                if (completeCallback != null) {
                    completeCallback.handle(new Call<OnCompleteListener>() {
                        @Override
                        public void call(OnCompleteListener listener) {
                            listener.onCompleted();
                        }
                    });
                }
            }
        });
    }

    public boolean isAllAccountsInManager() {
        return allAccountsInAccountManager;
    }

    /**
     * Uses the long-lived checker over the live mailboxContext, so it checks whichever profile is
     * active at call time.
     */
    @Override
    public void checkAuthAccess() throws AuthAccess.AuthAccessException {
        accessChecker.checkAuth();
    }

    /**
     * Needs an active profile, because the login is read without a null check;
     * isThreadPreferenceEnabledForLogin takes the login instead.
     */
    public boolean isThreadPreferenceEnabled() {
        return ThreadPreferenceActivity.isThreadsEnabled(getApplicationContext(), getActiveContext().getProfile().getLogin());
    }

    @Override
    public void registerProfileObserver(MailboxProfileResourceObserver observer) {
        registerObserver(observer);
    }

    /**
     * Virtual ids always count as cached. Any other id is looked up in the folders cache by id
     * alone, whatever its account.
     */
    public boolean isFolderCached(long folderId) {
        return VirtualFoldersContainer.isVirtual(folderId) || mailCache.getFoldersCache().get(folderId) != null;
    }

    /**
     * Passes false for enabled; setProfileEnabled takes the same path with the caller's value.
     */
    @Override
    public void setActiveProfile(MailboxProfile profile) {
        switchActiveProfile(profile, false);
    }

    /**
     * Switches to the profile (null when no account is left) as the accounts drawer does.
     */
    @Override
    public void removeProfile(MailboxProfile profile) {
        setActiveProfile(profile);
    }

    @Override
    public void setProfileEnabled(MailboxProfile profile, boolean enabled) {
        switchActiveProfile(profile, enabled);
    }

    /**
     * Forgets the folders the active context keeps for the removed context's account.
     */
    protected void removeMailboxContext(MailboxContext context) {
        clearFolderCache(context.getProfile().getLogin());
    }

    /**
     * True while the folders of the login have not been loaded into the cache yet.
     */
    protected boolean hasFolderUpdates(String login) {
        return !hasFoldersForLogin(login);
    }

    /**
     * The auth check may be skipped until the init command has loaded every account into the
     * account manager: before that a login can stand for a temporary profile.
     */
    protected AuthCheckPolicy getAuthCheckPolicy() {
        return () -> !isAllAccountsInManager();
    }

    protected interface AuthCheckPolicy {
        boolean canSkipAuthCheck();
    }

    /**
     * Asks the active context about MailFeature.C0; isFilterEnabled asks about the same feature
     * for a given login.
     */
    @Override
    public boolean hasPushSupport() {
        return getActiveContext().isFeatureEnabled(MailFeature.C0, getApplicationContext());
    }

    /**
     * For example, a total of 7 with 3 in this account gives 4, so the answer is true. An account
     * that holds every unread message gives 0 and false.
     */
    @Override
    public boolean hasUnreadInOtherAccounts(String accountName) {
        return getTotalUnreadCount() - getAccountUnreadCount(accountName) > 0;
    }

    @Override
    public void unregisterProfileObserver(MailboxProfileResourceObserver observer) {
        unregisterObserver(observer);
    }

    /**
     * Callers get what copy() returns, while getBaseContext hands out the live instance.
     */
    @Override
    @NotNull
    public MailboxContext getActiveContext() {
        return mailboxContext.copy();
    }

    /**
     * The login of the active account; null when no account is signed in.
     */
    @Nullable
    public String getActiveAccount() {
        return MailboxContextUtil.getLogin(getActiveContext());
    }

    public DoubledObjectCache getObjectCache() {
        return doubledObjectCache;
    }

    /**
     * Only trash and spam are excluded, by id through FolderMatcher; archives are handled
     * separately by isNotArchive.
     */
    public boolean isSyncableFolder(long folderId) {
        return !FolderMatcher.isTrash(folderId) && !FolderMatcher.isSpam(folderId);
    }

    @Override
    public Application getApplicationContext() {
        return appContext;
    }

    public PushFilterEditor createPushFilterEditor() {
        return new PushFilterEditor(getApplicationContext(), this);
    }

    @Override
    public boolean isFilterEnabled(String login) {
        return hasFeatureForLogin(login, MailFeature.C0, getApplicationContext());
    }

    /**
     * RefreshAccounts receives the profiles cached at this moment, which is why the constructor
     * loads profiles before creating the init future. It must implement
     * DataManagerInitializationCommand, because InitDataManager casts it.
     */
    @NotNull
    protected Command<Void, Object> createInitializationCommand() {
        return new InitDataManager(this, doubledObjectCache, new RefreshAccounts(appContext, getMailCache().getProfilesCache().getAll()));
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    PrefetcherStateListener createPrefetcherListener() {
        return new PrefetcherStateListener(this);
    }

    @Override
    public boolean isAccountActive(String accountName) {
        return CurrentAccountUtils.isCurrentAccount(appContext, accountName);
    }

    @Keep
    boolean noActiveRequestsInArbitor() {
        return !arbiter.hasActiveRequests();
    }

    /**
     * A null message is ignored; otherwise the prefetcher is told the message was read.
     */
    public void setMessageContent(MailMessageContent message) {
        if (message != null) {
            prefetcherStateListener.onMessageRead(message);
        }
    }

    @Override
    public void registerContentObserver(ContentObserver contentObserver) {
        contentObservable.observe(contentObserver);
    }

    /**
     * Going to the background only sends account settings when the active context asks for a
     * reload.
     */
    @Override
    public void onBackground(Activity activity) {
        runBackgroundCommand();
    }

    @Override
    public void onForeground(Activity activity) {
        syncPortalAppsPushSettings();
    }

    @Override
    public boolean isThreadPreferenceEnabledForLogin(@NonNull String login) {
        return ThreadPreferenceActivity.isThreadsEnabled(getApplicationContext(), login);
    }

    @Override
    public MailMessage findMessage(String accountName, String mailId) {
        return getMailCache().getMessagesCache().I(accountName, mailId);
    }

    /**
     * No completion callback is attached; the command travels with its future, so its result can
     * be read from the returned object.
     */
    @Override
    public <T> CommandFutureResult<T> executeForResult(@NonNull Command<?, T> command) {
        return new CommandFutureResult<>(command.execute(arbiter), command);
    }

    public MailCache getMailCache() {
        return mailCache;
    }

    protected MailboxAccessChecker getAccessChecker() {
        return accessChecker;
    }

    /**
     * Posts to the main looper, so observers hear of the change on the main thread, later than
     * this call returns.
     */
    public void notifyChangedOnMain(final Uri uri) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyResourceChanged(uri);
            }
        });
    }

    /**
     * Posted like notifyChangedOnMain. When it runs, it goes through this class's
     * notifyResourceInvalidated, so the clearingCache check applies at that moment.
     */
    public void notifyInvalidatedOnMain(final Uri uri) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                notifyResourceInvalidated(uri);
            }
        });
    }

    public void updatePrefetchIds(List<String> prefetchIds) {
        prefetcherStateListener.setMessageIds(prefetchIds);
    }

    public ImapActivationStateProvider getImapActivationStateProvider() {
        return imapActivationStateProvider;
    }

    @Override
    public boolean isAccountBlocked(String login) {
        return hasFeatureForLogin(login, MailFeature.D0, getApplicationContext());
    }

    @Override
    public NetworkManager getNetworkManager() {
        return networkManager;
    }

    /**
     * The callback runs on the main-thread scheduler after completion and receives a new list
     * copied from the command result, which it may change freely.
     */
    @Override
    public void adaptAttachmentsForUpload(ContentResolver contentResolver, List<String> attaches, final AdaptAttachmentsCallback callback) {
        executeCommand(new AdaptAttachmentsCommand(contentResolver, attaches), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final Command adaptCommand = (AdaptAttachmentsCommand) command;
                final ArrayList uploadFiles = new ArrayList<>((Collection) adaptCommand.getResult());
                callback.onAttachmentsAdapted(uploadFiles);
            }
        });
    }

    protected void refreshShortcuts() {
        Locator.from(getApplicationContext()).locate(ShortcutUpdater.class).removeStaleShortcuts();
    }

    public void updatePrefetchFolder(long folderId) {
        prefetcherStateListener.onFolderChanged(folderId);
    }

    /**
     * The observer is attached to the one init future, so it is called on the main thread only if
     * init succeeds.
     */
    @Override
    public void addSuccessObserver(SuccessObserver<Object> observer) {
        initFuture.observe(Schedulers.mainThread(), observer);
    }

    @Override
    public void checkPermissions(Permission... permissions) throws PermissionAccess.PermissionException {
        getAccessChecker().checkPermission(permissions);
    }

    @Override
    public LoadRepresentationUseCase createRepresentationUseCase(final UseCaseAccessor accessor, long folderId, String accountName) {
        return new LoadRepresentationUseCase(this, contentObservable, accessor, folderId, accountName);
    }

    /**
     * Null until LoadDomainsList has returned a Set during initialization.
     */
    @Override
    public Set<String> getUsedDomains() {
        return usedDomains;
    }

    public void setUsedDomains(Set<String> usedDomains) {
        this.usedDomains = usedDomains;
    }

    /**
     * Only calls forgetFolderId on the live context for this account; cached folder entities are
     * not touched here.
     */
    @Override
    public void clearFolderCache(String accountName) {
        mailboxContext.forgetFolderId(accountName);
    }

    @Override
    public void reset() {
        clearCaches();
    }

    /**
     * Uses findProfileByEmail, so a miss also starts LoadAccountsInMailCacheCmd, and a later call
     * may return true.
     */
    @Override
    public boolean hasProfile(String login) {
        return findProfileByEmail(login) != null;
    }

    @Override
    public boolean hasActiveAccount() {
        return getActiveContext().getProfile() != null;
    }

    @Override
    public Set<String> getAccountNames() {
        return new HashSet<>(getLoginCollection());
    }

    /**
     * The date setAcceptedLicenseVersion stored.
     */
    @Override
    @Nullable
    public Date getLastSyncDate() {
        // Reads the privacy_policy_acceptance_date preference through
        // getPrivacyPolicyAcceptanceDate; the result is null while that value is missing or 0.
        return getPrivacyPolicyAcceptanceDate(getApplicationContext());
    }

    /**
     * Everything after the first '@'; for "name@host" it is "host". Without an '@', indexOf gives
     * -1 and the whole string is returned.
     */
    @Override
    public String getMailboxDomain(String account) {
        return account.substring(account.indexOf('@') + 1);
    }

    @Override
    public boolean hasPendingDeletion(@NonNull String login) {
        return Authenticator.isAccountDeleting(Authenticator.getAccountManager(getApplicationContext()),
                new Account(login, "com.my.mail"));
    }

    @Override
    public boolean isAccountEnabled(String account) {
        return isAuthorized(account);
    }

    /**
     * Whether the account's contacts are synchronized with the device's address book.
     */
    @Override
    public boolean isAddressBookEnabled(String account) {
        return ContentResolver.getSyncAutomatically(new Account(account, "com.my.mail"), ContactsContract.AUTHORITY);
    }

    /**
     * Trims and lowercases with the root locale, so " First@Host " becomes "first@host" on any
     * device locale; null stays null.
     */
    @Override
    @Nullable
    public String normalizeLogin(@Nullable String login) {
        return login == null ? null : login.trim().toLowerCase(Locale.ROOT);
    }

    @Override
    public void refreshAllAccounts() {
        execute(new RefreshAccounts(appContext, getMailboxProfiles()));
    }

    /**
     * The active account's session goes to the web view again once its auth is checked.
     */
    @Override
    public void refreshAuthToken() throws AuthAccess.AuthAccessException {
        checkAuthAccess();
        initWebView();
    }

    /**
     * The callback is required and fires right after setSyncAutomatically returns, without waiting
     * for any sync.
     */
    @Override
    public void setAutoSync(String login, boolean enableSync, Callback<OnCompleteListener> callback) {
        ContentResolver.setSyncAutomatically(new Account(login, "com.my.mail"), OrmContentProvider.MAILBOX_AUTHORITY, enableSync);
        callback.handle(OnCompleteListener::onCompleted);
    }

    @Deprecated
    @Override
    public void setFolderFlag(String flag, boolean enabled, HelpersRepository.UpdateOperationListener listener) {
        updateFolderSettings(flag, enabled, listener);
    }

    @Override
    public void requestUserData(UserDataListener listener) {
        subscribeUserData(listener);
        getAdsCommandStatus();
    }

    /**
     * The callback is optional and fires on the main thread after the ads status command
     * completes, whatever its result.
     */
    @Override
    public void requestUserDataUpdate(@Nullable Callback<OnCompleteListener> callback) {
        getAdsCommandStatus().observe(Schedulers.mainThread(), new CompleteObserver<CommandStatus<?>>() {
            @Override
            public void onComplete() {
                if (callback != null) {
                    callback.handle(OnCompleteListener::onCompleted);
                }
            }
        });
    }

    /**
     * Maps the result of the single init run into CommandStatus.OK; calling this does not start a
     * new init.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> getLoadStatus() {
        return initFuture.map(CommandStatus.OK::new);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getAdsStatus() {
        return getAdsCommandStatus();
    }

    /**
     * Each call starts a new shrink run rather than reporting on an earlier one.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> getCleanupStatus() {
        return runShrink();
    }

    /**
     * Each call starts a new OfflineSyncCommand with an empty bundle.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> getSyncCommandStatus() {
        return syncOffline(new Bundle());
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getPendingCommandStatus() {
        return execute(SyncCommandBuilder.from(getApplicationContext()).buildSyncLocalChanges(getActiveContext()));
    }

    /**
     * Starts a new address load for the default account and wraps its result, whatever it is, in
     * CommandStatus.OK.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> getContactsStatus() {
        return execute(new LoadAddressViewModelsCmd(new LoadAddressViewModelsCmd.Params(getDefaultAccount())))
                .map(CommandStatus.OK::new);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> getCountersStatus() {
        return pollLocalPushes();
    }

    /**
     * The profile may be null when findProfileByEmail missed; the loader then gets a context with
     * no profile.
     */
    @Override
    public ObservableFuture<?> getFilterStatus(String account) {
        return execute(new FiltersLoader(appContext, new BaseMailboxContext(findProfileByEmail(account))));
    }

    /**
     * A CommandStatus result is passed through unchanged, and any other result, including null, is
     * wrapped in CommandStatus.OK.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> getFolderStatus(String account) {
        return execute(new FoldersLoader(appContext, new BaseMailboxContext(findProfileByEmail(account))))
                .map(result -> result instanceof CommandStatus ? (CommandStatus<?>) result : new CommandStatus.OK<>(result));
    }

    @Override
    public ObservableFuture<CommandStatus<?>> handleIntentCommand(Intent intent) {
        return executeRemoteCommand(intent);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> handleIntentStatus(Intent intent) {
        return startService(intent);
    }

    @Override
    public ObservableFuture<CommandStatus<?>> handlePushBundle(Bundle pushBundle) {
        return syncOffline(pushBundle);
    }

    /**
     * Deletes the row matching the given search through dao.delete; the response carries the
     * search and the number of rows removed.
     */
    @Override
    public void removeRecentSearch(RecentMailboxSearch search) {
        execute(new DatabaseCommandBase<RecentMailboxSearch, RecentMailboxSearch, Integer>(appContext, RecentMailboxSearch.class, search) {
            @Override
            public AsyncDbHandler.CommonResponse<RecentMailboxSearch, Integer> request(@NonNull Dao<RecentMailboxSearch, Integer> dao) throws SQLException {
                return new AsyncDbHandler.CommonResponse<>(getParams(), dao.delete(getParams()));
            }
        });
    }

    /**
     * The remembered folder id is forgotten at once, while the rows whose account column equals
     * the login are deleted later by the database command.
     */
    @Override
    public void deleteAccountFolders(String login) {
        clearFolderCache(login);
        execute(new DatabaseCommandBase<String, MailBoxFolder, Long>(appContext, MailBoxFolder.class, login) {
            @Override
            public AsyncDbHandler.CommonResponse<MailBoxFolder, Long> request(@NonNull Dao<MailBoxFolder, Long> dao) throws SQLException {
                DeleteBuilder<MailBoxFolder, Long> delete = dao.deleteBuilder();
                delete.where().eq(MailBoxFolder.COL_ACCOUNT, getParams());
                return new AsyncDbHandler.CommonResponse<>(null, delete.delete());
            }
        });
    }

    /**
     * The readiness and auth checks throw before anything is queued. The ids are turned into
     * decimal strings because the message DAO's id type is String.
     */
    @Override
    public void deleteMessagesByIds(AccessCallBackHolder holder, long... ids) throws AccessibilityException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final List<String> messageIds = new ArrayList<>();
        for (long id : ids) {
            messageIds.add(String.valueOf(id));
        }
        execute(new DatabaseCommandBase<List<String>, MailMessage, String>(appContext, MailMessage.class, messageIds) {
            @Override
            public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
                return new AsyncDbHandler.CommonResponse<>(null, dao.deleteIds(getParams()));
            }
        });
    }

    /**
     * Each detached message leaves the folder at the same position of the folder list; the removed
     * ones leave the account.
     */
    @Override
    public CommandFutureResult<?> removeMessagesFromFolder(@NotNull String profileId, @NonNull List<Long> detachIds,
                                                           @NonNull List<String> detachFolderIds, @NonNull List<String> removeIds) {
        return executeForResult(new DatabaseCommandBase<String, MailMessage, String>(appContext, MailMessage.class, profileId) {
            @Override
            public AsyncDbHandler.CommonResponse<MailMessage, String> request(@NonNull Dao<MailMessage, String> dao) throws SQLException {
                int count = 0;
                // The two lists are paired by index, so detachFolderIds must be at least as long
                // as detachIds and hold numeric text. For example, ids [5, 7] with folders ["1",
                // "2"] delete message 5 in folder 1 and message 7 in folder 2.
                for (int i = 0; i < detachIds.size(); i++) {
                    DeleteBuilder<MailMessage, String> delete = dao.deleteBuilder();
                    delete.where().eq("_id", String.valueOf(detachIds.get(i))).and().eq("folder_id", Long.valueOf(detachFolderIds.get(i)));
                    count += delete.delete();
                }
                // An empty removal list is skipped, so no query with an empty IN clause is sent;
                // removals are limited to the account given as profileId.
                if (!removeIds.isEmpty()) {
                    DeleteBuilder<MailMessage, String> delete = dao.deleteBuilder();
                    delete.where().in("_id", removeIds).and().eq("account", getParams());
                    count += delete.delete();
                }
                return new AsyncDbHandler.CommonResponse<>(null, count);
            }
        });
    }

    /**
     * Groups LoadDomainsList, ClearUndoOperations, InitDoubleObjectCache, LoadFolders (added only
     * when a login is current) and the wrapped command, added in that order. It also exposes the
     * wrapped command's all-accounts answer to onInitialized.
     */
    private static class InitDataManager extends CommandGroup implements DataManagerInitializationCommand {
        private final CommonDataManager manager;
        private final Context context;
        private final Command<?, ?> command;

        public InitDataManager(CommonDataManager manager, DoubledObjectCache cache, Command<?, ?> initCommand) {
            this.manager = manager;
            command = initCommand;
            context = manager.getApplicationContext();
            addCommand(new LoadDomainsList(context));
            addCommand(new ClearUndoOperations(context));
            addCommand(new InitDoubleObjectCache(new InitDoubleObjectCache.Params(manager, cache)));
            if (manager.getCurrentLogin() != null) {
                addCommand(new LoadFolders(context, manager.getCurrentLogin()));
            }
            addCommand(initCommand);
        }

        /**
         * Watches each child command's result; a Set returned by LoadDomainsList is stored as the
         * manager's used domains, and every result is returned unchanged.
         */
        @Nullable
        @Override
        protected <R> R onExecuteCommand(Command<?, R> command, ExecutorSelector selector) throws JSONException {
            final R result = super.onExecuteCommand(command, selector);
            if (command instanceof LoadDomainsList && result instanceof Set) {
                manager.setUsedDomains((Set<String>) result);
            }
            return result;
        }

        /**
         * Casts the wrapped command, so it throws ClassCastException unless that command
         * implements DataManagerInitializationCommand.
         */
        @Override
        public boolean isAllAccountsLoaded() {
            return ((DataManagerInitializationCommand) command).isAllAccountsLoaded();
        }

        /**
         * Installs the manager's DoubledObjectCache as the ORMLite object cache of the DAOs, on
         * the DATABASE executor.
         */
        private static class InitDoubleObjectCache extends Command<InitDoubleObjectCache.Params, CommandStatus> {
            public InitDoubleObjectCache(Params params) {
                super(params);
            }

            @Override
            protected CommandStatus onExecute(ExecutorSelector executorSelector) {
                try {
                    initCaches();
                } catch (SQLException e) {
                    return new CommandStatus.ERROR();
                }
                return new CommandStatus.OK();
            }

            /**
             * One shared DoubledObjectCache instance backs the object caches of all ten DAOs.
             */
            void initCaches() throws SQLException {
                final CommonDataManager manager = getParams().getManager();
                manager.getDao(MailBoxFolder.class).setObjectCache(getParams().getCache());
                manager.getDao(MailMessage.class).setObjectCache(getParams().getCache());
                manager.getDao(MailboxProfile.class).setObjectCache(getParams().getCache());
                manager.getDao(Filter.class).setObjectCache(getParams().getCache());
                manager.getDao(MailThreadRepresentation.class).setObjectCache(getParams().getCache());
                manager.getDao(MailThread.class).setObjectCache(getParams().getCache());
                manager.getDao(MetaThread.class).setObjectCache(getParams().getCache());
                manager.getDao(OrderItemImpl.class).setObjectCache(getParams().getCache());
                manager.getDao(MessageLabel.class).setObjectCache(getParams().getCache());
                manager.getDao(ThreadLabel.class).setObjectCache(getParams().getCache());
            }

            /**
             * Carries the manager, used to reach the DAOs, and the cache to install.
             */
            public static class Params {
                private final DoubledObjectCache cache;
                private final CommonDataManager manager;

                public Params(CommonDataManager manager, DoubledObjectCache cache) {
                    this.manager = manager;
                    this.cache = cache;
                }

                public DoubledObjectCache getCache() {
                    return cache;
                }

                public CommonDataManager getManager() {
                    return manager;
                }
            }

            /**
             * Runs on the executor named DATABASE in the given selector.
             */
            @NonNull
            @Override
            protected CommandExecutor selectCodeExecutor(ExecutorSelector selector) {
                return selector.getExecutor("DATABASE");
            }
        }
    }

    /**
     * Finishes a transport change once SwitchTransportCleanupCommand completes, holding the
     * profile and the requested transport.
     */
    private class TransportChangeCompleteListener implements OnCommandCompleted {
        private final MailboxProfile profile;
        private final MailboxProfile.TransportType transportType;

        public TransportChangeCompleteListener(MailboxProfile profile, MailboxProfile.TransportType transportType) {
            this.profile = profile;
            this.transportType = transportType;
        }

        @Override
        public void onCommandCompleted(Command command) {
            // On an ERROR result, the profile with the requested transport is applied through
            // applyTransportChange and a short error message is shown, naming the type the profile
            // had on entry and the requested one.
            if (command.getResult() instanceof CommandStatus.ERROR) {
                MailboxProfile.TransportType prevTransportType = profile.getTransportType();
                applyTransportChange(profile, transportType);
                String msg = getApplicationContext().getString(com.my.mail.R.string.can_not_change_transport_type,
                        prevTransportType, transportType);
                AbstractErrorReporter.from(getApplicationContext())
                        .newBuilder()
                        .setMessage(msg)
                        .setPeriod(SHORT.INSTANCE)
                        .show();
            } else {
                // On any other result, the profile's own transport type is told it was applied,
                // and context listeners are notified.
                profile.getTransportType().onTransportApplied(getApplicationContext(), profile);
                notifyContextChanged();
            }
        }
    }

    /**
     * Filters each batch of cache operations by account before the base handler passes them on.
     * Operations for the current account, or ones that pass for all accounts, are forwarded, and
     * the others are undone in the ORMLite object cache through removeHelpers.
     */
    private final class ContextualCacheHandler extends CacheHandler {
        private final Map<CacheOperation, RemoveHelper> removeHelpers = new HashMap<>();

        // Operations of accounts that are not active are kept out of the UI cache and undone in the original cache
        @Override
        public void handleMessage(Message msg) {
            // Memoizes the validity of each account within one batch, so each account is checked
            // at most once per message.
            Map<String, Boolean> validationMap = new HashMap<>();
            List<CacheOperationInfo> infoRemoveOps = new ArrayList<>();
            List<CacheOperationInfo> infoList = (List<CacheOperationInfo>) msg.obj;
            for (CacheOperationInfo cacheOperationInfo : infoList) {
                String accountName = resolveAccount(cacheOperationInfo);
                if (!validationMap.containsKey(accountName)) {
                    validationMap.put(accountName, isAccountValid(accountName));
                }
                boolean isValid = validationMap.get(accountName);
                boolean notifyCache;
                if (isValid || shouldPassThrough(cacheOperationInfo)) {
                    notifyCache = true;
                } else {
                    // A blocked operation with no registered helper is dropped without any undo.
                    RemoveHelper helper = removeHelpers.get(cacheOperationInfo.getOperation());
                    final CacheOperationInfo cleanOperationInfo = helper == null ? null
                            : helper.apply(cacheOperationInfo, getObjectCache());
                    if (cleanOperationInfo != null) {
                        infoRemoveOps.add(cleanOperationInfo);
                    }
                    String logName = cacheOperationInfo.getObjectClass() == null ? String.valueOf(msg.what)
                            : cacheOperationInfo.getObjectClass().getSimpleName();
                    notifyCache = false;
                    log.w("message to Ui Cache is blocked need remove from original cache: " + logName + ", msg: " + msg.what);
                }

                if (notifyCache) {
                    infoRemoveOps.add(cacheOperationInfo);
                }
            }
            // The message is reused, carrying the filtered list, before the base handler processes
            // it; a batch where everything was blocked still goes on with an empty list.
            msg.obj = infoRemoveOps;
            super.handleMessage(msg);
        }

        /**
         * Registers one undo strategy per operation type for blocked operations; each returns the
         * operation to forward, or null to forward nothing.
         */
        private ContextualCacheHandler(UpdatableIndexedObjectsCache listener) {
            super(listener);

            // A blocked PUT is undone by removing the object from the ORMLite cache by the
            // holder's id, and nothing is forwarded.
            removeHelpers.put(CacheOperation.PUT, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    cache.remove(info.getObjectClass(), info.getHolder().getId());
                    return null;
                }
            });
            // Removals are forwarded unchanged even for an account that is not current, since
            // dropping an entry cannot expose that account's data.
            removeHelpers.put(CacheOperation.REMOVE, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache objectCache) {
                    return info;
                }
            });
            // For CHANGE_ID the entry is removed under the id from info.getNewId(), and a REMOVE under
            // the id from the holder is forwarded, so neither id is left behind.
            removeHelpers.put(CacheOperation.CHANGE_ID, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    cache.remove(info.getObjectClass(), info.getNewId());
                    return new CacheOperationInfo<>(CacheOperation.REMOVE, new CacheObjectHolder(info.getHolder().getId(), null), info.getObjectClass());
                }
            });
            removeHelpers.put(CacheOperation.CLEAR, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache objectCache) {
                    return info;
                }
            });
            removeHelpers.put(CacheOperation.CLEAR_ALL, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache objectCache) {
                    return info;
                }
            });
            // A blocked UPDATE removes the object from the ORMLite cache and forwards a REMOVE for
            // the same id, so the filtered cache drops it too.
            removeHelpers.put(CacheOperation.UPDATE, new RemoveHelper() {
                @Override
                public <T, ID> CacheOperationInfo<T, ID> apply(CacheOperationInfo<T, ID> info, ObjectCache cache) {
                    cache.remove(info.getObjectClass(), info.getHolder().getId());
                    return new CacheOperationInfo<>(CacheOperation.REMOVE, new CacheObjectHolder(info.getHolder().getId(), null), info.getObjectClass());
                }
            });
        }

        /**
         * These pass for any account: clearing everything, index copies, profile operations, and
         * locking or unlocking notifications.
         */
        private boolean shouldPassThrough(CacheOperationInfo info) {
            return info.getOperation() == CacheOperation.CLEAR_ALL
                    || info.getOperation() == CacheOperation.INDEX_COPY
                    || isProfileClass(info.getObjectClass())
                    || isLockOperation(info);
        }

        private boolean isProfileClass(Class<?> clazz) {
            return clazz == MailboxProfile.class;
        }

        private boolean isLockOperation(CacheOperationInfo info) {
            return info.getOperation() == CacheOperation.LOCK_NOTIFICATION
                    || info.getOperation() == CacheOperation.UNLOCK_NOTIFICATION;
        }

        /**
         * Compares with the current-account setting, not with the profile in mailboxContext.
         */
        private boolean isAccountValid(final String accountName) {
            return BaseMailboxContext.isCurrentAccount(getApplicationContext(), accountName);
        }

        /**
         * Folders and messages carrying an object are tied to their own account name. Every other
         * operation, or one without an object, is judged by the login from getCurrentLogin().
         */
        private String resolveAccount(CacheOperationInfo<?, ?> info) {
            String accountName = getCurrentLogin();
            final CacheObjectHolder<?, ?> objectHolder = info.getHolder();
            if (objectHolder != null) {
                if (info.getObjectClass() == MailBoxFolder.class) {
                    if (objectHolder.getObject() != null) {
                        accountName = ((MailBoxFolder) objectHolder.getObject()).getAccountName();
                    }
                } else if (info.getObjectClass() == MailMessage.class) {
                    if (objectHolder.getObject() != null) {
                        accountName = ((MailMessage) objectHolder.getObject()).getAccountName();
                    }
                }
            }
            return accountName;
        }
    }

    /**
     * Returns the operation to forward in place of a blocked one, or null to forward nothing, and
     * may change the ObjectCache it receives.
     */
    private interface RemoveHelper {
        <T, ID> CacheHandler.CacheOperationInfo<T, ID> apply(CacheHandler.CacheOperationInfo<T, ID> info, ObjectCache objectCache);
    }

    /**
     * An inner class, so getMailCache() reads the manager's mailCache; the constructor must
     * therefore assign mailCache before it creates this cache. It wraps copies of index holders
     * from the messages and representations caches in SynchronizedIndexHolder.
     */
    private class MyDoubledObjectCache extends DoubledObjectCache {
        public MyDoubledObjectCache(CacheHandler cacheHandler) {
            super(cacheHandler);
            setIndex(MailMessage.class, new SynchronizedIndexHolder<>((IndexHolder) getMailCache().getMessagesCache().B().copy()));
            setIndex(MailThreadRepresentation.class, new SynchronizedIndexHolder<>((IndexHolder) getMailCache().getRepresentationsCache().B().copy()));
        }
    }
}
