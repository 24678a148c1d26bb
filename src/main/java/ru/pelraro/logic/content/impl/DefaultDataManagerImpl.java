/*
 * Implements the application's main data manager on top of CommonDataManager. A typical public
 * method builds a command (database, server, file-system or sync action), runs it with
 * executeCommand, execute or executeForResult on the shared request arbiter, and turns the
 * command's result into one call on a DataManager.Callback or listener. Server commands are
 * usually wrapped in AuthorizedCommandImpl or DependentStatusCmd and finish through
 * OnAuthCommandCompletedWithListener, so the authorization base class reacts before the caller's
 * listener runs. Logout and clear-all first stop the arbiter, then do main-thread cleanup in
 * onArbiterReady, then run database and cache cleanup and a database shrink on the sync executor.
 * At startup, LogoutRetryCommandGroup finishes logouts left marked as deleting in the account
 * manager.
 */
package ru.pelraro.logic.content.impl;

import android.accounts.Account;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;

import ru.pelraro.MailApplication;
import ru.pelraro.ads.model.AdProviderType;
import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.arbiter.StopRequestArbiterCommand;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.AccountManagerWrapper;
import ru.pelraro.auth.Authenticator;
import ru.pelraro.auth.VKAuthenticator;
import ru.pelraro.auth.request.AccountInfo;
import ru.pelraro.auth.request.AuthType;
import ru.pelraro.auth.util.CurrentAccountUtils;
import ru.pelraro.config.Configuration;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.config.DarkoshaConfig;
import ru.pelraro.data.cache.BufferedPerAccountCache;
import ru.pelraro.data.cache.FiltersCache;
import ru.pelraro.data.cmd.VkCountersCmd;
import ru.pelraro.data.cmd.account_manager.ClearAccountManagerCommand;
import ru.pelraro.data.cmd.database.AccountAndIdParams;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.AdvertisingSerialCommand;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.BannersAdvertisingContentInfo;
import ru.pelraro.data.cmd.database.ClearMailItemsDbCommand;
import ru.pelraro.data.cmd.database.ClearUserProfileDataCommand;
import ru.pelraro.data.cmd.database.CountPendingSyncActionsDbCmd;
import ru.pelraro.data.cmd.database.DatabaseCommandBase;
import ru.pelraro.data.cmd.database.DatabaseCommandGroup;
import ru.pelraro.data.cmd.database.DeleteProfileCommand;
import ru.pelraro.data.cmd.database.GetAdsParametersCommand;
import ru.pelraro.data.cmd.database.GetFilterCommand;
import ru.pelraro.data.cmd.database.GetFiltersCommand;
import ru.pelraro.data.cmd.database.GetUniqueSendersByIdsCmd;
import ru.pelraro.data.cmd.database.InsertAdvertisingUrlCommand;
import ru.pelraro.data.cmd.database.InsertAttachMoneyCmd;
import ru.pelraro.data.cmd.database.InsertPongUrlCommand;
import ru.pelraro.data.cmd.database.InsertUserProfileDataCommand;
import ru.pelraro.data.cmd.database.LoadAccountsInMailCacheCmd;
import ru.pelraro.data.cmd.database.LoadAliasesFromDbCmd;
import ru.pelraro.data.cmd.database.LoadMessageDbCmd;
import ru.pelraro.data.cmd.database.LoadOrderedFoldersForFilter;
import ru.pelraro.data.cmd.database.LoadThread;
import ru.pelraro.data.cmd.database.RemoveAccountDataFromCacheCommand;
import ru.pelraro.data.cmd.database.SaveRecentSearchCmd;
import ru.pelraro.data.cmd.database.SelectAttachMoneyByMessageContent;
import ru.pelraro.data.cmd.database.SelectBannersContent;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.database.SerialCommand;
import ru.pelraro.data.cmd.database.UpdateAttachMoney;
import ru.pelraro.data.cmd.database.UpdateAttachMoneyInternalState;
import ru.pelraro.data.cmd.database.UpdateFolderCommand;
import ru.pelraro.data.cmd.database.folders.mark.UpdateFolderMarkParams;
import ru.pelraro.data.cmd.database.folders.move.UpdateFolderMoveParams;
import ru.pelraro.data.cmd.database.pushfilters.LoadFiltersDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkGroupPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkPushFilterDbCommand;
import ru.pelraro.data.cmd.database.pushfilters.MarkPushFilterItemDbCommand;
import ru.pelraro.data.cmd.database.sync.DeleteAllPendingSyncActionDbCmd;
import ru.pelraro.data.cmd.fs.CleanLogCommand;
import ru.pelraro.data.cmd.fs.DeleteFilesCommand;
import ru.pelraro.data.cmd.fs.LoadStringAssetsCommand;
import ru.pelraro.data.cmd.image.LoadImageCommand;
import ru.pelraro.data.cmd.pin.CheckPinCommand;
import ru.pelraro.data.cmd.pin.SavePinCommand;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.AttachLinkLoadCommand;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.ChangePhoneCommand;
import ru.pelraro.data.cmd.server.ChangePhoneConfirmCommand;
import ru.pelraro.data.cmd.server.CheckPhoneCommand;
import ru.pelraro.data.cmd.server.CheckPhoneConfirmCommand;
import ru.pelraro.data.cmd.server.DeleteAccountCommand;
import ru.pelraro.data.cmd.server.DeleteAccountConfirmCommand;
import ru.pelraro.data.cmd.server.DeleteFilter;
import ru.pelraro.data.cmd.server.GetCloudInfoCommand;
import ru.pelraro.data.cmd.server.GetHostsFromDomainCommandGroup;
import ru.pelraro.data.cmd.server.GetUserDataCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.GetUserVerifiedPhone;
import ru.pelraro.data.cmd.server.GolangGetUserDataCommand;
import ru.pelraro.data.cmd.server.LoadSmartReplyCmd;
import ru.pelraro.data.cmd.server.LoadThreadSmartReplyCmd;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.PaymentCheckCommand;
import ru.pelraro.data.cmd.server.RemoveTempFile;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.RequestSyncCommand;
import ru.pelraro.data.cmd.server.SaveAttachmentsToCloudCommand;
import ru.pelraro.data.cmd.server.SimpleDependentStatusCmd;
import ru.pelraro.data.cmd.server.TerminateSessionsCommand;
import ru.pelraro.data.cmd.server.TokenResult;
import ru.pelraro.data.cmd.server.TokensSendCommand;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.cmd.server.UserEditCommand;
import ru.pelraro.data.cmd.server.UserEditCommandFactory;
import ru.pelraro.data.cmd.server.UsersLastSeenRequest;
import ru.pelraro.data.cmd.server.ad.RbAdsRequest;
import ru.pelraro.data.cmd.server.ad.RbParams;
import ru.pelraro.data.dao.OrmContentProvider;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailBoxFolder;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.PongUrl;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.entities.ad.AdLocation;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.data.sqlitehelper.SqliteHelper;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.imageloader.ImageLoader;
import ru.pelraro.imageloader.ImageLoaderRepository;
import ru.pelraro.logic.auth.ChangeAuthTypeCommand;
import ru.pelraro.logic.bonus.BonusFetchingCommandGroup;
import ru.pelraro.logic.cmd.AddFilterCmd;
import ru.pelraro.logic.cmd.AttachLinkCmd;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.CheckFilterExistingCmd;
import ru.pelraro.logic.cmd.CountAllMessagesCommandGroup;
import ru.pelraro.logic.cmd.FiltersLoader;
import ru.pelraro.logic.cmd.FolderLoginCmd;
import ru.pelraro.logic.cmd.FoldersLoader;
import ru.pelraro.logic.cmd.GetMailMessageCmd;
import ru.pelraro.logic.cmd.GetNewAdvertisingChunkCmd;
import ru.pelraro.logic.cmd.GetSystemPropertiesCmd;
import ru.pelraro.logic.cmd.GooglePayCmd;
import ru.pelraro.logic.cmd.LogoutShrinkCommand;
import ru.pelraro.logic.cmd.MakeDebugDataZipArchiveCmd;
import ru.pelraro.logic.cmd.MarkBannersInvisibleCmd;
import ru.pelraro.logic.cmd.MarkOperation;
import ru.pelraro.logic.cmd.MoveAttachCommandDependentStatusCmd;
import ru.pelraro.logic.cmd.RefreshMoneyAttachesCmd;
import ru.pelraro.logic.cmd.RefreshUserDataAndMetaThreadsCommand;
import ru.pelraro.logic.cmd.RemoveSpamMessagesCommand;
import ru.pelraro.logic.cmd.ReplyMessageCmd;
import ru.pelraro.logic.cmd.SaveWebViewImageCmd;
import ru.pelraro.logic.cmd.ScheduleLocalPushPollingCmd;
import ru.pelraro.logic.cmd.SyncAdvertisingCmd;
import ru.pelraro.logic.cmd.SyncLocalChangesCommand;
import ru.pelraro.logic.cmd.SyncLockTask;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.cmd.UpdateFilterCmd;
import ru.pelraro.logic.cmd.UpdateThumbnailsCommand;
import ru.pelraro.logic.cmd.UserEditCmd;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentCommand;
import ru.pelraro.logic.cmd.attachments.MoveAttachmentToUriCommand;
import ru.pelraro.logic.cmd.attachments.SaveAttachmentToDownloads;
import ru.pelraro.logic.cmd.metathreads.EnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.cmd.metathreads.NewEnableMetaThreadsOnServerCommand;
import ru.pelraro.logic.cmd.metathreads.SyncLocalMetaThreadOptionCommand;
import ru.pelraro.logic.cmd.sendmessage.DeleteSendMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.PrepareAndInsertMessageParamsCmd;
import ru.pelraro.logic.cmd.sendmessage.SelectOutdatedSendingMessagesForNotification;
import ru.pelraro.logic.cmd.sendmessage.SelectSendMessagePersistParamsById;
import ru.pelraro.logic.content.AccessCallBackHolder;
import ru.pelraro.logic.content.AttachInformation;
import ru.pelraro.logic.content.AuthAccess;
import ru.pelraro.logic.content.CloudInfoCreator;
import ru.pelraro.logic.content.ContactDataManager;
import ru.pelraro.logic.content.ContextualMailBoxFolder;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.logic.content.DataManagerAccess;
import ru.pelraro.logic.content.EnumShareType;
import ru.pelraro.logic.content.FolderAccess;
import ru.pelraro.logic.content.FolderLogin;
import ru.pelraro.logic.content.FoldersManager;
import ru.pelraro.logic.content.MailAttacheEntry;
import ru.pelraro.logic.content.MailBoxFolderManager;
import ru.pelraro.logic.content.MailFeature;
import ru.pelraro.logic.content.MailItemTransactionCategory;
import ru.pelraro.logic.content.MailManager;
import ru.pelraro.logic.content.MailPaymentsMeta;
import ru.pelraro.logic.content.MailboxContext;
import ru.pelraro.logic.content.MailboxContextUtil;
import ru.pelraro.logic.content.MetaTaxi;
import ru.pelraro.logic.content.MetaThreadEnableState;
import ru.pelraro.logic.content.MetaThreadManager;
import ru.pelraro.logic.content.OnAuthorizedCommandCompleted;
import ru.pelraro.logic.content.ParsedAddress;
import ru.pelraro.logic.content.Permission;
import ru.pelraro.logic.content.PermissionAccess;
import ru.pelraro.logic.content.RequestError;
import ru.pelraro.logic.content.RequestErrorImpl;
import ru.pelraro.logic.content.SendMessageProgressDetachableStatus;
import ru.pelraro.logic.content.SendMessageProgressReceiver;
import ru.pelraro.logic.content.ThreadManager;
import ru.pelraro.logic.content.ThumbnailsRange;
import ru.pelraro.logic.content.UserMailCloudInfo;
import ru.pelraro.logic.content.VirtualFoldersContainer;
import ru.pelraro.logic.content.VkCountersInfo;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.ad.SelectAdvertisingCommandVisitor;
import ru.pelraro.logic.content.ad.impl.AdsManagerImpl;
import ru.pelraro.logic.content.ad.impl.command.SelectAdConfigurationCommand;
import ru.pelraro.logic.content.sync.ChangeMailCategoryParams;
import ru.pelraro.logic.content.sync.ChangeMetaThreadParams;
import ru.pelraro.logic.content.sync.DropCategoryParams;
import ru.pelraro.logic.content.sync.SyncActionType;
import ru.pelraro.logic.content.sync.UpdateSnoozeParams;
import ru.pelraro.logic.folders.TrashFolderResolver;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelperType;
import ru.pelraro.logic.helpers.HelperUpdateTransaction;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.helpers.HelpersRepositoryImpl;
import ru.pelraro.logic.mailboxquotas.SharedPrefMailQuotasStorage;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.LoadMyTargetAdsCommand;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataManagerImpl;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.pushfilters.PushFilterEntity;
import ru.pelraro.logic.pushfilters.PushGroupFilterEntity;
import ru.pelraro.logic.repository.strategy.cache.LoadThreadRepresentationsCmd;
import ru.pelraro.logic.search.InsertMailsDbCommand;
import ru.pelraro.logic.sendmessage.NotificationType;
import ru.pelraro.logic.sendmessage.SendMailService;
import ru.pelraro.logic.shrink.TransferImpl;
import ru.pelraro.logic.sync.AppSettingsSync;
import ru.pelraro.logic.sync.ResolveTaxiPlateInfoCmd;
import ru.pelraro.logic.sync.SyncCancelledTransactionsWorker;
import ru.pelraro.logic.sync.SyncCommandBuilder;
import ru.pelraro.mailapp.service.profilesharing.UserProfileData;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandExecutor;
import ru.pelraro.mailbox.cmd.CommandGroup;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.CompleteObserver;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.mailbox.cmd.Schedulers;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.network.NetworkCommand;
import ru.pelraro.network.NetworkCommandStatus;
import ru.pelraro.network.NetworkServiceFactory;
import ru.pelraro.network.RequestDurationAnalytics;
import ru.pelraro.network.service.NetworkService;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.CheckPinStatus;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.search.portalwidget.PortalWidget;
import ru.pelraro.serverapi.AuthorizedCommandImpl;
import ru.pelraro.serverapi.DependentStatusCmd;
import ru.pelraro.serverapi.MailCommandStatus;
import ru.pelraro.serverapi.ServerCommandEmailParams;
import ru.pelraro.serverapi.TornadoResponseProcessor;
import ru.pelraro.ui.addressbook.base.AddressBookCache;
import ru.pelraro.ui.addressbook.base.LastSeenCache;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepositoryImpl;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.MessageRenderJsBridge;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.LoadThumbnailsCommand;
import ru.pelraro.ui.fragments.settings.BaseSettingsActivity;
import ru.pelraro.ui.fragments.settings.ThreadPreferenceActivity;
import ru.pelraro.ui.settings.AccountPhoneSettingsActivity;
import ru.pelraro.util.CommandResultLogEvaluator;
import ru.pelraro.util.DirectoryRepository;
import ru.pelraro.util.ReferenceRepoFactory;
import ru.pelraro.util.ReferenceTableStateKeeper;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.util.push.ClearNotificationParams;
import ru.pelraro.util.push.NotificationChannelsCompat;
import ru.pelraro.util.push.NotificationHandler;
import ru.pelraro.util.push.PushMessagesTransport;
import ru.pelraro.util.push.SettingsUtil;
import ru.pelraro.util.reporter.AbstractErrorReporter;
import ru.pelraro.util.reporter.SHORT;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.TimeProvider;
import ru.pelraro.utils.TimeUtils;
import ru.pelraro.widget.AppWidgetHelper;

/**
 * Acts as the DataManager and, through getFoldersManager, as its own FoldersManager, and hands out
 * the thread, mail, ads, contact, metathread and folder managers through getters. State kept here
 * (the listener sets, the undo controller, the pin storage) is therefore shared by everything that
 * reaches it through those getters.
 */
@LogConfig(logLevel = Level.D, logTag = "DefaultDataManagerImpl")
public class DefaultDataManagerImpl extends CommonDataManager {

    /**
     * Package-visible, so the static nested classes below (MessageContentReadyNotifier,
     * CountAllMessagesCommandGroupListener) can log through it without a reference to the outer
     * instance.
     */
    final static Log LOG = Log.getLog(DefaultDataManagerImpl.class);
    /**
     * The one pin storage returned by getPinStorage and given to SavePinCommand and
     * CheckPinCommand, so saving and checking a pin use the same store.
     */
    private final AccountManagerPinStorage accountManagerPinStorage;
    private final PersonalDataProcessingManager personalDataProcessingManager;
    /**
     * Filled by addAccountsChangeListener and read by notifyProfileRemoved and
     * notifyUserDataRemoved. As a HashSet it notifies a listener added twice only once, in
     * unspecified order. A listener must not add or remove entries from inside its callback,
     * because the notify loops iterate this set directly.
     */
    private final Set<DataManager.AccountsChangeListener> accountsChangeListeners = new HashSet<>();
    /**
     * Receives onAccountAdded from setProfileEnabled and onAccountRemoved from both logout flows,
     * once per logged-out profile.
     */
    private final Set<DataManager.AccountsListChangeListener> accountsListChangeListeners = new HashSet<>();
    /**
     * Filled by subscribeUserData and emptied by unsubscribeUserData. notifyUserDataListeners
     * calls each entry after fresh user data has been written to the database.
     */
    private final Set<DataManager.UserDataListener> userDataListeners = new HashSet<>();
    /**
     * Notified by resetCurrentFolder after the current folder id has been set to 0.
     */
    private final Set<DataManager.OnFolderNotExistsListener> folderNotExistsListeners = new HashSet<>();
    /**
     * Read by notifyFoldersUpdated. The constructor adds trashFolderResolver here, so that
     * resolver sees every folder update delivered through this manager.
     */
    private final Set<FoldersManager.FoldersUpdatedListener> foldersUpdatedListeners = new HashSet<>();
    /**
     * loadFoldersList gives it the cached folder list and the per-login update flag, and it
     * decides whether a background folder reload starts.
     */
    private final ReloadFoldersStrategy reloadFoldersStrategy;
    private final MetaThreadManager metaThreadManager;
    private final MailBoxFolderManager mailBoxFolderManager;
    private final AppCloudInfoProvider appCloudInfoProvider;
    private final FoldersRepository foldersRepository;
    private final TrashFolderResolver trashFolderResolver;
    private final DeleteAccountRepository deleteAccountRepository;
    private final ContactDataManager contactDataManager;
    /**
     * Returned by getUndoController. One instance serves every caller for the lifetime of this
     * manager.
     */
    private final UndoController undoController = new UndoController();
    /**
     * This and the next three managers are built in field initializers. Those run after the
     * superclass constructor but before the constructor body below, so they get a this whose
     * constructor-assigned fields (pin storage, repositories, contact manager) are still null at
     * that moment.
     */
    private final ThreadManager threadManager = new ThreadManagerImpl(this);
    private final MailManager mailManager = new MailManagerImpl(this);
    private final AdsManager adsManager = new AdsManagerImpl(this);
    private final ThreadMessagesLoader threadMessagesLoader = new ThreadMessagesLoader(this);

    /**
     * The superclass constructor provides the arbiter, the access checker and the mail cache. That
     * is why foldersRepository and contactDataManager are wired here and not in field
     * initializers.
     */
    public DefaultDataManagerImpl(final Application application, String cachedProfileName) {
        super(application, cachedProfileName);
        accountManagerPinStorage = new AccountManagerPinStorage(application);
        personalDataProcessingManager = new PersonalDataManagerImpl(application, this, arbiter, this);
        reloadFoldersStrategy = new ReloadFoldersStrategy();
        metaThreadManager = new AppMetaThreadManager(this);
        mailBoxFolderManager = new MailBoxFolderManagerImpl(this);
        appCloudInfoProvider = new AppCloudInfoProvider(application.getApplicationContext());
        // The repository works on the same folders cache that getFolders and findFolder read, and
        // shares the arbiter and access checker with this manager.
        foldersRepository = new FoldersRepositoryImpl(
                this, this, application, arbiter,
                getAccessChecker(),
                ConfigurationRepository.from(getApplicationContext()),
                getMailCache().getFoldersCache(),
                MailAppDependencies.analytics(getApplicationContext())
        );
        trashFolderResolver = new TrashFolderResolver(getApplicationContext());
        // Registered right after it is created, so the resolver gets folder updates from the first
        // notifyFoldersUpdated call on.
        addFoldersUpdatedListener(trashFolderResolver);
        deleteAccountRepository = new DeleteAccountRepositoryImpl(this, arbiter);
        contactDataManager = new ContactDataManagerImpl(
            application,
            getAccessChecker(),
            arbiter,
            this,
            new DataManagerChecker(this)
        );
    }

    /**
     * Flags the account in the account manager as being deleted. LogoutRetryCommandGroup scans all
     * accounts for this flag when the manager initializes, so a logout cut off after this point is
     * finished on the next start.
     */
    private void markProfileDeleting(MailboxProfile profile) {
        Authenticator.markAccountDeleting(Authenticator.getAccountManager(getApplicationContext()),
                new Account(profile.getLogin(), "com.my.mail"));
    }

    /**
     * Tells account-list listeners that a profile is gone. Both logout loops call it for each
     * context, after that profile has been cleaned up and the next account chosen.
     */
    final void notifyAccountRemoved(@NonNull MailboxProfile profile) {
        for (DataManager.AccountsListChangeListener listener: accountsListChangeListeners) {
            listener.onAccountRemoved(profile);
        }
    }

    /**
     * Wraps each script in a script element and inserts it just after the first closing head tag
     * (index + 7 is that tag's length). The tag is searched again for each script, so later
     * scripts land in front of earlier ones: scripts [A, B] give the closing tag, then B, then A.
     * A body without the tag is returned unchanged, and the input String is copied into a new
     * builder.
     */
    private StringBuilder insertScriptsIntoHead(@NonNull String body, @NonNull List<String> scripts) {
        final StringBuilder stringBuilder = new StringBuilder(body);
        for (String script : scripts) {
            int index = stringBuilder.indexOf("</head>");
            if (index != -1) {
                String scriptWithTags = "<script type=\"text/javascript\">" + script + "</script>";
                stringBuilder.insert(index + 7, scriptWithTags);
            }
        }
        return stringBuilder;
    }

    /**
     * Reports removal of the base context's profile to account-change listeners. setProfileEnabled
     * calls it whenever a base profile is present.
     */
    private void notifyProfileRemoved(@NonNull MailboxProfile profile) {
        for (DataManager.AccountsChangeListener listener: accountsChangeListeners) {
            listener.onProfileRemoved(profile);
        }
    }

    /**
     * Uses the same insertion rule as insertScriptsIntoHead, but changes the builder passed in and
     * returns it. In appendScriptsToBody it runs after the scripts were inserted, so all style
     * elements end up before all script elements, again in reverse list order.
     */
    private StringBuilder insertStylesIntoHead(@NonNull StringBuilder body, @NonNull List<String> styles) {
        for (String style : styles) {
            int index = body.indexOf("</head>");
            if (index != -1) {
                String styleWithTag = "<style>" + style + "</style>";
                body.insert(index + 7, styleWithTag);
            }
        }
        return body;
    }

    /**
     * Called from logoutAllAccounts before the logout starts, so account-change listeners hear
     * onAccountLogout while the profile is still the base profile.
     */
    private void notifyUserDataRemoved(@NonNull MailboxProfile profile) {
        for (DataManager.AccountsChangeListener listener: accountsChangeListeners) {
            listener.onAccountLogout(profile);
        }
    }

    /**
     * Fired only by resetCurrentFolder, after the current folder id has been cleared.
     */
    private void notifyFolderNotExists() {
        for (DataManager.OnFolderNotExistsListener l : folderNotExistsListeners) {
            l.onFolderNotExists();
        }
    }

    /**
     * Looks up the filter's target folder through getFolder, which may start a folder reload when
     * the folder is not cached. The access checker then accepts or rejects it, and a rejection is
     * thrown as FolderAccessException before any filter command is built.
     */
    private void checkMoveFolderAccess(AccessCallBackHolder holder, FilterParameters parameters) throws FolderAccess.FolderAccessException {
        MailBoxFolder moveFolder = getFolder(holder, parameters.getMoveFolderId());
        getAccessChecker().checkFolder(moveFolder);
    }

    private void notifyAccountAdded(@NonNull MailboxProfile profile) {
        for (DataManager.AccountsListChangeListener listener: accountsListChangeListeners) {
            listener.onAccountAdded(profile);
        }
    }

    /**
     * Checks readiness, then authorization, then the folder, so the first failing condition
     * decides which exception the caller sees.
     */
    private void checkFolderAccess(AccessCallBackHolder holder, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth().checkFolder(getFolder(holder, folderId));
    }

    /**
     * The analytics event is sent once per call, even when no listener is registered.
     */
    private void notifyUserDataListeners(@NonNull MailboxProfile profile, @NonNull GetUserDataResult result) {
        for (DataManager.UserDataListener listener: userDataListeners) {
            listener.onUserDataLoaded(profile, result);
        }
        onUserDataRefreshedAnalytics();
    }

    /**
     * Returns the app to a no-account state. It is reached from both logout flows when
     * switchToNextAccount finds no remaining profile, and from startLoginSync after all profiles
     * were cleaned. Push transports are unregistered before observers are dropped and saved
     * accounts are cleared, and the banners download flag is set to true near the end.
     */
    final void resetAppState() {
        LOG.d("Clearing widget counter");
        AppWidgetHelper.clearCounter(getApplicationContext());

        LOG.d("Unregister push transports");
        for (PushMessagesTransport transport : ((MailApplication) getApplicationContext()).getPushComponent()
                .getPushMessagesTransports()) {
            transport.unregister();
        }

        LOG.d("Unregister observers");
        unregisterAll();

        LOG.d("Deleting saved profiles");
        clearCurrentAccount();

        LOG.d("Clearing banners downloads flag");
        setBannersDownloadFlag();

        LOG.d("Changing mail Info in PortalWidget");
        PortalWidget.Companion.updateMailInfo(getApplicationContext());
    }

    /**
     * Writes the server's metathread settings for one login locally with
     * SyncLocalMetaThreadOptionCommand, without waiting for it. clearContextData calls it with the
     * flags from fresh user data.
     */
    private void setMetaThreadsLocally(@NonNull String login, boolean enabled, @NonNull final List<MetaThreadEnableState> metaThreadEnableStateList) {
        execute(new SyncLocalMetaThreadOptionCommand(getApplicationContext(),
                new SyncLocalMetaThreadOptionCommand.Params(login, enabled, metaThreadEnableStateList)));
    }

    /**
     * Per-profile cleanup, run on the main thread from onArbiterReady while the request arbiter is
     * stopped. The profile is marked as deleting before its authenticator account is removed, so
     * if the process dies between these steps the mark is still there for LogoutRetryCommandGroup.
     * The web view is initialized again last, after the profile is gone from the caches and the
     * account manager.
     */
    final void cleanupProfile(MailboxProfile profile) {
        LOG.d("Clearing notifications");
        NotificationHandler nh = NotificationHandler.from(getApplicationContext());
        nh.clearErrorNotification(profile.getLogin());
        nh.clearNotification(new ClearNotificationParams.Builder(profile.getLogin()).build());

        LOG.d("Cleaning up address book cache");
        AddressBookCache.clear(profile.getLogin());

        LOG.d("Cleaning up last seen info cache");
        // Cleared without a login argument, unlike the address book cache just above, which is
        // cleared for this login only.
        LastSeenCache.clear();

        LOG.d("Marking profile as deleting");
        markProfileDeleting(profile);

        LOG.d("Removing account from cache");
        removeAccountFromCache(profile);

        LOG.d("Removing default subscript");
        BaseSettingsActivity.removeDefaultSubscript(getApplicationContext(), profile.getLogin());

        removeAuthenticatorAccount(profile);

        // Queued sending for this login is cancelled before the contact shortcuts and notification
        // channel are removed.
        SendMailService.cancelSending(getApplicationContext(), profile.getLogin());

        LOG.d("Removing shortcuts with contacts");
        refreshShortcuts();

        LOG.d("Removing notification channel for contact");
        NotificationChannelsCompat.from(getApplicationContext()).deleteNewMessageUserChannel(profile.getLogin());

        LOG.d("Set up session in browser cookie");
        initWebView();
    }

    /**
     * Both caches are keyed by login. Removing the profile from only one would leave the other
     * still returning it.
     */
    private void removeAccountFromCache(MailboxProfile profile) {
        getObjectCache().remove(MailboxProfile.class, profile.getLogin());
        getMailCache().getProfilesCache().remove(profile.getLogin());
    }

    /**
     * Writes true under "banners_download" in the default shared preferences. apply() updates
     * memory at once and writes to disk in the background.
     */
    private void setBannersDownloadFlag() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("banners_download", true);
        editor.apply();
    }

    /**
     * No callback and no handler are passed, so removal is not awaited and its outcome is not
     * checked here.
     */
    private void removeAuthenticatorAccount(MailboxProfile profile) {
        Account account = new Account(profile.getLogin(), "com.my.mail");
        AccountManagerWrapper AM = Authenticator.getAccountManager(getApplicationContext());
        AM.removeAccount(account, null, null);
    }

    /**
     * Binds the caller's listener to the context's profile. The authorization base class reacts to
     * auth errors for that profile first, and the listener is skipped for cancelled commands.
     */
    @NonNull
    private OnAuthCommandCompletedWithListener createAuthCompletedListener(AccessCallBackHolder holder, OnCommandCompleted listener, MailboxContext mailboxContext) {
        return new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener);
    }

    /**
     * Copies the list before filtering, so the list taken from the folders cache is not changed.
     * Only folders whose share type is HIDE are dropped: three folders with the middle one HIDE
     * give the other two, in their original order.
     */
    private List<MailBoxFolder> withoutHiddenFolders(List<MailBoxFolder> folders) {
        final List<MailBoxFolder> filteredList = new LinkedList<>(folders);
        Iterator<MailBoxFolder> i = filteredList.iterator();
        while (i.hasNext()) {
            MailBoxFolder mailBoxFolder = i.next();
            if (mailBoxFolder.getShareType() == EnumShareType.HIDE) {
                i.remove();
            }
        }
        return filteredList;
    }

    /**
     * The header's sender is used both as the participant list and as the sender. Its mail
     * category becomes the categories filter, which is null when the header has none.
     */
    private BannersAdvertisingContentInfo createBannersContentInfo(final AdLocation adLocation, HeaderInfo headerInfo) {
        return new BannersAdvertisingContentInfo(adLocation)
                .withParticipants(headerInfo.getFrom())
                .withCategories(extractTransactionCategories(headerInfo))
                .withSender(headerInfo.getFrom());
    }

    /**
     * Asks the base context's command factory for the per-profile cleanup command. The logout and
     * clear-all flows add it to their async command groups.
     */
    final Command<?, ?> createProfileCleanupCommand(MailboxProfile profile) {
        return getBaseContext().getCommandFactory().createProfileCleanupCommand(getApplicationContext(), profile);
    }

    /**
     * Uses the static CommonDataManager helper, so only the application context is needed.
     */
    @Override
    public boolean isLoginStored(String name) {
        return CommonDataManager.hasStoredLogin(getApplicationContext(), name);
    }

    /**
     * Shared by requestAccountSync (clearData false) and addAccountSync (clearData true). The
     * command runs on the RequestArbiter found through the Locator, and its future is not
     * observed.
     */
    private void requestSync(Account account, String login, Bundle bundle, boolean clearData) {
        final RequestSyncCommand.Params params = new RequestSyncCommand.Params(account, login, bundle);
        if (clearData) {
            params.setClearData();
        }
        new RequestSyncCommand(getApplicationContext(), params)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
    }

    /**
     * Takes the message id from the header and the login from the active context, so an active
     * profile must be set. The requested content types pass through unchanged.
     */
    @NonNull
    private GetMailMessageCmd.Params createMailMessageParams(HeaderInfo headerInfo, SelectMailContent.ContentType[] contentTypes) {
        return new GetMailMessageCmd.Params(headerInfo.getMailMessageId(), getActiveContext().getProfile().getLogin(), contentTypes);
    }

    /**
     * Changes the bundle the caller passes by adding the force and expedited flags, then requests
     * a sync on the offline authority. Extras the caller already put in the bundle, such as those
     * from requestSyncOfflineData, travel in the same request.
     */
    private void requestOfflineSyncForLogin(final String loginForAdsUpdate, Bundle bundle) {
        Account account = new Account(loginForAdsUpdate, "com.my.mail");
        bundle.putBoolean("force", true);
        bundle.putBoolean("expedited", true);
        requestAccountSync(account, "com.my.mailbox.offline", bundle);
    }

    /**
     * Builds the database shrink run after logout. The retention window comes from the messages
     * cache settings: 30 stored days give TimeUnit.DAYS.toMillis(30) = 2,592,000,000 ms. The
     * command gets the helper looked up by content authority, while the transfer uses the default
     * helper. Callers wait at most one minute for it.
     */
    final LogoutShrinkCommand createShrinkCommand() {
        final SqliteHelper helper = (SqliteHelper) OrmContentProvider.getDataBaseHelper(getApplicationContext(),
                "com.my.mailbox.content");
        final int mailsStoredDays = ConfigurationRepository.from(getApplicationContext()).getConfiguration()
                .getMessagesCacheSettings().getStoredDays();
        final TimeProvider timeProvider = TimeUtils.Time.from(getApplicationContext());
        final TransferImpl shrinker = new TransferImpl(SqliteHelper.getDefaultHelper(),
                new TransferImpl.TransferParams(timeProvider, TimeUnit.DAYS.toMillis(mailsStoredDays)),
                getApplicationContext());
        return new LogoutShrinkCommand(getApplicationContext(), helper, shrinker);
    }

    /**
     * Requests the verified phone with the context's email and auth params without waiting. The
     * result is not read here.
     */
    private void requestVerifiedPhone(@NonNull MailboxContext mailboxContext) {
        GetUserVerifiedPhone getUserVerifiedPhone = new GetUserVerifiedPhone(getApplicationContext(),
                new ServerCommandEmailParams(MailboxContextUtil.getEmail(mailboxContext, this), MailboxContextUtil.getAuthParams(mailboxContext)));
        execute(getUserVerifiedPhone);
    }

    /**
     * Throws before any request when the manager is not ready or not authorized. Otherwise it
     * returns a future tied to the command, so callers can read or cancel it.
     */
    @Override
    public CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext mailboxContext, List<String> dmail) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final Command command =
                new UsersLastSeenRequest(getApplicationContext(), new UsersLastSeenRequest.Params(dmail, mailboxContext, this));
        return new CommandFutureResult<>(command.execute(arbiter), command);
    }

    /**
     * Returns the banners only when the database response has an OK status. On any failure it
     * returns null, and MessageContentReadyNotifier passes that on as an absent banner.
     */
    @Nullable
    private BannersContent extractBanners(SelectBannersContent command) {
        final AsyncDbHandler.CommonResponse<BannersContent, Integer> response = (AsyncDbHandler.CommonResponse) command.getResult();
        if (DatabaseCommandBase.statusOK(response)) {
            return response.getItem();
        }
        return null;
    }

    /**
     * Stops the arbiter on the sync selector, waiting 0 seconds when force is true and 10 seconds
     * otherwise. On the main thread it then calls onArbiterReady. The finally block resumes the
     * arbiter and queues OnRequestArbiterResumedCommand, which calls onArbiterState on the SYNC
     * executor. So onArbiterReady returns before onArbiterState starts, and the arbiter resumes
     * even if onArbiterReady throws.
     */
    private void stopRequestArbiter(final DataManager.RequestArbiterStateListener listener, boolean force) {
        final RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        new StopRequestArbiterCommand(arbiter, force ? 0L : 10L, TimeUnit.SECONDS)
                .execute(getSyncSelector())
                .observe(Schedulers.mainThread(), new SuccessObserver<Boolean>() {
            @Override
            public void onDone(final Boolean nothingLost) {
                try {
                    // A false result means the wait ended with threads still busy. The flow goes
                    // on after this warning.
                    if (!nothingLost) {
                        LOG.w("One or more threads of RequestArbiter was frozen");
                    }
                    listener.onArbiterReady();
                } finally {
                    arbiter.resume();
                    new OnRequestArbiterResumedCommand(listener).execute(arbiter);
                }
            }
        });
    }

    /**
     * Puts a present category into a one-element list, or returns null when the header has no
     * category.
     */
    @Nullable
    private Collection<MailItemTransactionCategory> extractTransactionCategories(HeaderInfo headerInfo) {
        final MailItemTransactionCategory mailCategory = headerInfo.getMailCategory();
        return mailCategory != null ? Collections.singletonList(mailCategory) : null;
    }

    /**
     * Picks the first profile other than current as next, which is null when current is the only
     * one. When a base profile exists and differs from next, removeProfile(next) is called. The
     * logout loops treat a null return as the last account being gone and reset app state.
     */
    final MailboxProfile switchToNextAccount(MailboxProfile current) {
        final MailboxProfile next = findOtherProfile(current);
        final MailboxProfile active = getBaseContext().getProfile();
        if (active != null && !active.equals(next)) {
            removeProfile(next);
        }
        return next;
    }

    /**
     * Returns the cached folders at once, minus hidden ones. When an active profile exists and
     * reloadFoldersStrategy asks for it, a reload starts in the background. Its results reach
     * callers later through the cache and FoldersRequestCompleted, not through this return value.
     * The auth check is skipped when the auth check policy allows it.
     */
    private List<MailBoxFolder> loadFoldersList(AccessCallBackHolder holder) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException {
        final MailboxAccessChecker checker = getAccessChecker().checkDataManagerReady();
        if (!getAuthCheckPolicy().canSkipAuthCheck()) {
            checker.checkAuth();
        }
        final List<MailBoxFolder> folders = getMailCache().getFoldersCache().getAll();
        final MailboxContext mailboxContext = getActiveContext();
        final MailboxProfile profile = mailboxContext.getProfile();
        if (profile != null) {
            final boolean hasUpdates = hasFolderUpdates(profile.getLogin());
            if (reloadFoldersStrategy.shouldReload(folders, hasUpdates)) {
                loadFoldersForProfile(holder, mailboxContext, profile);
            }
        }
        return withoutHiddenFolders(folders);
    }

    /**
     * Returns false and does nothing when force is off and the stored thread state already equals
     * polling: stored true with polling true gives false. Otherwise it sends a thread-helper
     * update for the login's profile, skipping validation if asked, and returns true without
     * waiting for the listener.
     */
    private boolean applyHelperUpdate(String login, boolean polling, HelpersRepository.UpdateOperationListener listener,
                                      boolean skipValidate, boolean force) {
        final boolean currentState = ThreadPreferenceActivity.isThreadsEnabled(getApplicationContext(), login);
        if (!force && currentState == polling) {
            return false;
        }
        final BaseMailboxContext mailboxContext = new BaseMailboxContext(findProfileByEmail(login));
        final HelperUpdateTransaction updateTransaction = new HelperUpdateTransaction(HelperType.THREAD_HELPER.getIndex())
                .setEnabled(polling);
        if (skipValidate) {
            updateTransaction.skipValidation();
        }
        HelpersRepositoryImpl.getInstance(getApplicationContext()).update(mailboxContext, updateTransaction, listener);
        return true;
    }

    /**
     * Access is checked before the listener and command are created, so a thrown exception means
     * no command was started.
     */
    private void loadMailMessageCommand(AccessCallBackHolder holder, long folderId, GetMailMessageCmd.Params params,
                                        OnCommandCompleted completed, RequestInitiator initiator)
            throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException,
            DataManagerAccess.DataManagerNotReadyException {
        checkFolderAccess(holder, folderId);
        final MailboxContext mailboxContext = getActiveContext();
        final OnAuthCommandCompletedWithListener listener = createAuthCompletedListener(holder, completed, mailboxContext);
        executeCommand(new GetMailMessageCmd(getApplicationContext(), mailboxContext, params, initiator), listener);
    }

    // accounts bound to the given one as parent-controlled children
    private List<MailboxContext> findChildAccounts(MailboxContext mailboxContext) {
        final AccountManagerWrapper AM = Authenticator.getAccountManager(getApplicationContext());
        final List<MailboxContext> children = new ArrayList<>();
        // Reads each known profile's parent-login user data. A profile without that entry gets
        // null and is skipped.
        for (MailboxProfile profile : getMailboxProfiles()) {
            final String parentLogin = AM.getUserData(new Account(profile.getLogin(), "com.my.mail"),
                    "account_key_parent_control_bounded_parent_account");
            // The given context itself is never added. logoutLastAccountInternal appends it after
            // the children found here.
            if (parentLogin != null && parentLogin.equals(mailboxContext.getProfile().getLogin())) {
                children.add(new BaseMailboxContext(profile));
            }
        }
        return children;
    }

    /**
     * Copies only the profile fields of the user data into the database. The optional listener
     * runs after the insert completes, which is how user-data listeners hear of new data only
     * after it is stored.
     */
    private void saveUserProfileData(@NonNull GetUserDataResult data, @Nullable OnCommandCompleted listener) {
        final UserProfileData profileData = new UserProfileData(
                data.getFirstName(), data.getLastName(), data.getAvatarUrl(), data.getBirthday(), data.getGender(),
                data.getPhones());
        executeCommand(DatabaseCommandGroup.wrap(new InsertUserProfileDataCommand(getApplicationContext(), profileData)),
                listener);
    }

    /**
     * Appends the loaded asset scripts after the prepared ones, then runs the call that inserts
     * them. Because insertScriptsIntoHead reverses order, the assets end up in the page before the
     * prepared scripts. The raw cast expects the asset command's result to be a List.
     */
    private static void addCallbackResults(List scripts, DataManager.Callback callback, DataManager.Call call, Command command) {
        scripts.addAll((List) command.getResult());
        callback.handle(call);
    }

    @Override
    public void loadBannersForParams(AdConfigProvider.OnAdLoadedCallback callback, AdConfigProvider.BannersParams params, List<Long> blockedBanners) {
        String scheme = "";
        if (TextUtils.isEmpty(scheme)) {
            callback.onError();
            return;
        }
        final Application context = getApplicationContext();
        final RbParams.Default parameters = RbParams.Default.fromSlot(context, scheme)
                .withSchemeParams(
                        params.getBannerType(),
                        params.getProviderTypes().contains(AdProviderType.RB_SERVER_PARALLAX),
                        params.getProviderTypes().contains(AdProviderType.RB_SERVER),
                        params.getProviderTypes().contains(AdProviderType.RB_SERVER_MULTIFORMAT),
                        params.getProviderTypes().contains(AdProviderType.RB_SERVER_BIG),
                        params.getProviderTypes().contains(AdProviderType.RB_SERVER_BIG_IMAGE),
                        params.getProviderTypes().contains(AdProviderType.RB_SERVER_EXPANDABLE),
                        params.getPageIndex(),
                        params.getBannersCount()
                );
        final RbAdsRequest command = new RbAdsRequest(context, parameters);
        command.execute(arbiter).observe(Schedulers.immediate(), new CompleteObserver<CommandStatus<?>>() {
            @Override
            public void onComplete() {
                final Object result = command.getResult();
                if (NetworkCommand.statusOK(result)) {
                    final String ad = command.getResponseBody();
                    callback.onAdLoaded(ad);
                } else if (result instanceof MailCommandStatus.ADS_POST_EXECUTE_ERROR || result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Returns a future for checking whether a filter with these parameters already exists. The
     * readiness and auth checks before it throw synchronously.
     */
    @Override
    public CommandFutureResult checkFilterParameters(FilterParameters filterParameters) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final MailboxContext accessContext = getActiveContext();
        return executeForResult(new CheckFilterExistingCmd(getApplicationContext(), accessContext, filterParameters));
    }

    /**
     * onAssetsLoaded hands the asset command's raw list result to the callback.
     */
    @Override
    public void loadAssets(@NonNull List<String> names, @NonNull DataManager.Callback<DataManager.LoadAssetsListener> callback) {
        executeCommand(new LoadStringAssetsCommand(getApplicationContext(), names), command -> this.onAssetsLoaded(callback, command));
    }

    /**
     * Loads profiles from the database synchronously: getOrThrow blocks the calling thread until
     * the arbiter has run the command. A failed response, an interruption or an execution error
     * all return a new empty list, so an empty result can mean failure or no stored profiles.
     */
    @Override
    public List<MailboxProfile> getProfilesList() {
        final RequestArbiter arbiter = Locator.locate(getApplicationContext(), RequestArbiter.class);
        final Command<Void, AsyncDbHandler.CommonResponse<MailboxProfile, String>> command = new LoadAccountsInMailCacheCmd(getApplicationContext());
        try {
            final AsyncDbHandler.CommonResponse<MailboxProfile, String> response =
                    (AsyncDbHandler.CommonResponse) command.execute(arbiter).getOrThrow();
            if (!response.isFailed()) {
                return response.getItemList();
            }
        } catch (InterruptedException | ExecutionException e) {
            LOG.e(e.getMessage(), e);
        }

        return new ArrayList<>();
    }

    /**
     * The command is wrapped in a DatabaseCommandGroup, so completion reports the group. The
     * listener checks that the group wraps GetFilterCommand and has an OK status before reading
     * the Filter. Any other outcome, including a filter that is not found, ends in onError.
     */
    @Override
    public void getFilter(String login, String id, DataManager.Callback<DataManager.GetFilterListener> callback) {
        final AccountAndIdParams filterParams = new AccountAndIdParams<>(id, login);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (childCommand instanceof DatabaseCommandGroup
                        && ((DatabaseCommandGroup) childCommand).getCommandClass().equals(GetFilterCommand.class)
                        && DatabaseCommandBase.statusOK(childCommand.getResult())) {
                    final Filter filter = (Filter) ((AsyncDbHandler.CommonResponse) childCommand.getResult()).getItem();
                    callback.handle(l -> applyFilter(filter, l));
                } else {
                    callback.handle(l -> notifyNotFound(l));
                }
            }

            private void applyFilter(Filter filter, DataManager.GetFilterListener listener) {
                listener.onFilterLoaded(filter);
            }

            private void notifyNotFound(DataManager.GetFilterListener listener) {
                listener.onError();
            }
        };
        executeCommand(DatabaseCommandGroup.wrap(new GetFilterCommand(getApplicationContext(), filterParams)), listener);
    }

    /**
     * Sends the per-type enable states to the server through a serial wrapper on the active
     * context. Readiness and auth are checked first and throw synchronously.
     */
    @Override
    public CommandFutureResult setMetaThreadsEnabled(List<MetaThreadEnableState> metaThreadEnableStateList) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        return executeForResult(SerialCommand.wrap(new NewEnableMetaThreadsOnServerCommand(getApplicationContext(), getActiveContext(), metaThreadEnableStateList)));
    }

    /**
     * Reads preference "is_accept_receive_newslatters", the same key that setReceiveNewsletters writes.
     */
    @Override
    public boolean isSyncRunning() {
        // Returns false when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("is_accept_receive_newslatters", false);
    }

    /**
     * Reads "was_login", which flushPendingOperations sets to true. setProfileEnabled uses this
     * pair to write the flag only while it is still false.
     */
    @Override
    public boolean isMailboxSyncEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("was_login", false);
    }

    /**
     * A null command result reaches the listener as a null list and is not treated as an error.
     */
    @Override
    public void loadAppwallAds(List<AppwallAdWrapper> wrappers, DataManager.Callback<MyTargetAdsManager.LoadAdsListener> callback) {
        final OnCommandCompleted completedListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(final Command command) {
                final Object o = command.getResult();
                final List results = (o != null) ? (List) o : null;
                callback.handle(new DataManager.Call<MyTargetAdsManager.LoadAdsListener>() {
                    @Override
                    public void call(final MyTargetAdsManager.LoadAdsListener listener) {
                        listener.onCompleted(results);
                    }
                });
            }
        };
        executeCommand(new LoadMyTargetAdsCommand(getApplicationContext(), wrappers), completedListener);
    }

    /**
     * Sends a token request with target CHANGE_PHONE and the phone and code, wrapped so it runs
     * with the login's auth params. RequestCommandListener turns an OK status into
     * onAccountChanged and any other status into a RequestError. A cancelled command reaches
     * neither.
     */
    @Override
    public void updateAccountProfile(AccessCallBackHolder holder, String login, final String phone, final String code, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);
        final RequestCommandListener listener = new RequestCommandListener(callback);

        final TokensSendCommand command = new TokensSendCommand(getApplicationContext(),
                new TokensSendCommand.Params(mailboxContext, this, phone, TokensSendCommand.Target.CHANGE_PHONE, code));

        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext), command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * On OK the response item is taken as a FilterAccessor and passed to onSuccess. Any other
     * status calls onError.
     */
    @Override
    public void loadFilters(final DataManager.Callback<DataManager.LoadFiltersListener> callback) {
        executeCommand(new LoadFiltersDbCommand(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (DatabaseCommandBase.statusOK(childCommand.getResult())) {
                    final FilterAccessor filterAccessor = (FilterAccessor) ((AsyncDbHandler.CommonResponse) childCommand.getResult()).getItem();
                    callback.handle(new DataManager.Call<DataManager.LoadFiltersListener>() {
                        @Override
                        public void call(DataManager.LoadFiltersListener listener) {
                            listener.onSuccess(filterAccessor);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.LoadFiltersListener>() {
                        @Override
                        public void call(DataManager.LoadFiltersListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs ChangePhoneCommand with the two string arguments under the login's auth params. As with
     * the other account actions, the outcome reaches the callback through RequestCommandListener.
     */
    @Override
    public void updateAccountCredentials(AccessCallBackHolder holder, String login, final String oldPassword, final String newPassword, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);
        final RequestCommandListener listener = new RequestCommandListener(callback);

        final ChangePhoneCommand command = new ChangePhoneCommand(getApplicationContext(),
                new ChangePhoneCommand.Params(mailboxContext, this, oldPassword, newPassword));

        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext), command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Sets "was_login" to true, the flag isMailboxSyncEnabled reads. apply() writes it in the
     * background.
     */
    @Override
    public void flushPendingOperations() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit()
                .putBoolean("was_login", true).apply();
    }

    /**
     * Queues a CHANGE_MAIL_META_THREAD sync action for the message id and login. The action
     * factory builds the command for the active context, and it runs with no listener.
     */
    @Override
    public void setMessageFlag(long id, String login, boolean addFlag) {
        final ChangeMetaThreadParams params = new ChangeMetaThreadParams(id, login, addFlag);
        execute(SyncActionType.CHANGE_MAIL_META_THREAD.getAddActionsFactory()
                .create(getApplicationContext(), getActiveContext(), params));
    }

    /**
     * After readiness and auth checks, runs the feedback request on the arbiter and returns a
     * future tied to the command. No extra listener is passed to the command.
     */
    @Override
    public CommandFutureResult<MailCategoryFeedbackCommand.Result> sendCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final Command command = new MailCategoryFeedbackCommand(getApplicationContext(), params, null);
        final ObservableFuture future = command.execute(arbiter);
        return new CommandFutureResult<>(future, command);
    }

    /**
     * Wraps the sync-local-changes command for the active context in SimpleDependentStatusCmd and
     * returns a future for its status.
     */
    @Override
    public CommandFutureResult<?> refreshMailboxSettings() {
        final SyncLocalChangesCommand syncCmd = SyncCommandBuilder.from(getApplicationContext())
                .buildSyncLocalChanges(getActiveContext());
        return executeForResult(new SimpleDependentStatusCmd<>(getApplicationContext(), getActiveContext(), syncCmd));
    }

    /**
     * Requests ads by id on the arbiter and handles the result on the thread that completes the
     * command. OK passes the raw response body to onAdLoaded. A post-execute ads error or
     * exhausted retries calls onError. Any other non-OK status calls neither method, so the
     * callback can get no answer.
     */
    @Override
    public void loadAdsByIds(AdConfigProvider.OnAdLoadedCallback callback, List<Long> content) {
        final Application context = getApplicationContext();
        final RbAdsRequest command = new RbAdsRequest(context, RbParams.Default.from(context, content));
        command.execute(arbiter).observe(Schedulers.immediate(), new CompleteObserver<CommandStatus<?>>() {
            @Override
            public void onComplete() {
                final Object result = command.getResult();
                if (NetworkCommand.statusOK(result)) {
                    final String ad = command.getResponseBody();
                    callback.onAdLoaded(ad);
                } else if (result instanceof MailCommandStatus.ADS_POST_EXECUTE_ERROR || result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Besides readiness and auth, the write-external-storage permission is checked before the
     * download starts. The returned Cancelable stops the download command.
     */
    @Override
    public Cancelable downloadAttaches(Collection<AttachInformation> attaches, String login, String folderId, Uri uri,
                                       ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener,
                                       final DataManager.Callback<DataManager.LoadAttachListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, PermissionAccess.PermissionException {
        getAccessChecker().checkDataManagerReady().checkAuth().checkPermission(Permission.WRITE_EXTERNAL_STORAGE);
        final OnCommandCompleted listener = command -> onAttachLoadResult(callback, command);
        return executeCommand(new AttachesDownloadCmd(getApplicationContext(), getActiveContext(), attaches,
                login, folderId, uri, progressListener), listener);
    }

    /**
     * The target folder of the move is checked before the update command is created, so a
     * FolderAccessException means nothing was sent.
     */
    @Override
    public void updateFilter(String login, AccessCallBackHolder holder, final FilterParameters parameters, String filterId,
                             final DataManager.Callback<DataManager.UpdateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        final OnCommandCompleted listener = command -> onFilterUpdateResult(callback, command);
        checkMoveFolderAccess(holder, parameters);
        final UpdateFilterCmd command = new UpdateFilterCmd(getApplicationContext(), mailboxContext, parameters, filterId);
        executeCommand(command,
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Only an OK status reaches the callback. A failed load produces no callback at all.
     */
    @Override
    public void loadAliases(final DataManager.Callback<DataManager.LoadAliasesListener> callback) {
        executeCommand(new LoadAliasesFromDbCmd(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final Object result = childCommand.getResult();
                if (DatabaseCommandBase.statusOK(result)) {
                    callback.handle(new DataManager.Call<DataManager.LoadAliasesListener>() {
                        @Override
                        public void call(DataManager.LoadAliasesListener listener) {
                            listener.onCompleted(((AsyncDbHandler.CommonResponse) result).getItemList());
                        }
                    });
                }
            }
        });
    }

    /**
     * The result's data is cast to SendMessagePersistParamsImpl. Null data, meaning nothing is
     * stored for this id, ends in onError.
     */
    @Override
    public void loadSendMessageParams(final long messageId, final DataManager.Callback<DataManager.GetSendMessagePersistParamListener> callback) {
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final SendMessagePersistParamsImpl params = (SendMessagePersistParamsImpl) ((SelectSendMessagePersistParamsById) childCommand)
                        .getResult().getData();
                if (params != null) {
                    callback.handle(new DataManager.Call<DataManager.GetSendMessagePersistParamListener>() {
                        @Override
                        public void call(DataManager.GetSendMessagePersistParamListener listener) {
                            listener.onSendParamsLoaded(params);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.GetSendMessagePersistParamListener>() {
                        @Override
                        public void call(DataManager.GetSendMessagePersistParamListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };
        executeCommand(new SelectSendMessagePersistParamsById(getApplicationContext(), messageId), listener);
    }

    /**
     * Confirms the new phone with the phone and code through ChangePhoneConfirmCommand, which
     * takes DeleteAccountConfirmCommand.Params as its parameter type. onConfirmNewPhoneResult maps
     * the status.
     */
    @Override
    public void confirmNewPhone(AccessCallBackHolder holder, String login, final String phone, final String code, final DataManager.Callback<DataManager.ConfirmNewPhoneListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        final OnCommandCompleted listener = command -> onConfirmNewPhoneResult(callback, command);
        final ChangePhoneConfirmCommand command = new ChangePhoneConfirmCommand(getApplicationContext(),
                new DeleteAccountConfirmCommand.Params(mailboxContext, this, phone, code));

        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext), command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Clears every listed profile and the app state; clearAllData uses it. The arbiter is stopped
     * with force, so the wait is 0 seconds. The listener's commandGroup is filled in
     * onArbiterReady on the main thread and run in onArbiterState on the sync executor, which
     * stopRequestArbiter calls afterwards.
     */
    public void startLoginSync(final List<MailboxProfile> profiles) {
        LOG.d("Starting async part of login");
        // Image loading is stopped before the arbiter is stopped.
        stopImageLoader();

        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {
            private final CommandGroup commandGroup = new CommandGroup();

            @UiThread
            @Override
            public void onArbiterReady() {
                for (final MailboxProfile profile : profiles) {
                    // Main-thread cleanup runs right away for each profile. Database, cache and
                    // image-cache removal are only queued into the group for the sync thread.
                    cleanupProfile(profile);
                    final Application applicationContext = getApplicationContext();
                    commandGroup.addCommand(new ClearUserProfileDataCommand(applicationContext, profile.getLogin()));
                    commandGroup.addCommand(new DeleteProfileCommand(applicationContext, profile));
                    commandGroup.addCommand(createProfileCleanupCommand(profile));
                    commandGroup.addCommand(new RemoveAccountDataFromCacheCommand(getObjectCache(), profile.getLogin()));
                    final ImageLoader loader = Locator.from(applicationContext).locate(ImageLoaderRepository.class)
                            .getLoader(profile.getLogin());
                    if (loader != null) {
                        commandGroup.addCommand(loader.createClearCacheCommand(applicationContext));
                    }
                }

                // Runs once, after all profiles were processed, followed by removeProfile with
                // null.
                resetAppState();
                removeProfile(null);
            }

            @Override
            public void onArbiterState(ExecutorSelector selector) {
                ObservableFuture future = null;
                try {
                    // getOrThrow blocks the sync thread until all queued cleanup commands finish,
                    // so the shrink below starts only after them.
                    commandGroup.execute(selector).observe(Schedulers.immediate(), new CompleteObserver<Object>() {
                        @Override
                        public void onComplete() {
                            LOG.d("Async part of login is complete");
                        }
                    }).getOrThrow();

                    // The shrink gets at most one minute and is cancelled on timeout. Any other
                    // exception is only logged, so the callback returns normally either way.
                    future = createShrinkCommand().execute(selector);
                    future.getOrThrow(1L, TimeUnit.MINUTES);
                } catch (TimeoutException e) {
                    LOG.e("Shrink after logout timeout", e);
                    if (future != null) {
                        future.cancel();
                    }
                } catch (Exception e) {
                    LOG.e("Shrink after logout exception", e);
                }
            }
        }, true);
    }

    /**
     * Maps the database response to the list of outdated sending messages with DbResultMapper.
     */
    @Override
    public ObservableFuture<List<SendMessagePersistParamsImpl>> getPendingSendMessages() {
        return execute(new SelectOutdatedSendingMessagesForNotification(getApplicationContext()))
                .map(new DbResultMapper<>());
    }

    /**
     * Builds image-load params for the login and URL, then saves the image under the given file
     * name with baseUri. onSaveImageResult delivers the resulting Uri or an error.
     */
    @Override
    public void saveWebViewImage(String login, String imageUri, Uri baseUri,
                                 String imageFileName, final DataManager.Callback<DataManager.SaveWebViewImageListener> callback) {
        final LoadImageCommand.Params loadParams = new LoadImageCommand.Params.Builder(login)
                .setImageUrl(imageUri)
                .build(getApplicationContext());
        final SaveWebViewImageCmd.Params params = new SaveWebViewImageCmd.Params(loadParams, baseUri, imageFileName);
        final OnCommandCompleted listener = command -> onSaveImageResult(callback, command);
        executeCommand(new SaveWebViewImageCmd(getApplicationContext(), params), listener);
    }

    /**
     * An OK status carries the confirmed phone. Any other status goes through toRequestError, so
     * exhausted retries and exceeded attempts reach onPhoneCheckError as distinct errors.
     */
    @Override
    public void checkPhoneConfirmation(AccessCallBackHolder holder, String login, String countryCode, String phone, final DataManager.Callback<DataManager.CheckPhoneConfirmListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);

        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final CommandStatus status = (CommandStatus) command.getResult();
                if (status instanceof CommandStatus.OK) {
                    final String validPhone = ((CheckPhoneConfirmCommand.Result) status.getData()).getPhone();
                    callback.handle(new DataManager.Call<DataManager.CheckPhoneConfirmListener>() {
                        @Override
                        public void call(DataManager.CheckPhoneConfirmListener listener) {
                            listener.onSuccess(validPhone);
                        }
                    });
                } else {
                    final RequestError error = DefaultDataManagerImpl.toRequestError(status);
                    callback.handle(new DataManager.Call<DataManager.CheckPhoneConfirmListener>() {
                        @Override
                        public void call(DataManager.CheckPhoneConfirmListener listener) {
                            listener.onPhoneCheckError(error);
                        }
                    });
                }
            }
        };
        // The country code and phone travel in DeleteAccountConfirmCommand.Params, the same type
        // confirmNewPhone uses.
        final CheckPhoneConfirmCommand command = new CheckPhoneConfirmCommand(getApplicationContext(),
                new DeleteAccountConfirmCommand.Params(mailboxContext, this, countryCode, phone));
        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext), command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Saves the attachments to the cloud folder inside a DependentStatusCmd group for the active
     * context. OK gives the saved attaches and the folder path, ERROR_CLOUD_IS_FULL calls
     * onCloudSaveDone, and any other status calls onError. The result is read from the group that
     * executeCommand completes with.
     */
    @Override
    public void saveAttachesToCloud(AccessCallBackHolder holder, final DataManager.Callback<DataManager.SaveAttachToCloudListener> callback,
                                    Collection<Attach> attachIds, final String folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final MailboxContext mailboxContext = getActiveContext();
        final CommandGroup commandGroup = new DependentStatusCmd(getApplicationContext(), SaveAttachmentsToCloudCommand.class,
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext));
        final SaveAttachmentsToCloudCommand.Params paramsRequest = new SaveAttachmentsToCloudCommand.Params(mailboxContext, this, attachIds, folderId);
        final SaveAttachmentsToCloudCommand command = new SaveAttachmentsToCloudCommand(getApplicationContext(), paramsRequest);
        commandGroup.addCommand(command);

        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command commandLocal) {
                final Object result = commandLocal.getResult();
                if (NetworkCommand.statusOK(result)) {
                    final SaveAttachmentsToCloudCommand.Result commandResult = (SaveAttachmentsToCloudCommand.Result)((CommandStatus.OK)result).getData();
                    callback.handle(new DataManager.Call<DataManager.SaveAttachToCloudListener>() {
                        @Override
                        public void call(DataManager.SaveAttachToCloudListener listener) {
                            listener.onAttachSavedToCloud(commandResult.getAttaches(), commandResult.getFolderPath());
                        }
                    });
                } else if (result instanceof MailCommandStatus.ERROR_CLOUD_IS_FULL) {
                    callback.handle(new DataManager.Call<DataManager.SaveAttachToCloudListener>() {
                        @Override
                        public void call(DataManager.SaveAttachToCloudListener listener) {
                            listener.onCloudSaveDone();
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.SaveAttachToCloudListener>() {
                        @Override
                        public void call(DataManager.SaveAttachToCloudListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };
        executeCommand(commandGroup, listener);
    }

    /**
     * Needs both a valid account-manager entry and the PROFILE_ACTIVE feature for the login.
     * isProfileSyncable follows the same pattern with PROFILE_SYNC.
     */
    @Override
    public boolean isProfileActive(MailboxProfile profile) {
        return profile.isValid(Authenticator.getAccountManager(getApplicationContext()))
                && hasFeatureForLogin(profile.getLogin(), MailFeature.PROFILE_ACTIVE);
    }

    /**
     * Delegates to the payment repository inherited from CommonDataManager, passing the active
     * context.
     */
    @Override
    public void updateMailLabel(@NonNull String login, long id, @Nullable String mail, @NonNull DataManager.OnCompleteStatusListener listener) {
        paymentRepository.updateMailPayment(getActiveContext(), login, id, mail, listener);
    }

    /**
     * Parses the account's "was_selected_receive_newsletters" user data, which setAccountVisible
     * writes. A missing entry parses as false.
     */
    @Override
    public boolean isFolderHidden(String login) {
        final Account account = new Account(login, "com.my.mail");
        return Boolean.parseBoolean(Authenticator.getAccountManager(getApplicationContext())
                .getUserData(account, "was_selected_receive_newsletters"));
    }

    /**
     * Puts the sync type and the current folder id into the caller's bundle before requesting the
     * sync. The type is common-mail or IMAP depending on the active profile, so an active profile
     * is needed.
     */
    public void requestSyncOfflineData(String loginForAdsUpdate, Bundle bundle) {
        LOG.d("requestSyncOfflineData login=" + loginForAdsUpdate);
        String syncType = ThreadPreferenceActivity.useCommonMailSync(getActiveContext().getProfile()) ?
                "sync_type_common_mail" : "sync_type_imap";
        long folderId = getFolderId();
        bundle.putString("sync_type_extra", syncType);
        bundle.putLong("sync_folder_extra", folderId);
        requestOfflineSyncForLogin(loginForAdsUpdate, bundle);
    }

    /**
     * Runs SyncAdvertisingCmd with a new network service and duration analytics. The callback's
     * onCompleted fires whatever the command's result is.
     */
    @Override
    public void reloadMailboxes(final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        final Locator locator = Locator.from(getApplicationContext());
        final NetworkService service = locator.locate(NetworkServiceFactory.class).createService();
        final RequestDurationAnalytics requestDurationAnalytics = locator.locate(RequestDurationAnalytics.class);
        final SyncAdvertisingCmd syncAdvertisingCmd = new SyncAdvertisingCmd(getApplicationContext(), service, requestDurationAnalytics);
        executeCommand(syncAdvertisingCmd, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Maps the message load to three outcomes: OK gives the content, NO_MSG calls
     * onMessageStarted, anything else calls onError. The folder check uses the header's folder id,
     * and the login comes from the active profile.
     */
    @Override
    public void loadMailMessage(AccessCallBackHolder holder, final HeaderInfo headerInfo, final DataManager.Callback<DataManager.GetMailMessageListener> callback, RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (((GetMailMessageCmd)command).statusOK()) {
                    final MailMessageContent content = (MailMessageContent)((CommandStatus.OK)command.getResult()).getData();
                    callback.handle(new DataManager.Call<DataManager.GetMailMessageListener>() {
                        @Override
                        public void call(DataManager.GetMailMessageListener listener) {
                            listener.onMessageContentLoaded(content);
                        }
                    });
                } else if (command.getResult() instanceof MailCommandStatus.NO_MSG) {
                    callback.handle(new DataManager.Call<DataManager.GetMailMessageListener>() {
                        @Override
                        public void call(DataManager.GetMailMessageListener listener) {
                            listener.onMessageStarted();
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.GetMailMessageListener>() {
                        @Override
                        public void call(DataManager.GetMailMessageListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };
        final GetMailMessageCmd.Params params = createMailMessageParams(headerInfo, contentTypes);
        loadMailMessageCommand(holder, headerInfo.getFolderId(), params, listener, initiator);
    }

    /**
     * Runs any command, authorized with the active context's login and params. It uses the
     * unchecked listener, so the result mapping also runs for a cancelled command.
     */
    @Override
    public Cancelable executeCommandWithCallback(AccessCallBackHolder holder, Command command, final DataManager.Callback<DataManager.ShareAppListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (NetworkCommand.statusOK(childCommand.getResult())) {
                    callback.handle(l -> notifyShareSuccess(l));
                } else {
                    callback.handle(new DataManager.Call<DataManager.ShareAppListener>() {
                        @Override
                        public void call(DataManager.ShareAppListener listener) {
                            listener.onError();
                        }
                    });
                }
            }

            private void notifyShareSuccess(DataManager.ShareAppListener listener) {
                listener.onSuccess();
            }
        };
        return executeCommand(AuthorizedCommandImpl.wrap(
                getApplicationContext(),
                MailboxContextUtil.getLogin(getActiveContext()),
                MailboxContextUtil.getAuthParams(getActiveContext()),
                command),
                new OnAuthCommandCompletedWithListenerUnchecked(holder,
                        getActiveContext().getProfile(),
                        this,
                        listener));
    }

    /**
     * Runs the payment command with the default account. onGooglePayResult reports success for
     * Result.Success and pending for any other outcome that was not cancelled. The listener may be
     * null.
     */
    @Override
    public Cancelable startGooglePayment(
        @NonNull String id,
        @NonNull String login,
        @NonNull String signature,
        @NonNull String originJson,
        @NonNull String email,
        @NonNull String metaInfo,
        @NonNull String insuranceNumber,
        @NonNull String insurerId,
        long orderId,
        @Nullable DataManager.GooglePayListener listener
    ) {
        final GooglePayCmd.Params params = new GooglePayCmd.Params(
            id,
            login,
            signature,
            originJson,
            email,
            metaInfo,
            insuranceNumber, insurerId,
            new AccountInfo(getDefaultAccount(), this)
        );
        return executeCommand(
            new GooglePayCmd(getApplicationContext(), params),
            command -> onGooglePayResult(listener, orderId, command)
        );
    }

    /**
     * Moves the source file to the destination Uri through the content resolver. An OK status
     * gives onSuccess, anything else onError.
     */
    @Override
    public void saveAttachFile(Uri destinationUri, File source, AttachInformation attach,
                               final DataManager.Callback<DataManager.OnCompleteStatusListener> callback) {
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command commandLoc) {
                if (NetworkCommand.statusOK((CommandStatus) commandLoc.getResult())) {
                    callback.handle(DataManager.OnCompleteStatusListener::onSuccess);
                } else {
                    callback.handle(DataManager.OnCompleteStatusListener::onError);
                }
            }
        };
        final Command command = new MoveAttachmentToUriCommand(getApplicationContext().getContentResolver(),
                new MoveAttachmentToUriCommand.Params(destinationUri, source));
        executeCommand(command, listener);
    }

    /**
     * Runs FiltersLoader for the login's context. On completion the auth handling and the callback
     * run first, the callback only when not cancelled. The filter content Uri is then notified,
     * also only when not cancelled.
     */
    @Override
    public void resetAccountPassword(AccessCallBackHolder holder, String login, final DataManager.Callback<DataManager.OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);

        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        };
        final FiltersLoader filtersLoader = new FiltersLoader(getApplicationContext(), mailboxContext);

        executeCommand(filtersLoader, new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener) {
            @Override
            public void onCommandCompleted(Command command) {
                super.onCommandCompleted(command);
                if (!command.isCancelled()) {
                    DefaultDataManagerImpl.this.notifyResourceChanged(Filter.getContentUri(mailboxContext.getProfile().getLogin()));
                }
            }
        });
    }

    /**
     * The account settings command comes from the active context's own command factory, so its
     * kind depends on that context.
     */
    @Override
    public CommandFutureResult loadAccountSettings() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final MailboxContext accessContext = getActiveContext();

        final Command accountSettingCommand = accessContext.getCommandFactory().createAccountSettingsCommand(getApplicationContext(), accessContext);
        return executeForResult(accountSettingCommand);
    }

    /**
     * Loads folders for the given context. FoldersRequestCompleted runs the authorization handling
     * and then ensureFolderValid, so the current folder is checked against the fresh list.
     */
    protected void loadFoldersForProfile(AccessCallBackHolder holder, MailboxContext accessContext, MailboxProfile profile) {
        final FoldersLoader foldersCommand = new FoldersLoader(getApplicationContext(), accessContext);
        executeCommand(foldersCommand, new FoldersRequestCompleted(holder, profile, this));
    }

    /**
     * Copies the attachment to the destination through SaveAttachmentToDownloads and the content
     * resolver. OK gives onSuccess, anything else onError.
     */
    @RequiresApi
    @Override
    public void copyAttachToFile(File destination, AttachInformation attach,
                                 final DataManager.Callback<DataManager.OnCompleteStatusListener> callback) {
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (NetworkCommand.statusOK((CommandStatus) command.getResult())) {
                    callback.handle(DataManager.OnCompleteStatusListener::onSuccess);
                } else {
                    callback.handle(DataManager.OnCompleteStatusListener::onError);
                }
            }
        };
        final Command command = new SaveAttachmentToDownloads(getApplicationContext().getContentResolver(),
                new SaveAttachmentToDownloads.Params(attach, destination));
        executeCommand(command, listener);
    }

    /**
     * Builds a DependentStatusCmd group for the login: DeleteFilter first, then FiltersLoader, so
     * the local filter list is reloaded after the delete. On a non-OK status the listener passes a
     * text from CommandResultLogEvaluator to onError.
     */
    @Override
    public void deleteFilters(
        AccessCallBackHolder holder,
        final DataManager.Callback<DataManager.DeleteFilterListener> callback,
        String login, String... ids
    ) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext accessContext = getMailboxContext(login);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (NetworkCommand.statusOK(command.getResult())) {
                    callback.handle(new DataManager.Call<DataManager.DeleteFilterListener>() {
                        @Override
                        public void call(DataManager.DeleteFilterListener listener) {
                            listener.onSuccess();
                        }
                    });
                } else {
                    final String text = new CommandResultLogEvaluator().evaluate(command);
                    callback.handle(new DataManager.Call<DataManager.DeleteFilterListener>() {
                        @Override
                        public void call(DataManager.DeleteFilterListener listener) {
                            listener.onError(text);
                        }
                    });
                }
            }
        };

        final CommandGroup commands = new DependentStatusCmd(
            getApplicationContext(),
            DeleteFilter.class,
            MailboxContextUtil.getLogin(accessContext),
            MailboxContextUtil.getAuthParams(accessContext)
        );

        commands.addCommand(new DeleteFilter(getApplicationContext(), new DeleteFilter.Params(accessContext, DefaultDataManagerImpl.this, ids)));
        commands.addCommand(new FiltersLoader(getApplicationContext(), accessContext));

        executeCommand(commands,
                new OnAuthCommandCompletedWithListener(holder, accessContext.getProfile(), this, listener));
    }

    /**
     * Writes the read state of the given messages through InsertMailsDbCommand and returns a
     * future for it.
     */
    @Override
    public CommandFutureResult<?> markMessagesRead(List<MailMessage> messages, boolean isRead) {
        return executeForResult(new InsertMailsDbCommand(getApplicationContext(), new InsertMailsDbCommand.Params(messages, isRead)));
    }

    /**
     * Returns a cached thread at once. On a cache miss it returns null and starts a database load;
     * if that load has no auth error and finds the thread, the prefetcher login is updated. The
     * caller never gets the loaded thread from this call.
     */
    @Override
    public MailThread findThread(AccessCallBackHolder holder, String thrId) {
        MailThread thread = getMailCache().getThreadsCache().getThread(thrId);
        if (thread != null) {
            return thread;
        }

        final MailboxProfile profile = getActiveContext().getProfile();
        final String login = profile.getLogin();
        final Command loadThreadCmd = new LoadThread(getApplicationContext(), new AccountAndIdParams<>(thrId, login));
        executeCommand(loadThreadCmd, new OnAuthorizedCommandCompleted(holder, profile, this) {
            @Override
            public void onCommandCompleted(Command command) {
                super.onCommandCompleted(command);
                if (!hasAuthError()) {
                    AsyncDbHandler.CommonResponse<MailThread, Integer> response = (AsyncDbHandler.CommonResponse) ((LoadThread) command).getResult();
                    if (response != null && response.getItem() != null) {
                        DefaultDataManagerImpl.this.updatePrefetcherLogin(login);
                    }
                }
            }
        });
        return null;
    }

    @Override
    public void logoutProfile(@NotNull MailboxProfile profile, DataManager.LogoutLastAccountListener listener) {
        // Logs out one profile and the child accounts bound to it, with no extra logout command
        // and no async listener.
        logoutLastAccountInternal(new BaseMailboxContext(profile), null, listener, null);
    }

    /**
     * Does nothing when there is no base profile. Otherwise listeners hear onAccountLogout first,
     * then the active context and its children are logged out, with the base profile's cleanup
     * command added to the async group.
     */
    @Override
    public void logoutAllAccounts(DataManager.LogoutLastAccountListener logoutLastAccountListener, DataManager.LogoutAccountAsyncListener logoutAccountAsyncListener) {
        if (getBaseContext().getProfile() != null) {
            notifyUserDataRemoved(getBaseContext().getProfile());
            logoutLastAccountInternal(getActiveContext(), createProfileCleanupCommand(getBaseContext().getProfile()), logoutLastAccountListener, logoutAccountAsyncListener);
        }
    }

    /**
     * Returns the first stored profile that is not the base profile, or null when there is none.
     */
    public MailboxProfile getActiveProfile() {
        return findOtherProfile(getBaseContext().getProfile());
    }

    /**
     * Asks the offline sync authority for a forced, expedited sync of the new active login, when
     * an account is active.
     */
    @Override
    public void setActiveLogin(String newActive) {
        // The guard checks that some profile is active; newActive is used only for the sync
        // request.
        final MailboxProfile active = getActiveContext().getProfile();
        if (active != null) {
            final Account account = new Account(newActive, "com.my.mail");
            final Bundle bundle = new Bundle();
            bundle.putBoolean("force", true);
            bundle.putBoolean("expedited", true);
            requestAccountSync(account, "com.my.mailbox.offline", bundle);
        }
    }

    /**
     * Reads "was_shown_receive_newslatters_checkbox", which markNewslettersOptionShown sets to true.
     */
    @Override
    public boolean isOfflineMode() {
        // Returns false until the checkbox flag has been written.
        return PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getBoolean("was_shown_receive_newslatters_checkbox", false);
    }

    /**
     * Switches the login between SMS and password auth. The command is authorized with null auth
     * params. On OK the listener learns whether the server now reports SMS; otherwise
     * onAuthTypeChangeFailed repeats the value that was asked for.
     */
    @Override
    public void changeAuthType(final String login, final boolean changeToSms, final DataManager.AccountAuthTypeChangeListener listener) {
        final ChangeAuthTypeCommand.Params params = new ChangeAuthTypeCommand.Params(
                login, changeToSms ? AuthType.SMS : AuthType.PASSWORD);

        final ChangeAuthTypeCommand command = new ChangeAuthTypeCommand(getApplicationContext(), params);

        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(), login, null, command),
                new OnCommandCompleted() {
                    @Override
                    public void onCommandCompleted(Command childCommand) {
                        if (NetworkCommand.statusOK(childCommand.getResult())) {
                            final AuthType authType = (AuthType) ((CommandStatus.OK) childCommand.getResult()).getData();
                            listener.onAuthTypeChanged(login, authType == AuthType.SMS);
                        } else {
                            listener.onAuthTypeChangeFailed(login, changeToSms);
                        }
                    }
                });
    }

    /**
     * Walks the stored profiles in list order and returns the first one not equal to except. With
     * except null the first profile is returned; when the only profile equals except, the result
     * is null.
     */
    public MailboxProfile findOtherProfile(MailboxProfile except) {
        for (MailboxProfile profile : getMailboxProfiles()) {
            if (!profile.equals(except)) {
                return profile;
            }
        }
        return null;
    }

    /**
     * Stores the flag as the string "true" or "false" under the key isFolderHidden parses.
     */
    @Override
    public void setAccountVisible(String login, boolean isVisible) {
        final AccountManagerWrapper AM = Authenticator.getAccountManager(getApplicationContext());
        final Account account = new Account(login, "com.my.mail");
        AM.setUserData(account, "was_selected_receive_newsletters",
                Boolean.toString(isVisible));
    }

    /**
     * Loads the message row for the id and the active login. Only a non-failed response with a
     * non-empty list gives onSuccess with its first item; everything else gives onError. The check
     * runs inside the Call, when the callback delivers it.
     */
    @Override
    public void loadMailHeader(
        AccessCallBackHolder holder,
        String mailId,
        final DataManager.Callback<DataManager.GetMailMessageHeaderListener> callback
    ) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final String login = getActiveContext().getProfile().getLogin();
        final AccountAndIdParams messageParams = new AccountAndIdParams<>(mailId, login);
        final Command selectMessageCommand = new LoadMessageDbCmd(getApplicationContext(), messageParams);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                callback.handle(new DataManager.Call<DataManager.GetMailMessageHeaderListener>() {
                    @Override
                    public void call(DataManager.GetMailMessageHeaderListener listener) {
                        final AsyncDbHandler.CommonResponse commonResponse = (AsyncDbHandler.CommonResponse) childCommand.getResult();
                        if (commonResponse != null && !commonResponse.isFailed() && commonResponse.getItemList() != null && !commonResponse.getItemList().isEmpty()) {
                            listener.onSuccess((MailMessage) commonResponse.getItemList().get(0));
                        } else {
                            listener.onError();
                        }
                    }
                });
            }
        };
        executeCommand(selectMessageCommand, listener);
    }

    /**
     * Calls getProfilesList, which blocks on a database load, on every lookup. Returns null when
     * no stored login equals the given one.
     */
    @Nullable
    @Override
    public MailboxProfile getProfileByLogin(@NotNull String login) {
        for (MailboxProfile profile : getProfilesList()) {
            if (login.equals(profile.getLogin())) {
                return profile;
            }
        }
        return null;
    }

    /**
     * A cancelled calculation ends in onError. Otherwise the raw result is cast to
     * AttachScalesData and passed on.
     */
    @Override
    public Cancelable calcImageAttachSizes(List<MailAttacheEntry> attaches,
                                           final DataManager.Callback<DataManager.ImageAttachSizesListener> callback) {
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (!childCommand.isCancelled()) {
                    final CalcImageAttachSizes.AttachScalesData data = (CalcImageAttachSizes.AttachScalesData) childCommand.getResult();
                    callback.handle(new DataManager.Call<DataManager.ImageAttachSizesListener>() {
                        @Override
                        public void call(DataManager.ImageAttachSizesListener listener) {
                            listener.onImageSizesCalculated(data);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.ImageAttachSizesListener>() {
                        @Override
                        public void call(DataManager.ImageAttachSizesListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };
        return executeCommand(new CalcImageAttachSizes(getApplicationContext(), getActiveContext(), attaches), listener);
    }

    /**
     * Saves the pin into the shared pin storage. The listener's onCompleted runs whatever the
     * command's outcome is.
     */
    @Override
    public void savePinCode(PinCode pinCode, SavePinListener listener) {
        final SavePinCommand command = new SavePinCommand((MailApplication) getApplicationContext(),
                getPinStorage(), pinCode);
        executeCommand(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                listener.onCompleted();
            }
        });
    }

    /**
     * Turns metathreads on or off on the server for the login. On OK it first requests an offline
     * sync for the login and then calls onOptionChanged; otherwise onOptionReset.
     */
    @Override
    public void setMetaThreadsOption(final boolean enable, final String login, final DataManager.MetaThreadsOptionChangeListener listener) {
        final EnableMetaThreadsOnServerCommand command = new EnableMetaThreadsOnServerCommand(getApplicationContext(),
                new BaseMailboxContext(findProfileByEmail(login)), enable);
        executeCommand(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (NetworkCommand.statusOK(command.getResult())) {
                    requestOfflineSyncForLogin(login, new Bundle());
                    listener.onOptionChanged(enable);
                } else {
                    listener.onOptionReset();
                }
            }
        });
    }

    /**
     * Loads smart replies for the message and action through the active context.
     * SmartReplyLoadedListener always answers, with an empty list when the load fails.
     */
    @Override
    public void requestSmartReplies(final ReplyContainer replyContainer, String actionId, DataManager.SmartReplyListener controller) {
        executeCommand(new LoadThreadSmartReplyCmd(getApplicationContext(), getActiveContext(), replyContainer.getMessageId(), actionId),
                new SmartReplyLoadedListener(replyContainer, controller));
    }

    /**
     * The pin status from CheckPinCommand goes to the listener unchanged, failure statuses
     * included.
     */
    @Override
    public void checkPinCode(PinCode pin, final CheckPinListener listener) {
        executeCommand(new CheckPinCommand(getPinStorage(), pin), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final CheckPinStatus status = ((CheckPinCommand) childCommand).getResult();
                listener.onPinChecked(status);
            }
        });
    }

    /**
     * Sends the privacy-policy flag for the context. Only on OK does it record in the account
     * manager that the agreement is synced; startSync resets that flag to false for every profile.
     */
    @Override
    public void setContextEnabled(final MailboxContext context, final boolean isEnabled) {
        final UserEditCommandFactory factory = new UserEditCommandFactory(getApplicationContext(), context);
        executeCommand(factory.createPrivacyPolicyCommand(isEnabled), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (childCommand.getResult() instanceof CommandStatus.OK) {
                    final Account account = new Account(context.getProfile().getLogin(), "com.my.mail");
                    Authenticator.getAccountManager(DefaultDataManagerImpl.this.getApplicationContext())
                            .setUserData(account, "is_synced_account_acceptance_privacy_agreement",
                            Boolean.toString(true));
                }
            }
        });
    }

    /**
     * Like sendCategoryFeedback: checks readiness and auth, runs the translation on the arbiter
     * and returns a future tied to the command.
     */
    @Override
    public CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();
        final Command command = new TranslateLetterCommand(getApplicationContext(), params, null);
        final ObservableFuture future = command.execute(arbiter);
        return new CommandFutureResult<>(future, command);
    }

    /**
     * Sends the newsletters choice through UserEditCmd. OK gives onSuccess, anything else onError,
     * and a cancelled command skips the callback.
     */
    @Override
    public void setNewslettersAgreed(AccessCallBackHolder holder, String login, final boolean isAgreed, final DataManager.Callback<DataManager.AgreeReceiveNewslettersListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        final UserEditCommandFactory factory = new UserEditCommandFactory(getApplicationContext(), mailboxContext);
        final UserEditCommand command = factory.createReceiveNewslettersCommand(isAgreed);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command commandLocal) {
                if (NetworkCommand.statusOK(commandLocal.getResult())) {
                    callback.handle(new DataManager.Call<DataManager.AgreeReceiveNewslettersListener>() {
                        @Override
                        public void call(DataManager.AgreeReceiveNewslettersListener listener) {
                            listener.onSuccess();
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.AgreeReceiveNewslettersListener>() {
                        @Override
                        public void call(DataManager.AgreeReceiveNewslettersListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };

        executeCommand(new UserEditCmd(getApplicationContext(), mailboxContext, command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Resets the app-settings sync, then schedules it again for the active profile, so an active
     * profile is needed.
     */
    @Override
    public void stopSync() {
        AppSettingsSync appSettingsSync = AppSettingsSync.from(getApplicationContext());
        appSettingsSync.reset();
        appSettingsSync.schedule(getActiveContext().getProfile());
    }

    @Override
    public boolean isProfileSyncable(MailboxProfile profile) {
        return profile.isValid(Authenticator.getAccountManager(getApplicationContext()))
                && hasFeatureForLogin(profile.getLogin(), MailFeature.PROFILE_SYNC);
    }

    /**
     * Sets the privacy agreement synced flag to false for every stored profile. setContextEnabled
     * sets it back to true for a context once the server accepts the update.
     */
    @Override
    public void startSync() {
        final AccountManagerWrapper am = Authenticator.getAccountManager(getApplicationContext());
        for (MailboxProfile profile : getMailboxProfiles()) {
            am.setUserData(new Account(profile.getLogin(), "com.my.mail"),
                    "is_synced_account_acceptance_privacy_agreement",
                    Boolean.toString(false));
        }
    }

    /**
     * Same as requestSmartReplies, but without an action id and using LoadSmartReplyCmd.
     */
    @Override
    public void requestQuickReply(final ReplyContainer replyContainer,
                                  DataManager.SmartReplyListener listener) {
        executeCommand(new LoadSmartReplyCmd(getApplicationContext(), getActiveContext(), replyContainer.getMessageId()),
                new SmartReplyLoadedListener(replyContainer, listener));
    }

    /**
     * Marks a push filter group. After completion the group's content Uri is notified on the main
     * thread and settings are sent again for all accounts, whether or not the write succeeded.
     */
    @Override
    public void setPushFilterEnabled(final PushFilter entity, final boolean isEnabled) {
        final MarkPushFilterDbCommand.Param param = new MarkPushFilterDbCommand.Param(entity, isEnabled);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final Uri groupUri = PushGroupFilterEntity.CONTENT_URI.buildUpon().appendPath("push_filter_group")
                        .appendEncodedPath(((Long) entity.getId()).toString()).build();
                notifyChangedOnMain(groupUri);
                SettingsUtil.sendSettingsAllAccounts(getApplicationContext());
            }
        };
        executeCommand(new MarkGroupPushFilterDbCommand(getApplicationContext(), param), listener);
    }

    /**
     * Queues a CHANGE_MAIL_SNOOZE sync action for this folder with the flag false. removeAccount
     * queues the same type with folder 0 and the flag true.
     */
    @Override
    public void updateFolderCounter(String login, long folderId) {
        execute(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory()
                .create(getApplicationContext(), getActiveContext(), new UpdateSnoozeParams(folderId, login, false)));
    }

    /**
     * Builds the server request from the content's link group, sender and id, and runs it inside
     * AttachLinkCmd. Only a completed AttachLinkCmd with an OK database response gives the link
     * list; any other result calls onError.
     */
    @Override
    public void refreshAttachLinks(AccessCallBackHolder holder, MailMessageContent messageContent, final DataManager.Callback<DataManager.RefreshAttachLinksListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();

        final AttachLinkLoadCommand.Params params = new AttachLinkLoadCommand.Params(messageContent.getAttachLinkGroupId(),
                messageContent.getFrom(), messageContent.getId(),
                MailboxContextUtil.getLogin(getActiveContext()), MailboxContextUtil.getAuthParams(getActiveContext()));
        final AttachLinkLoadCommand serverCmd = new AttachLinkLoadCommand(getApplicationContext(), params);

        final Command<?, ?> cmd = new AttachLinkCmd(getApplicationContext(), getActiveContext(), messageContent, serverCmd);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final Object result = childCommand.getResult();
                if (childCommand instanceof AttachLinkCmd
                        && DatabaseCommandBase.statusOK(result)) {
                    final List attachLinks = ((AsyncDbHandler.CommonResponse) result).getItemList();
                    callback.handle(new DataManager.Call<DataManager.RefreshAttachLinksListener>() {
                        @Override
                        public void call(DataManager.RefreshAttachLinksListener listener) {
                            listener.onAttachLinksRefreshed(attachLinks);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.RefreshAttachLinksListener>() {
                        @Override
                        public void call(DataManager.RefreshAttachLinksListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };
        executeCommand(cmd, listener);
    }

    /**
     * Switches the shared filters cache to this login before reading it, so the cache stays set to
     * this account for later readers.
     */
    @Override
    public List<Filter> getFiltersForAccount(String login) {
        final FiltersCache filtersCache = getMailCache().getFiltersCache();
        filtersCache.setAccount(login);
        return filtersCache.getFilters();
    }

    /**
     * Queues a CHANGE_MAIL_TRANSACTION_CATEGORY sync action with the category, spam flag and
     * transaction id.
     */
    @Override
    public void applyTransaction(MailItemTransactionCategory category, String transaction, boolean isSpam) {
        execute(SyncActionType.CHANGE_MAIL_TRANSACTION_CATEGORY.getAddActionsFactory()
                .create(getApplicationContext(), getActiveContext(), new ChangeMailCategoryParams(category, isSpam, transaction)));
    }

    /**
     * Returns a future over the raw database response for aliases, unlike loadAliases, which
     * answers through a callback.
     */
    @Override
    public CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> loadAliasesFromDb() {
        final Command command = new LoadAliasesFromDbCmd(getApplicationContext());
        return new CommandFutureResult<>(command.execute(arbiter), command);
    }

    /**
     * Item-level counterpart of setPushFilterEnabled: after the write it notifies the item Uri and
     * sends settings again, whatever the outcome.
     */
    @Override
    public void setPushFilterState(final PushFilter pushFilter, final boolean isEnabled) {
        final MarkPushFilterDbCommand.Param param = new MarkPushFilterDbCommand.Param(pushFilter, isEnabled);
        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final Uri entityUri = PushFilterEntity.CONTENT_URI.buildUpon().appendPath("push_filter_item")
                        .appendEncodedPath(((Long) pushFilter.getId()).toString()).build();
                notifyChangedOnMain(entityUri);
                SettingsUtil.sendSettingsAllAccounts(getApplicationContext());
            }
        };
        executeCommand(new MarkPushFilterItemDbCommand(getApplicationContext(), param), listener);
    }

    /**
     * Uploads the avatar inside a DependentStatusCmd group and removes the temporary bitmap file
     * after the upload command. Progress goes to the given listener.
     */
    @Override
    public Cancelable changeAvatar(MailboxContext accessContext, String bitmapPath, ProgressListener<ChangeAvatarCommand.ProgressData> listener, OnCommandCompleted onCommandCompleted) {
        final CommandGroup commandGroup = new DependentStatusCmd(getApplicationContext(), ChangeAvatarCommand.class,
                MailboxContextUtil.getLogin(accessContext), MailboxContextUtil.getAuthParams(accessContext));

        final ChangeAvatarCommand commandRequest = new ChangeAvatarCommand(getApplicationContext(),
                new ChangeAvatarCommand.Params(bitmapPath, MailboxContextUtil.getEmail(accessContext, this),
                        MailboxContextUtil.getAuthParams(accessContext)), listener);

        commandGroup.addCommand(commandRequest);
        commandGroup.addCommand(new RemoveTempFile(bitmapPath));

        return executeCommand(commandGroup, onCommandCompleted);
    }

    /**
     * After the folder check, reads only the HTML content of the message from the database for the
     * default account. A non-OK status produces no callback.
     */
    @Override
    public void selectMailContent(AccessCallBackHolder holder, String messageId, long folderId,
                                  final DataManager.Callback<DataManager.SelectMailContentListener> callback) throws AuthAccess.AuthAccessException,
            FolderAccess.FolderAccessException,
            DataManagerAccess.DataManagerNotReadyException {
        checkFolderAccess(holder, folderId);
        final SelectMailContent.Params selectParams = new SelectMailContent.Params(messageId, getDefaultAccount(), SelectMailContent.ContentType.HTML);
        executeCommand(new SelectMailContent(getApplicationContext(), selectParams), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (DatabaseCommandBase.statusOK(childCommand.getResult())) {
                    final MailMessageContent mailContent = (MailMessageContent) ((AsyncDbHandler.CommonResponse) childCommand.getResult()).getItem();
                    callback.handle(new DataManager.Call<DataManager.SelectMailContentListener>() {
                        @Override
                        public void call(DataManager.SelectMailContentListener listener) {
                            listener.onMailContentSelected(mailContent);
                        }
                    });
                }
            }
        });
    }

    /**
     * Prepares the theme's scripts and styles and inserts them into the page head. With no script
     * assets the call runs at once; otherwise the assets are loaded first and appended to the
     * scripts. Both inserts reverse order and styles go in last: prepared [P1, P2], assets [A1]
     * and styles [S1, S2] give S2, S1, A1, P2, P1 right after the closing head tag.
     */
    @Override
    public void appendScriptsToBody(@NotNull MailPalette theme, @NonNull String message, @NonNull final DataManager.Callback<DataManager.AppendScriptsToMailBodyListener> callback) {
        DarkoshaConfig darkoshaConfig = ConfigurationRepository.from(getApplicationContext())
                .getConfiguration().getDarkoshaSettings().getConfig();
        final MessageRenderJsBridge.ScriptConfig config = new MessageRenderJsBridge.ScriptConfig(DefaultDataManagerImpl.this, darkoshaConfig);
        final List<String> scripts = new ArrayList<>(MessageRenderJsBridge.getPreparedScripts(theme, config));
        final List<String> styles = new ArrayList<>(MessageRenderJsBridge.getPreparedStyles(theme));
        final DataManager.Call<DataManager.AppendScriptsToMailBodyListener> call = new DataManager.Call<DataManager.AppendScriptsToMailBodyListener>() {
            @Override
            public void call(DataManager.AppendScriptsToMailBodyListener listener) {
                listener.onScriptsAppended(insertStylesIntoHead(insertScriptsIntoHead(message, scripts), styles).toString());
            }
        };

        final List scriptsAssets = MessageRenderJsBridge.getAssetsNamesWithScripts();

        if (scriptsAssets.isEmpty()) {
            callback.handle(call);
            return;
        }

        executeCommand(new LoadStringAssetsCommand(getApplicationContext(), scriptsAssets), command -> addCallbackResults(scripts, callback, call, command));
    }

    /**
     * Does nothing when there is no default account. Otherwise it forwards the payment status to
     * the payment repository under that account.
     */
    @Override
    public void updatePaymentStatus(@NonNull String id, @Nullable String login, @Nullable Long orderId, @NonNull MailPaymentsMeta.Status status, @NonNull MailPaymentsMeta.Type type, int errorCode) {
        final String activeLogin = getDefaultAccount();
        if (activeLogin != null) {
            paymentRepository.updatePaymentStatus(activeLogin, id, login, orderId, status, type, errorCode);
        }
    }

    /**
     * Runs ReplyMessageCmd with the new password and new login for the old login's context. The
     * unchecked listener calls the callback even for a cancelled command; the message content Uri
     * for the old login is notified only when not cancelled.
     */
    @Override
    public void changeAccountLogin(AccessCallBackHolder holder,
                                   String oldLogin,
                                   String newPassword,
                                   String newLogin,
                                   final DataManager.Callback<DataManager.OnCompleteListener> callback) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(oldLogin);

        final Command baseCommand = new ReplyMessageCmd(getApplicationContext(), mailboxContext, newPassword, newLogin);

        executeCommand(baseCommand,
                new OnAuthCommandCompletedWithListenerUnchecked(holder, mailboxContext.getProfile(), this, new OnCommandCompleted() {
                    @Override
                    public void onCommandCompleted(Command command) {
                        callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                            @Override
                            public void call(DataManager.OnCompleteListener listener) {
                                listener.onCompleted();
                            }
                        });
                        if (!command.isCancelled()) {
                            notifyResourceChanged(MailMessage.getContentUri(oldLogin));
                        }
                    }
                }));
    }

    /**
     * Queues a move of the folder to the trash folder id as a sync action. The callback's
     * onCompleted fires whatever the result is.
     */
    @Override
    public void moveFolderToTrash(MailBoxFolder folder, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        final UpdateFolderMoveParams params = UpdateFolderMoveParams.create(
                Collections.singletonList(folder),
                MailBoxFolder.trashFolderId());

        executeCommand(SyncActionType.CHANGE_MAIL_FOLDER_MOVE.getAddActionsFactory().create(
                getApplicationContext(), getActiveContext(), params), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * The old message's stored params are deleted by a command placed at the front of the group,
     * so they are removed before the new params are prepared and inserted.
     */
    @Override
    public void resendMessage(long oldId, SendMessagePersistParamsImpl messageParams, DataManager.Callback<DataManager.SendMessageListener> callback) {
        final CommandGroup command = new PrepareAndInsertMessageParamsCmd(getApplicationContext(), messageParams);
        command.addCommandAtFront(new DeleteSendMessageParamsCmd(getApplicationContext(), oldId));
        executeCommand(SerialCommand.wrap(command), createSendMessageListener(callback));
    }

    /**
     * After the superclass applies the profile, folders for it are loaded with an empty callback
     * holder.
     */
    @Override
    public void applyProfile(MailboxProfile profile) {
        super.applyProfile(profile);
        loadFoldersForProfile(new AccessCallBackHolder(null, null), getActiveContext(), profile);
    }

    /**
     * Queues a snooze sync action for folder 0 with the flag true for the given account.
     */
    @Override
    public void removeAccount(String account) {
        execute(SyncActionType.CHANGE_MAIL_SNOOZE.getAddActionsFactory()
                .create(getApplicationContext(), getActiveContext(), new UpdateSnoozeParams(0L, account, true)));
    }

    /**
     * Queues a DROP_MAIL_CATEGORY sync action with the new state for the account.
     */
    @Override
    public void setMailNotifications(String account, boolean newState) {
        execute(
                SyncActionType.DROP_MAIL_CATEGORY.getAddActionsFactory()
                        .create(getApplicationContext(), getActiveContext(),
                                new DropCategoryParams(newState, account))
        );
    }

    /**
     * After the superclass update, if a base profile exists, "was_login" is written when still
     * false and account-change listeners hear onProfileRemoved for the base profile. Account-list
     * listeners hear onAccountAdded only when enabling.
     */
    @Override
    public void setProfileEnabled(MailboxProfile profile, boolean isEnabled) {
        super.setProfileEnabled(profile, isEnabled);
        if (getBaseContext().getProfile() != null) {
            if (!isMailboxSyncEnabled()) {
                flushPendingOperations();
            }
            notifyProfileRemoved(getBaseContext().getProfile());
        }
        if (isEnabled) {
            notifyAccountAdded(profile);
        }
    }

    /**
     * Wraps the advertising chunk request in AdvertisingSerialCommand. onServerAdsResult maps the
     * result to loaded, error or empty.
     */
    @Override
    public void loadServerAds(AdvertisingContentInfo info, final DataManager.LoadServerAdsListener listener) {
        executeCommand(AdvertisingSerialCommand.wrap(new GetNewAdvertisingChunkCmd(getApplicationContext(), info)),
                command -> onServerAdsResult(listener, command));
    }

    /**
     * Passes the folders and conversation id to every registered listener, trashFolderResolver
     * included.
     */
    @Override
    public void notifyFoldersUpdated(@NotNull List<? extends MailBoxFolder> folders, @Nullable String convId) {
        for (final FoldersManager.FoldersUpdatedListener foldersUpdatedListener: foldersUpdatedListeners) {
            foldersUpdatedListener.onFoldersUpdated(folders, convId);
        }
    }

    /**
     * Stores the date as epoch milliseconds under the key that getPrivacyPolicyAcceptanceDate
     * reads through CommonDataManager.
     */
    @Override
    public void setAcceptedLicenseVersion(Date version) {
        PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putLong(
                        "privacy_policy_acceptance_date",
                        version.getTime()
                )
                .apply();
    }

    /**
     * Sends a CHECK_PHONE token request carrying the new password and the phone stored in the
     * login's phone settings.
     */
    @Override
    public void changeAccountPassword(AccessCallBackHolder holder, String login, final String newPassword, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        final RequestCommandListener listener = new RequestCommandListener(callback);

        final String phone = AccountPhoneSettingsActivity.getPhone(getApplicationContext(), login);
        final TokensSendCommand command = new TokensSendCommand(getApplicationContext(),
                new TokensSendCommand.Params(mailboxContext, this, newPassword, TokensSendCommand.Target.CHECK_PHONE, phone));

        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext), command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * Runs CheckPhoneCommand with DeleteAccountCommand.Params. RequestCommandListener reports the
     * token result or a RequestError.
     */
    @Override
    public void deleteAccount(AccessCallBackHolder holder, String login, final DataManager.Callback<DataManager.AccountActionListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final MailboxContext mailboxContext = getMailboxContext(login);
        final RequestCommandListener listener = new RequestCommandListener(callback);

        final CheckPhoneCommand command = new CheckPhoneCommand(getApplicationContext(),
                new DeleteAccountCommand.Params(mailboxContext, this));

        executeCommand(AuthorizedCommandImpl.wrap(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext), command),
                new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    /**
     * apply() stores the value in the default shared preferences in the background.
     */
    @Override
    public void setReceiveNewsletters(boolean receive) {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putBoolean("is_accept_receive_newslatters", receive)
                .apply();
    }

    /**
     * Sends a to-myself metathread helper update only when the stored state differs from polling.
     * Unlike applyHelperUpdate it has no force option and returns nothing.
     */
    @Override
    public void updateFolderSettings(String login, boolean polling, HelpersRepository.UpdateOperationListener listener) {
        if (ThreadPreferenceActivity.isToMyselfMetaThreadEnabled(getApplicationContext(), login) != polling) {
            final BaseMailboxContext mailboxContext = new BaseMailboxContext(findProfileByEmail(login));

            final HelperUpdateTransaction updateTransaction = new HelperUpdateTransaction(HelperType.TO_MYSELF_METATHREAD_HELPER.getIndex());
            updateTransaction.setEnabled(polling);
            HelpersRepositoryImpl.getInstance(getApplicationContext()).update(mailboxContext, updateTransaction, listener);
        }
    }

    @Override
    public boolean updateHelperSettings(String accountLogin, boolean polling, HelpersRepository.UpdateOperationListener listener) {
        // Thread-helper update that skips validation. Returns false when the state already
        // matches.
        return applyHelperUpdate(accountLogin, polling, listener, true, false);
    }

    @Override
    public boolean updateThreadHelper(String accountLogin, boolean polling, HelpersRepository.UpdateOperationListener listener) {
        // Thread-helper update with validation. Returns false when the state already matches.
        return applyHelperUpdate(accountLogin, polling, listener, false, false);
    }

    @Override
    public void updateHelperState(String accountLogin, boolean polling, HelpersRepository.UpdateOperationListener listener) {
        // Forced thread-helper update: sent even when the state already matches, and its boolean
        // result is ignored.
        applyHelperUpdate(accountLogin, polling, listener, false, true);
    }

    @Override
    public CommandFutureResult<?> loadUserCounters(@NotNull String account) {
        // Returns a future that counts pending sync actions for the account.
        return executeForResult(new CountPendingSyncActionsDbCmd(getApplicationContext(), account));
    }

    /**
     * Creates the login's new-message notification channel, then refreshes user data and
     * metathreads for the active context. On OK, observed on the main thread, the user data is
     * saved, listeners are notified after the save, and the verified phone is requested. The
     * future is returned unchanged, so callers see the raw status.
     */
    @Override
    public ObservableFuture<CommandStatus<?>> getAdsCommandStatus() {
        final MailboxContext mailboxContext = getActiveContext();
        final String login = mailboxContext.getProfile().getLogin();
        NotificationChannelsCompat.from(getApplicationContext()).initNewMessageUserChannel(login);
        final ObservableFuture future = new RefreshUserDataAndMetaThreadsCommand(getApplicationContext(), mailboxContext)
                .execute(Locator.locate(getApplicationContext(), RequestArbiter.class));
        future.observe(Schedulers.mainThread(), new SuccessObserver() {
            @Override
            public void onDone(final Object status) {
                if (status instanceof CommandStatus.OK) {
                    final GetUserDataResult data = (GetUserDataResult) ((CommandStatus.OK) status).getData();
                    saveUserProfileData(data, new OnCommandCompleted() {
                        @Override
                        public void onCommandCompleted(Command command) {
                            notifyUserDataListeners(mailboxContext.getProfile(), data);
                        }
                    });
                    requestVerifiedPhone(mailboxContext);
                }
            }
        });
        return future;
    }

    @Override
    public List<MailBoxFolder> getFolders(AccessCallBackHolder holder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        return loadFoldersList(holder);
    }

    /**
     * Keeps folders by owner. With convId null, only folders without an owner are kept. With
     * convId set and specificFolders true, folders whose owner equals it ignoring case are kept;
     * with specificFolders false they also need a parent. For convId "ab", a folder owned by "AB"
     * without a parent stays only when specificFolders is true. Virtual folders are added when
     * asked for.
     */
    @Override
    public List<MailBoxFolder> getFoldersForOwner(@NotNull AccessCallBackHolder holder, @androidx.annotation.Nullable String convId, boolean showVirtualFolders, boolean specificFolders) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final List<MailBoxFolder> folders = new ArrayList<>(loadFoldersList(holder));
        final List<MailBoxFolder> result = new ArrayList<>();
        for (final MailBoxFolder folder: folders) {
            final String folderConvId = folder.getOwner();
            final boolean isOwnFolder = convId == null && folderConvId == null;
            final boolean isSharedFolder = convId != null && convId.equalsIgnoreCase(folderConvId);
            if (isOwnFolder || (specificFolders ? isSharedFolder : (isSharedFolder && folder.hasParent()))) {
                result.add(folder);
            }
        }
        return showVirtualFolders ? VirtualFoldersContainer
                .withVirtualFolders(getApplicationContext(), getActiveContext().isFeatureEnabled(MailFeature.VIRTUAL_FOLDERS), result)
                : result;
    }

    /**
     * Marks the money attachment TO_CANCEL locally. After that it notifies its content Uri and
     * enqueues, under a fixed unique name, the worker that syncs cancelled transactions. The
     * caller's listener is optional.
     */
    @Override
    public void deleteMoneyTransaction(String transactionId, final OnCommandCompleted listener) {
        // change state of attach-money cmd
        final UpdateAttachMoneyInternalState command = new UpdateAttachMoneyInternalState(getApplicationContext(),
                new UpdateAttachMoney.Params<>(transactionId, AttachMoney.State.TO_CANCEL));
        executeCommand(command, new OnCommandCompleted() {
            private void registerSyncWork() {
                // The request carries a network constraint, so the worker waits for connectivity.
                final WorkRequest cancelledTransactionsRequest = new WorkRequest.Builder<>(
                        SyncCancelledTransactionsWorker.class,
                        "SyncCancelledTransactionWorkerUniqueId"
                )
                        .setConstraints(WorkRequest.Constraints.NETWORK)
                        .build();

                Locator.locate(DefaultDataManagerImpl.this.getApplicationContext(), WorkScheduler.class)
                        .enqueue(cancelledTransactionsRequest);
            }

            @Override
            public void onCommandCompleted(Command command) {
                DefaultDataManagerImpl.this.notifyResourceChanged(AttachMoney.CONTENT_URI);
                registerSyncWork();
                if (listener != null) {
                    listener.onCommandCompleted(command);
                }
            }
        });
    }

    @Override
    public void attachMoneyToMessage(final AttachMoney entity, final String account) {
        entity.setAccount(account);
        execute(new InsertAttachMoneyCmd(getApplicationContext(), entity));
    }

    @Override
    public void markFolderRead(MailBoxFolder mailBoxFolder, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        final UpdateFolderMarkParams params = UpdateFolderMarkParams.create(
                Collections.singletonList(mailBoxFolder),
                MarkOperation.UNREAD_UNSET
        );

        executeCommand(SyncActionType.CHANGE_MAIL_FOLDER_MARK.getAddActionsFactory()
                .create(getApplicationContext(), getActiveContext(), params), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Ends sessions for the login. The group and its params are built before the profile's
     * password is cleared. On OK the tokens, password and unauthorized flag are written. The
     * callback gets onSuccess, onFailure for exhausted retries, or onError with the status text.
     */
    @Override
    public void terminateSession(final String login, final DataManager.Callback<DataManager.TerminateSessionListener> callback) {
        final MailboxProfile mailboxProfile = findProfileByEmail(login);
        final MailboxContext mailboxContext = new BaseMailboxContext(mailboxProfile);
        final Context context1 = getApplicationContext();
        final DependentStatusCmd terminateSessionCmdGroup = new DependentStatusCmd(context1, TerminateSessionsCommand.class,
                MailboxContextUtil.getLogin(mailboxContext), MailboxContextUtil.getAuthParams(mailboxContext));
        terminateSessionCmdGroup.addCommand(new TerminateSessionsCommand(context1, new TerminateSessionsCommand.Params(
                MailboxContextUtil.getEmail(mailboxContext, this), MailboxContextUtil.getAuthParams(mailboxContext))));
        // Clears the password on the in-memory profile before the request runs.
        mailboxContext.getProfile().clearPassword();
        final OnCommandCompleted resultListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final CommandStatus result = (CommandStatus) command.getResult();
                if (NetworkCommand.statusOK(result)) {
                    callback.handle(new DataManager.Call<DataManager.TerminateSessionListener>() {
                        @Override
                        public void call(DataManager.TerminateSessionListener listener) {
                            listener.onSuccess();
                        }
                    });
                } else if (result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
                    callback.handle(new DataManager.Call<DataManager.TerminateSessionListener>() {
                        @Override
                        public void call(DataManager.TerminateSessionListener listener) {
                            listener.onFailure(result.toString());
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.TerminateSessionListener>() {
                        @Override
                        public void call(DataManager.TerminateSessionListener listener) {
                            listener.onError(result.toString());
                        }
                    });
                }
            }
        };
        executeCommand(terminateSessionCmdGroup, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                // Credentials are cleared only on OK, and the result listener runs afterwards in
                // every case.
                if (NetworkCommand.statusOK(terminateSessionCmdGroup.getResult())) {
                    clearAuthTokens();
                }
                resultListener.onCommandCompleted(command);
            }

            private void clearAuthTokens() {
                final AccountManagerWrapper AM = Authenticator.getAccountManager(context1.getApplicationContext());
                final Account account = new Account(login, "com.my.mail");
                // Each listed token type is set to null for the account, then the password, and
                // finally the account is flagged unauthorized.
                String[] tokensTypes = {
                        "ru.pelraro",
                        "security_tokens_extra",
                        "ru.pelraro.mpop.token",
                        "ru.pelraro.oauth2.access",
                        "ru.pelraro.oauth2.refresh"};
                for (String type : tokensTypes) {
                    AM.setAuthToken(account, type, null);
                }
                AM.setPassword(account, null);
                AM.setUserData(account, "key_unauthorized", "value_unauthorized");
            }
        });
    }

    /**
     * Loads thread representations by login and thread id. onThreadRepresentationsResult maps
     * them.
     */
    @Override
    public void loadThreadRepresentations(String login, String threadId, final DataManager.Callback<DataManager.LoadThreadRepresentationsListener> callback) {
        final LoadThreadRepresentationsCmd.Params params = new LoadThreadRepresentationsCmd.Params(login, threadId);
        executeCommand(new LoadThreadRepresentationsCmd(getApplicationContext(), params),
                command -> onThreadRepresentationsResult(callback, command));
    }

    /**
     * Refreshes user data for the context with GolangGetUserDataCommand or GetUserDataCommand, as
     * the configuration chooses. NO_AUTH or BAD_SESSION clear the stored password and mark the
     * account unauthorized. OK saves the profile, updates local metathread settings and requests
     * the verified phone. The optional callback runs for every status.
     */
    @Override
    public void clearContextData(MailboxContext context, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        final CommandGroup commandGroup = AuthorizedCommandImpl.create(getApplicationContext(),
                MailboxContextUtil.getLogin(context),
                MailboxContextUtil.getAuthParams(context));
        commandGroup.addCommand(ConfigurationRepository.from(getApplicationContext()).getConfiguration().isGolangUserDataEnabled()
                ? new GolangGetUserDataCommand(getApplicationContext(), new GolangGetUserDataCommand.Params(context, this))
                : new GetUserDataCommand(getApplicationContext(), new GetUserDataCommand.Params(context, this)));

        final OnCommandCompleted listener = new OnCommandCompleted() {

            private void notifyUserData(final MailboxContext context, final GetUserDataResult data, Command childCommand) {
                notifyUserDataListeners(context.getProfile(), data);
            }

            private void clearCredentials(Account account, Context context) {
                final AccountManagerWrapper am = Authenticator.getAccountManager(context.getApplicationContext());
                am.setPassword(account, null);
                am.setUserData(
                        account,
                        "key_unauthorized",
                        "value_unauthorized"
                );
            }

            @Override
            public void onCommandCompleted(Command childCommand) {
                if (childCommand.getResult() instanceof NetworkCommandStatus.NO_AUTH ||
                        childCommand.getResult() instanceof NetworkCommandStatus.BAD_SESSION) {
                    clearCredentials(new Account(context.getProfile().getLogin(), "com.my.mail"),
                            getApplicationContext());
                } else if (childCommand.getResult() instanceof CommandStatus.OK) {
                    final GetUserDataResult data = (GetUserDataResult) ((CommandStatus.OK) childCommand.getResult())
                            .getData();
                    saveUserProfileData(data, c -> notifyUserData(context, data, c));
                    setMetaThreadsLocally(context.getProfile().getLogin(), data.isMetaThreadsEnabled(), data.getMetaThreadStates());
                    requestVerifiedPhone(context);
                }
                if (callback != null) {
                    callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                        @Override
                        public void call(DataManager.OnCompleteListener listener) {
                            listener.onCompleted();
                        }
                    });
                }
            }
        };
        executeCommand(commandGroup, listener);
    }

    /**
     * Takes the sync lock, then starts the locked work. The lock is released on the main thread
     * when the work completes or fails, and errors are passed on to the default handling.
     */
    @Override
    public <T> void runWithSyncLock(final DataManager.LockSyncUntil<T> command) {
        final SyncLockTask lock = new SyncLockTask();
        execute(lock);
        command.runLocked().observe(Schedulers.mainThread(), new CompleteObserver<T>() {
            @Override
            public void onError(Exception e) {
                lock.release();
                super.onError(e);
            }

            @Override
            public void onComplete() {
                lock.release();
            }
        });
    }

    /**
     * Uses the current account's token as the user id, or an empty string when there is none, and
     * returns a future over the counters request.
     */
    @Override
    public CommandFutureResult<VkCountersInfo> loadVkCounters() {
        final VKAuthenticator.VKAccount profile = VKAuthenticator.Companion.getCurrentAccount();
        final String userId = profile != null ? profile.getToken() : "";
        final Command vkCmd = new VkCountersCmd(getApplicationContext(),
                new VkCountersCmd.Params("messages", userId));
        return new CommandFutureResult<>(vkCmd.execute(arbiter),
                vkCmd);
    }

    /**
     * Runs RemoveSpamMessagesCommand. RemoveSpamObserver requests an offline sync on success or
     * shows an error.
     */
    @Override
    public void setFoldersSyncState(List<String> folderIds, List<String> folders, boolean isState) {
        executeCommand(new RemoveSpamMessagesCommand(getApplicationContext(), getActiveContext(), folderIds, folders, isState),
                new RemoveSpamObserver(getApplicationContext()));
    }

    /**
     * Runs the bonus fetching group for the active context inside a serial wrapper, passing false.
     */
    @Override
    public void resetAdsCache() {
        execute(SerialCommand.wrap(new BonusFetchingCommandGroup(getApplicationContext(), getActiveContext(), false)));
    }

    /**
     * Checks the target folder of the move before building the command. onFilterCreateResult tells
     * limit-reached and already-exists apart from other errors.
     */
    @Override
    public void createFilter(String login, AccessCallBackHolder holder, FilterParameters parameters,
                             final DataManager.Callback<DataManager.CreateFilterListener> callback) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException {
        MailboxContext mailboxContext = getMailboxContext(login);
        checkMoveFolderAccess(holder, parameters);
        final OnCommandCompleted listener = command -> onFilterCreateResult(callback, command);
        final AddFilterCmd command = new AddFilterCmd(getApplicationContext(), mailboxContext, parameters);
        executeCommand(command, new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, listener));
    }

    @Override
    public FoldersRepository getFoldersRepository() {
        // Returns the repository built in the constructor, which shares the folders cache with
        // this manager.
        return foldersRepository;
    }

    public void addFoldersUpdatedListener(@NonNull FoldersManager.FoldersUpdatedListener foldersUpdatedListener) {
        // Listeners added here are called by notifyFoldersUpdated in unspecified order.
        foldersUpdatedListeners.add(foldersUpdatedListener);
    }

    @Override
    public void resetCurrentFolder() {
        // Sets folder id 0 before notifying, so listeners already see the reset id.
        setFolderId(0L);
        notifyFolderNotExists();
    }

    /**
     * Loads distinct senders for the ids in the active context's current folder. The listener
     * turns the addresses into unique display names.
     */
    @Override
    public void loadSenderNames(AccessCallBackHolder holder, List<String> accountNames, List<String> mailIds,
                                final DataManager.Callback<DataManager.SenderNamesLoadListener> callback) {
        final MailboxContext mailboxContext = getActiveContext();
        final String login = mailboxContext.getProfile().getLogin();
        final long currentFolderId = mailboxContext.getFolderId();

        executeCommand(new GetUniqueSendersByIdsCmd(getApplicationContext(),
                        new GetUniqueSendersByIdsCmd.Params(login, currentFolderId, accountNames, mailIds)),
                createAuthCompletedListener(
                        holder,
                        new GetUniqueSendersByIdsDbCmdListener(callback),
                        getActiveContext()
                )
        );
    }

    /**
     * Resolves the plates with the taxi meta's readable address and locale. The raw result is cast
     * to the taxi Result type.
     */
    @Override
    public void loadTaxiAddresses(LinkedHashMap<String, Boolean> plates, String login, MetaTaxi taxiMeta, DataManager.TaxiAddressesListener callback) {
        final OnCommandCompleted listener = command -> onTaxiResult(callback, command);
        executeCommand(new ResolveTaxiPlateInfoCmd(
                getBaseContext(),
                login,
                getApplicationContext(),
                taxiMeta.getReadableAddress(),
                taxiMeta.getLocale(),
                plates
            ),
            listener
        );
    }

    /**
     * Splits the source into file name and parent directory, so source must have a parent. The
     * move is wrapped in MoveAttachCommandDependentStatusCmd.
     */
    @Override
    public void moveAttachFile(File source, File destinationDir, DataManager.Callback<DataManager.MoveAttachListener> callback) {
        final MoveAttachmentCommand command = new MoveAttachmentCommand(getApplicationContext(),
                new MoveAttachmentCommand.Params(source.getName(), source.getParentFile().getAbsolutePath(), destinationDir));
        executeCommand(new MoveAttachCommandDependentStatusCmd(command),
            command1 -> onMoveAttachResult(callback, command1));
    }

    /**
     * Names the archive with a timestamp formatted in Locale.US, so its digits stay ASCII under
     * any device locale. Only a non-cancelled OK result gives the file to onDebugDataReady;
     * anything else calls onError.
     */
    @Override
    public Cancelable makeDebugData(final DataManager.Callback<DataManager.MakeDebugDataListener> callback) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US);
        final String fileName = "debug_information_" + sdf.format(new Date()) + ".zip";
        final MakeDebugDataZipArchiveCmd command = new MakeDebugDataZipArchiveCmd(getApplicationContext(), fileName);
        return executeCommand(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (!childCommand.isCancelled() && childCommand.getResult() instanceof CommandStatus.OK) {
                    final File file = (File) ((CommandStatus) childCommand.getResult()).getData();
                    callback.handle(new DataManager.Call<DataManager.MakeDebugDataListener>() {
                        @Override
                        public void call(DataManager.MakeDebugDataListener listener) {
                            listener.onDebugDataReady(file);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.MakeDebugDataListener>() {
                        @Override
                        public void call(DataManager.MakeDebugDataListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * Writes the flag that isAccountPresent reads, as the string "true" or "false".
     */
    @Override
    public void setNotificationsEnabled(String login, boolean isEnabled) {
        final Account account = new Account(login, "com.my.mail");
        final AccountManagerWrapper AM = Authenticator.getAccountManager(getApplicationContext());
        AM.setUserData(account, "accept_receive_newsletter", Boolean.toString(isEnabled));
    }

    /**
     * Loads the login's filters wrapped in a DatabaseCommandGroup. OK gives the list, anything
     * else onError.
     */
    @Override
    public void loadFiltersForAccount(final String login, final DataManager.Callback<DataManager.GetFiltersListener> callback) {
        executeCommand(DatabaseCommandGroup.wrap(new GetFiltersCommand(getApplicationContext(), login)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (DatabaseCommandBase.statusOK(childCommand.getResult())) {
                    final List filters = ((AsyncDbHandler.CommonResponse) childCommand.getResult()).getItemList();
                    callback.handle(listener -> notifyFilters(filters, listener));
                } else {
                    callback.handle(DataManager.GetFiltersListener::onError);
                }
            }

            private void notifyFilters(List filters, DataManager.GetFiltersListener listener) {
                listener.onFiltersLoaded(filters);
            }
        });
    }

    @Override
    public PersonalDataProcessingManager getPersonalDataManager() {
        return personalDataProcessingManager;
    }

    @Override
    public MailBoxFolderManager getFolderManager() {
        return mailBoxFolderManager;
    }

    @Override
    public AdsManager getAdsManager() {
        return adsManager;
    }

    /**
     * Records the statistics URLs for the action. The callback's onCompleted fires whatever the
     * result is.
     */
    @Override
    public void sendAdsStatistic(final AdsStatistic.ActionType action, final Collection<AdvertisingUrl> urls, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        executeCommand(InsertAdvertisingUrlCommand.create(getApplicationContext(), urls, action), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        });
    }

    /**
     * Loads the login's folders, passing "index" as the ordering argument, wrapped in a
     * DatabaseCommandGroup.
     */
    @Override
    public void loadFoldersForFilter(@NonNull String login, @NonNull FoldersManager.LoadFoldersListener listener) {
        executeCommand(
                DatabaseCommandGroup.wrap(new LoadOrderedFoldersForFilter(getApplicationContext(), login, "index")),
                command -> onFoldersLoadResult(listener, command)
        );
    }

    /**
     * Copies the folder list, then adds virtual folders, passing whether the active context has
     * VIRTUAL_FOLDERS enabled.
     */
    @Override
    public List<MailBoxFolder> getFoldersWithVirtual(AccessCallBackHolder holder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        final ArrayList<MailBoxFolder> folders = new ArrayList<>(loadFoldersList(holder));
        return VirtualFoldersContainer.withVirtualFolders(getApplicationContext(), getActiveContext().isFeatureEnabled(MailFeature.VIRTUAL_FOLDERS), folders);
    }

    /**
     * Virtual ids are answered from VirtualFoldersContainer without the cache. With no profile,
     * any account's cached folder is returned. With a profile, a cache miss starts a folder reload
     * and returns null, so callers must handle null.
     */
    @Override
    public MailBoxFolder findFolder(AccessCallBackHolder holder, long folderId, MailboxProfile profile) {
        if (VirtualFoldersContainer.isVirtual(folderId)) {
            return VirtualFoldersContainer.getFolder(folderId);
        }
        final BufferedPerAccountCache cache = getMailCache().getFoldersCache();
        if (profile == null) {
            return (MailBoxFolder) cache.get(folderId);
        } else {
            final MailBoxFolder folder = (MailBoxFolder) cache.getForAccount(folderId, profile.getLogin());
            if (folder == null) {
                loadFoldersForProfile(holder, getActiveContext(), profile);
            }
            return folder;
        }
    }

    @Override
    public MailBoxFolder getFolder(AccessCallBackHolder holder, long folderId) {
        return findFolder(holder, folderId, getActiveContext().getProfile());
    }

    /**
     * True for any non-trash folder. For the trash folder it is true only without push support, so
     * trash with push support gives false.
     */
    @Override
    public boolean isMoveToTrashAllowed(long mailBoxFolderId) {
        return !ContextualMailBoxFolder.isTrash(mailBoxFolderId) || !hasPushSupport();
    }

    @Override
    @Nullable
    public UserMailCloudInfo getCloudInfo(MailboxContext mailboxContext) {
        // Delegates to the cloud info provider built with the application context.
        return appCloudInfoProvider.getCloudInfo(mailboxContext);
    }

    /**
     * Checks the fee with the default account. onFeeResult reports calculated for an OK status and
     * failed for any other non-cancelled outcome.
     */
    @Override
    public Cancelable requestFee(@NonNull String id, @NonNull String login, @NonNull String signature, long orderId,
                                 @Nullable DataManager.FeeRequestListener listener) {
        final PaymentCheckCommand.Params params = new PaymentCheckCommand.Params(login, signature,
                id, new AccountInfo(getDefaultAccount(), this));
        return executeCommand(new PaymentCheckCommand(getApplicationContext(), params),
                command -> onFeeResult(listener, orderId, command));
    }

    @Override
    public void subscribeUserData(DataManager.UserDataListener listener) {
        // A listener added twice is kept once, since the set drops duplicates.
        userDataListeners.add(listener);
    }

    @Override
    public void unsubscribeUserData(DataManager.UserDataListener listener) {
        userDataListeners.remove(listener);
    }

    private static void onConfirmNewPhoneSuccess(String newPhone, DataManager.ConfirmNewPhoneListener l) {
        l.onSuccess(newPhone);
    }

    private static void onConfirmNewPhoneError(RequestError error, DataManager.ConfirmNewPhoneListener l) {
        l.onPhoneConfirmError(error);
    }

    /**
     * OK carries the confirmed phone. Other statuses are mapped through toRequestError.
     */
    private static void onConfirmNewPhoneResult(DataManager.Callback<DataManager.ConfirmNewPhoneListener> callback, Command childCommand) {
        final CommandStatus status = (CommandStatus) childCommand.getResult();

        if (NetworkCommand.statusOK(status)) {
            final String validPhone = ((ChangePhoneConfirmCommand.Result) status.getData()).getPhone();
            callback.handle(l -> onConfirmNewPhoneSuccess(validPhone, l));
        } else {
            final RequestError error = DefaultDataManagerImpl.toRequestError(status);
            callback.handle(l -> onConfirmNewPhoneError(error, l));
        }
    }

    /**
     * Over-limit is checked before already-exists, so a command reporting both goes to
     * onFiltersLimitReached.
     */
    private static void notifyFilterCreateFailed(AddFilterCmd createFilterCommand, String text, DataManager.CreateFilterListener listener) {
        if (createFilterCommand.isOverLimit()) {
            listener.onFiltersLimitReached(text);
        } else if (createFilterCommand.isAlreadyExists()) {
            listener.onFilterAlreadyExists(text);
        } else {
            listener.onError(text);
        }
    }

    private static void onCreateFilterSuccess(List filters, DataManager.CreateFilterListener l) {
        l.onFilterCreated(filters);
    }

    /**
     * The filter list is read before the status check and is passed on success.
     */
    private static void onFilterCreateResult(DataManager.Callback<DataManager.CreateFilterListener> callback, Command childCommand) {
        final AddFilterCmd createFilterCommand = (AddFilterCmd) childCommand;
        final List filters = createFilterCommand.getFilters();

        if (NetworkCommand.statusOK(createFilterCommand.getResult())) {
            callback.handle(l -> onCreateFilterSuccess(filters, l));
        } else {
            final String text = new CommandResultLogEvaluator().evaluate(createFilterCommand);
            callback.handle(l -> notifyFilterCreateFailed(createFilterCommand, text, l));
        }
    }

    /**
     * A null response gives null parameters, which go to the listener without an error call.
     */
    private static void onAdsParametersResult(DataManager.GetAdsParametersListener listener, Command childCommand) {
        final Object response = childCommand.getResult();
        final AdvertisingParameters parameters = (response != null)
                ? (AdvertisingParameters) ((AsyncDbHandler.CommonResponse) response).getItem() : null;
        listener.onAdsParametersLoaded(parameters);
    }

    /**
     * A null command result and a null configuration both call onError.
     */
    private static void onAdsConfigResult(DataManager.LoadAdsConfigurationListener listener, Command cmd) {
        if (cmd.getResult() == null) {
            listener.onError();
        } else {
            AdsConfiguration configuration = ((SelectAdConfigurationCommand) cmd).getResult().getConfiguration();
            if (configuration != null) {
                listener.onAdsConfigLoaded(configuration);
            } else {
                listener.onError();
            }
        }
    }

    private void onAssetsLoaded(DataManager.Callback<DataManager.LoadAssetsListener> callback, Command command) {
        final List assets = (List) command.getResult();
        callback.handle(new DataManager.Call<DataManager.LoadAssetsListener>() {
            @Override
            public void call(DataManager.LoadAssetsListener listener) {
                listener.onCompleted(assets);
            }
        });
    }

    private static void onAttachesLoadedMap(Map data, DataManager.LoadAttachListener l) {
        l.onAttachesLoaded(data);
    }

    /**
     * OK data that is not a Map is caught as ClassCastException and reported as onError.
     * ERROR_ATTACH_NOT_FOUND calls onAttachLoaded; anything else calls onError.
     */
    private static void onAttachLoadResult(DataManager.Callback<DataManager.LoadAttachListener> callback, Command childCommand) {
        final Object result = childCommand.getResult();
        if (NetworkCommand.statusOK(result)) {
            final Map data;
            try {
                data = (Map) ((CommandStatus.OK) result).getData();
            } catch (ClassCastException e) {
                callback.handle(DataManager.LoadAttachListener::onError);
                return;
            }
            callback.handle(l -> onAttachesLoadedMap(data, l));
        } else if (result instanceof MailCommandStatus.ERROR_ATTACH_NOT_FOUND) {
            callback.handle(DataManager.LoadAttachListener::onAttachLoaded);
        } else {
            callback.handle(DataManager.LoadAttachListener::onError);
        }
    }

    /**
     * Needs a DatabaseCommandGroup around LoadOrderedFoldersForFilter with an OK status; otherwise
     * onError.
     */
    private static void onFoldersLoadResult(FoldersManager.LoadFoldersListener listener, Command command) {
        if (command instanceof DatabaseCommandGroup
                && ((DatabaseCommandGroup) command)
                .getCommandClass().equals(LoadOrderedFoldersForFilter.class)
                && DatabaseCommandBase.statusOK(command.getResult())) {
            final List folders = ((AsyncDbHandler.CommonResponse) command.getResult()).getItemList();
            listener.onFoldersLoaded(folders);
        } else {
            listener.onError();
        }
    }

    /**
     * Unlike loadAdsByIds, non-OK statuses other than the two listed errors go to
     * onServerAdsEmpty, so the listener always gets one answer.
     */
    private static void onServerAdsResult(DataManager.LoadServerAdsListener listener, Command command) {
        final Object result = command.getResult();
        if (NetworkCommand.statusOK(result)) {
            final AdsConfiguration data = (AdsConfiguration) ((CommandStatus.OK) result).getData();
            listener.onServerAdsLoaded(data);
        } else if (result instanceof MailCommandStatus.ADS_POST_EXECUTE_ERROR || result instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            listener.onError();
        } else {
            listener.onServerAdsEmpty();
        }
    }

    private static void onTaxiResult(DataManager.TaxiAddressesListener callback, Command command) {
        // The command's raw result is cast to the taxi Result and passed on without a status
        // check.
        callback.onTaxiAddresses((Result) ((ResolveTaxiPlateInfoCmd) command).getResult());
    }

    private static void onRepresentationsLoadedList(List representations, DataManager.LoadThreadRepresentationsListener l) {
        l.onRepresentationsLoaded(representations);
    }

    /**
     * OK gives the representation list; anything else onError.
     */
    private static void onThreadRepresentationsResult(DataManager.Callback<DataManager.LoadThreadRepresentationsListener> callback, Command command) {
        if (DatabaseCommandBase.statusOK(command.getResult())) {
            final List representations = ((AsyncDbHandler.CommonResponse) command.getResult()).getItemList();
            callback.handle(l -> onRepresentationsLoadedList(representations, l));
        } else {
            callback.handle(DataManager.LoadThreadRepresentationsListener::onError);
        }
    }

    /**
     * OK data is taken as the moved File; anything else onError.
     */
    private void onMoveAttachResult(DataManager.Callback<DataManager.MoveAttachListener> callback, Command command) {
        final CommandStatus status = (CommandStatus) command.getResult();
        if (NetworkCommand.statusOK(status)) {
            final File file = (File) status.getData();
            callback.handle(new DataManager.Call<DataManager.MoveAttachListener>() {
                @Override
                public void call(DataManager.MoveAttachListener listener) {
                    listener.onAttachMoved(file);
                }
            });
        } else {
            callback.handle(new DataManager.Call<DataManager.MoveAttachListener>() {
                @Override
                public void call(DataManager.MoveAttachListener listener) {
                    listener.onError();
                }
            });
        }
    }

    /**
     * Only Result.Success counts as paid. Any other result that was not cancelled is reported as
     * pending, and a cancelled command reports nothing. This command's result type is Result, not
     * CommandStatus.
     */
    private static void onGooglePayResult(DataManager.GooglePayListener listener, long orderId, Command command) {
        final Object result = command.getResult();
        if (listener != null) {
            if (result instanceof ru.pelraro.mailbox.cmd.Result.Success) {
                listener.onPaymentSuccess(orderId);
            } else if (!command.isCancelled()) {
                listener.onPaymentPending(orderId);
            }
        }
    }

    /**
     * Success here is CommandStatus.OK. A failure reports the status text, the evaluated log text
     * and the order id.
     */
    private static void onFeeResult(DataManager.FeeRequestListener listener, long orderId, Command command) {
        final Object result = command.getResult();
        if (listener != null) {
            if (result instanceof CommandStatus.OK) {
                listener.onFeeCalculated(orderId);
            } else if (!command.isCancelled()) {
                listener.onFeeFailed(String.valueOf(result), new CommandResultLogEvaluator().evaluate(command), orderId);
            }
        }
    }

    private static void notifyImageSaved(Uri uri, DataManager.SaveWebViewImageListener listener) {
        listener.onImageSaved(uri);
    }

    /**
     * OK data is taken as the saved image's Uri.
     */
    private static void onSaveImageResult(DataManager.Callback<DataManager.SaveWebViewImageListener> callback, Command command) {
        if (NetworkCommand.statusOK(command.getResult())) {
            final Uri data = (Uri) ((CommandStatus) command.getResult()).getData();
            callback.handle(listener -> notifyImageSaved(data, listener));
        } else {
            callback.handle(DataManager.SaveWebViewImageListener::onError);
        }
    }

    /**
     * Both outcomes get the command's current filter list and filter id.
     */
    private void onFilterUpdateResult(DataManager.Callback<DataManager.UpdateFilterListener> callback, Command command) {
        final UpdateFilterCmd updateFilterCommand = (UpdateFilterCmd) command;
        final List filters = updateFilterCommand.getFilters();
        if (NetworkCommand.statusOK(command.getResult())) {
            final String filterId = updateFilterCommand.getFilterId();
            callback.handle(new DataManager.Call<DataManager.UpdateFilterListener>() {
                @Override
                public void call(DataManager.UpdateFilterListener listener) {
                    listener.onFilterUpdated(filters, filterId);
                }
            });
        } else {
            final String filterId = updateFilterCommand.getFilterId();
            callback.handle(new DataManager.Call<DataManager.UpdateFilterListener>() {
                @Override
                public void call(DataManager.UpdateFilterListener listener) {
                    listener.onFilterUpdateFailed(filters, filterId);
                }
            });
        }
    }

    /**
     * Success needs an OK status and at least one item, and the first item is taken as the stored
     * send params. A zero count ends in onError.
     */
    private OnCommandCompleted createSendMessageListener(final DataManager.Callback<DataManager.SendMessageListener> callback) {
        return new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (DatabaseCommandBase.statusOK(command.getResult())
                        && ((AsyncDbHandler.CommonResponse) command.getResult()).getCount() > 0) {
                    final SendMessagePersistParamsImpl params = (SendMessagePersistParamsImpl) ((AsyncDbHandler.CommonResponse) command.getResult())
                            .getItem();
                    callback.handle(new DataManager.Call<DataManager.SendMessageListener>() {
                        @Override
                        public void call(DataManager.SendMessageListener listener) {
                            listener.onMessageSent(params);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.SendMessageListener>() {
                        @Override
                        public void call(DataManager.SendMessageListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        };
    }

    private void clearCurrentAccount() {
        // Clears the stored current-account selection through CurrentAccountUtils.
        CurrentAccountUtils.clear(getApplicationContext());
    }

    private void onUserDataRefreshedAnalytics() {
        MailAppDependencies.analytics(getApplicationContext()).onUserDataRefreshed();
    }

    /**
     * Loads at most maxCount thumbnails from the source. The raw result is cast to ArrayList and
     * passed on without a status check.
     */
    @Override
    public void loadThumbnails(int maxCount, ThumbnailSource source, final DataManager.Callback<DataManager.LoadThumbnailsListener> callback) {
        executeCommand(new LoadThumbnailsCommand(maxCount, source), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(final Command command) {
                final ArrayList thumbnails = (ArrayList) command.getResult();
                callback.handle(new DataManager.Call<DataManager.LoadThumbnailsListener>() {
                    @Override
                    public void call(DataManager.LoadThumbnailsListener listener) {
                        listener.onThumbnailsLoaded(thumbnails);
                    }
                });
            }
        });
    }

    @Override
    public void loadThumbnailRange(ThumbnailsRange thumbnailsRange, final DataManager.Callback<DataManager.UpdateThumbnailsListener> callback) {
        // Refreshes thumbnails for the range. The raw result is cast to List and passed on without
        // a status check.
        executeCommand(new UpdateThumbnailsCommand(thumbnailsRange), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(final Command command) {
                final List thumbnails = (List) command.getResult();
                callback.handle(new DataManager.Call<DataManager.UpdateThumbnailsListener>() {
                    @Override
                    public void call(DataManager.UpdateThumbnailsListener listener) {
                        listener.onThumbnailsUpdated(thumbnails);
                    }
                });
            }
        });
    }

    /**
     * OK gives the money attachments of the message content; anything else onError.
     */
    @Override
    public void loadAttachMoney(int messageContentId, final DataManager.Callback<DataManager.SelectAttachMoneyListener> callback) {
        executeCommand(new SelectAttachMoneyByMessageContent(getApplicationContext(), messageContentId), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (DatabaseCommandBase.statusOK(command.getResult())) {
                    final List attachMoney = ((AsyncDbHandler.CommonResponse) command.getResult()).getItemList();
                    callback.handle(new DataManager.Call<DataManager.SelectAttachMoneyListener>() {
                        @Override
                        public void call(DataManager.SelectAttachMoneyListener listener) {
                            listener.onAttachMoneyLoaded(attachMoney);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.SelectAttachMoneyListener>() {
                        @Override
                        public void call(DataManager.SelectAttachMoneyListener listener) {
                            listener.onError();
                        }
                    });
                }
            }
        });
    }

    /**
     * Counts messages for the given emails and mail ids. The listener reports counts only when
     * there are more than zero.
     */
    @Override
    public void loadMessagesCount(AccessCallBackHolder holder, List<String> emails, List<String> mails, boolean forCur,
                                  DataManager.Callback<DataManager.MessagesCountLoadListener> callback) {
        executeCommand(new CountAllMessagesCommandGroup(getApplicationContext(), getActiveContext(),
                        emails, mails, forCur),
                createAuthCompletedListener(
                        holder,
                        new CountAllMessagesCommandGroupListener(callback),
                        getActiveContext()
                )
        );
    }

    /**
     * Only OK reaches the callback, with the properties as a string. Failures produce no callback.
     */
    @Override
    public void loadSystemProperties(final DataManager.Callback<DataManager.GetSystemPropertiesListener> callback) {
        executeCommand(new GetSystemPropertiesCmd(getApplicationContext()), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(final Command command) {
                if (NetworkCommand.statusOK(command.getResult())) {
                    final String systemPropertiesData = (String) ((CommandStatus) command.getResult()).getData();
                    callback.handle(new DataManager.Call<DataManager.GetSystemPropertiesListener>() {
                        @Override
                        public void call(DataManager.GetSystemPropertiesListener listener) {
                            listener.onSuccess(systemPropertiesData);
                        }
                    });
                }
            }
        });
    }

    /**
     * The folder check uses the current folder id from getFolderId, not the message's own folder.
     * OK with null data counts as an error.
     */
    @Override
    public void loadMailMessageContent(AccessCallBackHolder holder, String messageId, final DataManager.Callback<DataManager.GetMailMessageContentListener> callback, RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {
        final GetMailMessageCmd.Params params = new GetMailMessageCmd.Params(
                messageId,
                getActiveContext().getProfile().getLogin(),
                contentTypes
        );

        final OnCommandCompleted listener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                final GetMailMessageCmd cmd = (GetMailMessageCmd) command;
                if (cmd.statusOK() && ((CommandStatus.OK)cmd.getResult()).getData() != null) {
                    final MailMessageContent content = (MailMessageContent) ((CommandStatus.OK) cmd.getResult())
                            .getData();
                    callback.handle(new DataManager.Call<DataManager.GetMailMessageContentListener>() {
                        @Override
                        public void call(DataManager.GetMailMessageContentListener listener) {
                            listener.onContentLoaded(content);
                        }
                    });
                } else {
                    callback.handle(new DataManager.Call<DataManager.GetMailMessageContentListener>() {
                        @Override
                        public void call(DataManager.GetMailMessageContentListener listener) {
                            listener.onError();
                        }
                    });
                }

            }
        };

        loadMailMessageCommand(holder, getFolderId(), params, listener, initiator);
    }

    /**
     * Loads the message body and both banners in parallel. Access is checked before anything
     * starts. The two banner selects and the message command run independently, and
     * MessageContentReadyNotifier makes one callback once all three have reported. A cancelled
     * message command never reports, so the callback is then not called.
     */
    @Override
    public void loadMessageFullBody(AccessCallBackHolder holder, final HeaderInfo headerInfo, RequestInitiator initiator,
                                    final DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback, SelectMailContent.ContentType... contentTypes)
            throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException {

        final GetMailMessageCmd.Params commandParams = createMailMessageParams(headerInfo, contentTypes);
        checkFolderAccess(holder, headerInfo.getFolderId());
        final MailboxContext accessContext = getActiveContext();
        final MessageContentReadyNotifier notifier = new MessageContentReadyNotifier(callback);
        final OnCommandCompleted listener = createAuthCompletedListener(
                holder,
                new GetMessageCompleteListenerWrapper(notifier),
                accessContext);
        final Application context = getApplicationContext();
        final GetMailMessageCmd command = new GetMailMessageCmd(context, accessContext, commandParams, initiator);
        final BannersAdvertisingContentInfo topBannerContentInfo = createBannersContentInfo(AdLocation.withType(AdLocation.Type.MSG_BODY), headerInfo);
        final BannersAdvertisingContentInfo bottomBannerContentInfo = createBannersContentInfo(AdLocation.withType(AdLocation.Type.MESSAGEBELOW), headerInfo);

        executeCommand(topBannerContentInfo.acceptVisitor(new SelectAdvertisingCommandVisitor(context)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final BannersContent content = extractBanners((SelectBannersContent) childCommand);
                notifier.onTopBannerReceived(content);
            }
        });

        executeCommand(bottomBannerContentInfo.acceptVisitor(new SelectAdvertisingCommandVisitor(context)), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final BannersContent content = extractBanners((SelectBannersContent) childCommand);
                notifier.onBottomBannerReceived(content);
            }
        });

        executeCommand(command, listener);
    }

    @Override
    public void scheduleLocalPushPolling() {
        // Reads the configuration through the Locator and schedules local push polling with it.
        final Configuration configuration = Locator.from(getApplicationContext()).locate(ConfigurationRepository.class).getConfiguration();
        execute(new ScheduleLocalPushPollingCmd(getApplicationContext(), configuration));
    }

    @Override
    public CommandFutureResult<List<MyTargetSection>> loadMyTargetSections(List<AppwallAdWrapper> wrappers) {
        // Returns a future over the ad sections built from the wrappers, unlike loadAppwallAds,
        // which answers through a callback.
        return executeForResult(new LoadMyTargetAdsCommand(getApplicationContext(), wrappers));
    }

    @Override
    public void updateMailboxName(String newMailboxName, String oldMailboxName) {
        // Runs RefreshMoneyAttachesCmd for the active context with the new and old names.
        execute(new RefreshMoneyAttachesCmd(getApplicationContext(), getActiveContext(), newMailboxName, oldMailboxName));
    }

    @Override
    public AccountManagerPinStorage getPinStorage() {
        return accountManagerPinStorage;
    }

    @Override
    public boolean isContextValid(MailboxContext mailboxContext) {
        // Reports whether cloud is available for the context, as the cloud info provider decides.
        return appCloudInfoProvider.isCloudAvailable(mailboxContext);
    }

    @Override
    public UndoController getUndoController() {
        return undoController;
    }

    @Override
    public void requestAccountSync(Account account, String login, Bundle bundle) {
        // Requests the sync with clearData false; addAccountSync is the same request with
        // clearData set.
        requestSync(account, login, bundle, false);
    }

    /**
     * Logs into a protected folder through the active context. A cancelled command calls
     * onCancelled. Otherwise NO_AUTH calls onAuthRequired with the given context's profile,
     * FOLDER_ACCESS_DENIED calls onAccessDenied, OK calls onSuccess and anything else onError.
     */
    @Override
    public void loginToFolder(AccessCallBackHolder holder, MailboxContext context,
                  @NonNull FolderLogin folderLogin, final FoldersManager.FolderLoginListener listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException {
        getAccessChecker().checkDataManagerReady().checkAuth();

        final OnCommandCompleted onLogin = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command command) {
                if (!command.isCancelled()) {
                    if (command.getResult() instanceof NetworkCommandStatus.NO_AUTH) {
                        final MailboxProfile profile = context.getProfile();
                        listener.onAuthRequired(profile);
                    } else if (command.getResult() instanceof NetworkCommandStatus.FOLDER_ACCESS_DENIED) {
                        listener.onAccessDenied();
                    } else if (NetworkCommand.statusOK(command.getResult())) {
                        listener.onSuccess();
                    } else {
                        listener.onError();
                    }
                } else {
                    listener.onCancelled();
                }
            }
        };

        executeCommand(new FolderLoginCmd(getApplicationContext(), getActiveContext(), folderLogin), onLogin);
    }

    @Override
    public MetaThreadManager getMetaThreadManager() {
        return metaThreadManager;
    }

    @Override
    public boolean isAccountPresent(String account) {
        final Account acc = new Account(account, "com.my.mail");
        // Parses the "accept_receive_newsletter" user data; a missing entry gives false.
        return Boolean.parseBoolean(Authenticator.getAccountManager(getApplicationContext()).getUserData(acc, "accept_receive_newsletter"));
    }

    /**
     * Sets the flag that isOfflineMode reads.
     */
    @Override
    public void markNewslettersOptionShown() {
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putBoolean("was_shown_receive_newslatters_checkbox", true)
                .apply();
    }

    @Override
    public void loadAdsParameters(DataManager.GetAdsParametersListener listener) {
        // onAdsParametersResult passes null parameters when the command has no result.
        executeCommand(new GetAdsParametersCommand(getApplicationContext()), cmd -> onAdsParametersResult(listener, cmd));
    }

    @Override
    public void saveRecentSearch(RecentMailboxSearch search) {
        execute(new SaveRecentSearchCmd(getApplicationContext(), search));
    }

    @Override
    @androidx.annotation.Nullable
    public Date getPrivacyPolicyAcceptanceDate() {
        return CommonDataManager.getPrivacyPolicyAcceptanceDate(getApplicationContext());
    }

    @Override
    public void loadAdsConfiguration(DataManager.LoadAdsConfigurationListener listener) {
        // onAdsConfigResult calls onError for a null result or a null configuration.
        executeCommand(new SelectAdConfigurationCommand(getApplicationContext()), cmd -> onAdsConfigResult(listener, cmd));
    }

    /**
     * Fetches cloud info with the context's email inside an authorized group. OK data is read from
     * the group's result and converted by CloudInfoCreator. A cancelled command skips the
     * listener.
     */
    @Override
    public void loadCloudInfo(MailboxContext mailboxContext, final DataManager.CloudInfoListener listener, AccessCallBackHolder holder) {
        final AuthorizedCommandImpl authorizedCommand = AuthorizedCommandImpl.create(getApplicationContext(),
                MailboxContextUtil.getLogin(mailboxContext),
                MailboxContextUtil.getAuthParams(mailboxContext));

        authorizedCommand.addCommand(new GetCloudInfoCommand(getApplicationContext(),
                new ServerCommandEmailParams(MailboxContextUtil.getEmail(mailboxContext, this), MailboxContextUtil.getAuthParams(mailboxContext))));
        final OnCommandCompleted loadCommandListener = new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                if (NetworkCommand.statusOK(childCommand.getResult())) {
                    final GetCloudInfoCommand.Result result = (GetCloudInfoCommand.Result) ((CommandStatus.OK) authorizedCommand.getResult()).getData();
                    final UserMailCloudInfo info = new CloudInfoCreator().create(result);
                    listener.onCloudInfoLoaded(info);
                } else {
                    listener.onError();
                }
            }
        };

        executeCommand(authorizedCommand, new OnAuthCommandCompletedWithListener(holder, mailboxContext.getProfile(), this, loadCommandListener));
    }

    @Override
    public void removeFolderMissingListener(DataManager.OnFolderNotExistsListener listener) {
        folderNotExistsListeners.remove(listener);
    }

    @Override
    public void addFolderMissingListener(DataManager.OnFolderNotExistsListener listener) {
        folderNotExistsListeners.add(listener);
    }

    /**
     * Stores the pong URL. Only a successful insert calls onSuccess; a failure gives no callback.
     */
    @Override
    public void sendPongUrl(String by, final DataManager.SavePongUrlListener callback) {
        final InsertPongUrlCommand command = new InsertPongUrlCommand(getApplicationContext(), new PongUrl(by));
        executeCommand(command, new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                final Object result = childCommand.getResult();
                if (childCommand instanceof InsertPongUrlCommand && DatabaseCommandBase.statusOK(result)) {
                    callback.onSuccess();
                }
            }
        });
    }

    @Override
    public void setDefaultAccount(String account) {
        // Runs ClearMailItemsDbCommand for the account with the reference-table repo factory,
        // without waiting.
        final ReferenceRepoFactory referenceRepoFactory = ReferenceTableStateKeeper.from(getApplicationContext()).getRepoFactory();
        execute(new ClearMailItemsDbCommand(getApplicationContext(), account, referenceRepoFactory));
    }

    @Override
    public void clearAccountData(String account, final DataManager.OnCompleteStatusListener listener) {
        // Runs GetHostsFromDomainCommandGroup for the account; the listener is passed into the
        // group.
        execute(new GetHostsFromDomainCommandGroup(getApplicationContext(), account, listener));
    }

    @Override
    public void addAccountsChangeListener(DataManager.AccountsChangeListener listener) {
        accountsChangeListeners.add(listener);
    }

    @Override
    public void removeAccountsChangeListener(DataManager.AccountsChangeListener listener) {
        accountsChangeListeners.remove(listener);
    }

    @Override
    public void addAccountsListListener(DataManager.AccountsListChangeListener listener) {
        accountsListChangeListeners.add(listener);
    }

    @Override
    public void clearAllData() {
        // Clears every stored profile through startLoginSync, which stops the arbiter with force.
        startLoginSync(getMailboxProfiles());
    }

    @Override
    public void sendMessage(SendMessagePersistParamsImpl messageParams, DataManager.Callback<DataManager.SendMessageListener> callback) {
        // Stores the message params through a serial wrapper. createSendMessageListener reports
        // the stored params or an error.
        executeCommand(SerialCommand.wrap(new PrepareAndInsertMessageParamsCmd(getApplicationContext(), messageParams)),
                createSendMessageListener(callback));
    }

    @Override
    public DeleteAccountRepository getDeleteAccountRepository() {
        return deleteAccountRepository;
    }

    @NotNull
    @Override
    protected Command<Void, Object> createInitializationCommand() {
        // Wraps the base initialization so that interrupted logouts are finished during startup.
        return new LogoutRetryCommandGroup(super.createInitializationCommand());
    }

    @Override
    public ContactDataManager getContactDataManager() {
        return contactDataManager;
    }

    @Override
    public void updateFolder(MailBoxFolder folder) {
        execute(new UpdateFolderCommand(getApplicationContext(), folder));
    }

    @Override
    public void syncOfflineData(String account) {
        requestOfflineSyncForLogin(account, new Bundle());
    }

    @Override
    public FoldersManager getFoldersManager() {
        // Returns this manager itself as the FoldersManager.
        return this;
    }

    @Override
    public void addAccountSync(Account account, String login, Bundle bundle) {
        requestSync(account, login, bundle, true);
    }

    @Override
    public ThreadManager getThreadManager() {
        return threadManager;
    }

    /**
     * Runs MarkBannersInvisibleCmd for the banner. onCompleted fires whatever the result is.
     */
    @Override
    public void loadBannerContent(final AdvertisingBanner banner, final DataManager.Callback<DataManager.OnCompleteListener> callback) {
        executeCommand(new MarkBannersInvisibleCmd(getApplicationContext(), banner), new OnCommandCompleted() {
            @Override
            public void onCommandCompleted(Command childCommand) {
                callback.handle(new DataManager.Call<DataManager.OnCompleteListener>() {
                    @Override
                    public void call(DataManager.OnCompleteListener listener) {
                        listener.onCompleted();
                    }
                });
            }
        });
    }

    @Override
    public MailManager getMailManager() {
        return mailManager;
    }

    @Override
    public void logoutContexts(@NonNull List<MailboxContext> contexts, DataManager.LogoutLastAccountListener listener, DataManager.LogoutAccountAsyncListener logoutAccountAsyncListener, DataManager.OnCompleteListener onCompleteListener) {
        logoutContextsAsync(contexts, listener, logoutAccountAsyncListener, onCompleteListener);
    }

    @Override
    public void deleteCacheFile(File cache) {
        // Deletes the single file through DeleteFilesCommand without waiting.
        execute(new DeleteFilesCommand(Collections.singletonList(cache)));
    }

    /**
     * Logs out the given contexts, without the progress update or child lookup that
     * logoutLastAccountInternal does. An empty list calls completeListener at once and leaves the
     * arbiter running. The arbiter is stopped without force, waiting up to 10 seconds, and
     * completeListener runs from a finally block, so it fires even when cleanup fails.
     */
    private void logoutContextsAsync(
            List<MailboxContext> contexts,
            final DataManager.LogoutLastAccountListener listener,
            final DataManager.LogoutAccountAsyncListener asyncListener,
            final DataManager.OnCompleteListener completeListener
    ) {
        if (contexts.isEmpty()) {
            completeListener.onCompleted();
            return;
        }
        LOG.d("Logout begin");
        stopImageLoader();

        // do logout on sync thread
        // exclusively acquire Request Arbiter forcing
        // all threads to stop their jobs
        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {
            // Runs on the main thread while the arbiter is stopped. For each context the
            // credential, context, profile data and quota keys are removed, then the next account
            // is chosen. A null next account resets the app state, and the logout listener learns
            // whether this was the last account.
            @UiThread
            @Override
            public void onArbiterReady() {
                for (final MailboxContext mailboxContext : contexts) {
                    removeSmartLockCredential(mailboxContext);
                    removeMailboxContext(mailboxContext);
                    cleanupProfile(mailboxContext.getProfile());
                    LOG.d("remove boxQuotas keys from shared pref");
                    new SharedPrefMailQuotasStorage(getApplicationContext(),
                            mailboxContext.getProfile().getLogin()).clear();
                    LOG.d("Switching to next account");
                    final MailboxProfile active = switchToNextAccount(mailboxContext.getProfile());
                    LOG.d("Switched to account " + active);
                    if (active == null) {
                        resetAppState();
                    }
                    listener.onLogout(mailboxContext.getProfile(), active == null);
                    notifyAccountRemoved(mailboxContext.getProfile());
                }
            }

            @Override
            public void onArbiterState(ExecutorSelector selector) {
                LOG.d("Starting async part of logout");
                if (asyncListener != null) {
                    asyncListener.onLogoutCompleted();
                }
                // This instance initializer runs in onArbiterState, after onArbiterReady, so the
                // base profile check below sees the state the account switches left behind. Log
                // and temp cleanup is added only when no base profile remains.
                final CommandGroup commandGroup = new CommandGroup() {{
                    final Application applicationContext = DefaultDataManagerImpl.this.getApplicationContext();
                    for (MailboxContext mailboxContext : contexts) {
                        final MailboxProfile profile = mailboxContext.getProfile();
                        addCommand(new DeleteProfileCommand(applicationContext, profile));
                        addCommand(new ClearUserProfileDataCommand(applicationContext, profile.getLogin()));
                        addCommand(new RemoveAccountDataFromCacheCommand(DefaultDataManagerImpl.this.getObjectCache(), profile.getLogin()));
                        addCommand(new DeleteAllPendingSyncActionDbCmd(applicationContext, profile.getLogin()));
                        final ImageLoader imageLoader = Locator.from(applicationContext).locate(ImageLoaderRepository.class)
                                .getLoader(profile.getLogin());
                        if (imageLoader != null) {
                            addCommand(imageLoader.createClearCacheCommand(applicationContext));
                        }
                        addCommand(DefaultDataManagerImpl.this.createProfileCleanupCommand(profile));
                        if (DefaultDataManagerImpl.this.getBaseContext().getProfile() == null) {
                            final DirectoryRepository directoryRepository = DirectoryRepository.from(DefaultDataManagerImpl.this.getApplicationContext());
                            addCommand(new CleanLogCommand(directoryRepository.getLogsDir()));
                            addCommand(new DeleteFilesCommand(Collections.singletonList(directoryRepository.getTempDir())));
                        }
                    }
                }};
                try {
                    ObservableFuture future = null;
                    try {
                        // Blocks the sync thread until the cleanup group finishes. On the main
                        // thread the widget counter is then recomputed if accounts remain.
                        commandGroup.execute(selector)
                                .observe(Schedulers.mainThread(), new CompleteObserver<Object>() {
                                    @Override
                                    public void onComplete() {
                                        LOG.d("Async part of login is complete");
                                        if (getMailboxProfiles().size() != 0) {
                                            LOG.d("Request arbitor not stopped: still have accounts");
                                            LOG.d("Recalculation widget counters after logout");
                                            AppWidgetHelper.updateCounter(getApplicationContext(), getTotalUnreadCount());
                                        }
                                    }
                                })
                                .getOrThrow();

                        // The shrink gets one minute; a timeout cancels it, and other exceptions
                        // are only logged.
                        future = createShrinkCommand().execute(selector);

                        future.getOrThrow(1L, TimeUnit.MINUTES);
                    } catch (TimeoutException e) {
                        LOG.e("Shrink after logout timeout", e);
                        if (future != null) {
                            future.cancel();
                        }
                    } catch (Exception e) {
                        LOG.e("Shrink after logout exception", e);
                    }
                } finally {
                    completeListener.onCompleted();
                }
            }
        }, false);
    }

    /**
     * Logs out a context together with the child accounts bound to it, posting a LOGOUT progress
     * update for the login first. Children come first in the list and the given context last, so
     * its onLogout arrives after its children's. The optional logoutCommand runs after all
     * per-profile commands.
     */
    private void logoutLastAccountInternal(
            MailboxContext mailboxContext,
            final Command<?, ?> logoutCommand,
            final DataManager.LogoutLastAccountListener listener,
            final DataManager.LogoutAccountAsyncListener asyncListener
    ) {
        LOG.d("Logout begin");
        final SendMessageProgressReceiver sendMessageProgressReceiver = Locator.from(getApplicationContext()).locate(SendMessageProgressReceiver.class);
        sendMessageProgressReceiver.updateProgress(
                SendMessageProgressDetachableStatus.builder()
                        .setLogin(mailboxContext.getProfile().getLogin())
                        .setType(NotificationType.LOGOUT)
                        .build()
        );

        stopImageLoader();
        final List<MailboxContext> mailboxContexts = findChildAccounts(mailboxContext);
        mailboxContexts.add(mailboxContext);

        // do logout on sync thread
        // exclusively acquire Request Arbiter forcing
        // all threads to stop their jobs
        stopRequestArbiter(new DataManager.RequestArbiterStateListener() {
            @UiThread
            @Override
            public void onArbiterReady() {
                // Follows the same per-context steps as logoutContextsAsync, children first and
                // the given context last.
                for (final MailboxContext context : mailboxContexts) {
                    removeSmartLockCredential(context);
                    removeMailboxContext(context);
                    cleanupProfile(context.getProfile());
                    LOG.d("remove boxQuotas keys from shared pref");
                    new SharedPrefMailQuotasStorage(getApplicationContext(),
                            context.getProfile().getLogin()).clear();
                    LOG.d("Switching to next account");
                    final MailboxProfile active = switchToNextAccount(context.getProfile());
                    LOG.d("Switched to account " + active);
                    if (active == null) {
                        resetAppState();
                    }
                    final MailboxProfile profile = context.getProfile();
                    listener.onLogout(profile, active == null);
                    notifyAccountRemoved(profile);
                }
            }

            @Override
            public void onArbiterState(ExecutorSelector selector) {
                ObservableFuture future = null;
                LOG.d("Starting async part of logout");
                if (asyncListener != null) {
                    asyncListener.onLogoutCompleted();
                }
                final CommandGroup commandGroup = new CommandGroup();
                for (MailboxContext context : mailboxContexts) {
                    final MailboxProfile profile = context.getProfile();
                    commandGroup.addCommand(new ClearUserProfileDataCommand(getApplicationContext(), profile.getLogin()));
                    commandGroup.addCommand(new DeleteProfileCommand(getApplicationContext(), profile));
                    commandGroup.addCommand(createProfileCleanupCommand(profile));
                    commandGroup.addCommand(new RemoveAccountDataFromCacheCommand(getObjectCache(), profile.getLogin()));
                    final ImageLoader imageLoader = Locator.from(getApplicationContext()).locate(ImageLoaderRepository.class)
                            .getLoader(profile.getLogin());
                    if (imageLoader != null) {
                        commandGroup.addCommand(imageLoader.createClearCacheCommand(getApplicationContext()));
                    }
                }

                // logoutAllAccounts passes the base profile's cleanup command here; logoutProfile
                // passes null.
                if (logoutCommand != null) {
                    commandGroup.addCommand(logoutCommand);
                }

                try {
                    commandGroup.execute(selector)
                            .observe(Schedulers.mainThread(), new CompleteObserver<Object>() {
                                @Override
                                public void onComplete() {
                                    LOG.d("Async part of login is complete");
                                }
                            })
                            .getOrThrow();

                    future = createShrinkCommand().execute(selector);

                    future.getOrThrow(1L, TimeUnit.MINUTES);
                } catch (TimeoutException e) {
                    LOG.e("Shrink after logout timeout", e);
                    if (future != null) {
                        future.cancel();
                    }
                } catch (Exception e) {
                    LOG.e("Shrink after logout exception", e);
                }
            }
        }, false);
    }

    /**
     * Connects a Google API client with the credentials API. Once connected, the callback saves a
     * credential for the login with no password and turns off auto sign-in. Client and credential
     * are set on the callback before connect(), so onConnected can use them.
     */
    final void removeSmartLockCredential(MailboxContext mailboxContext) {
        String accountName = mailboxContext.getProfile().getLogin();
        Credential credential = new Credential.Builder(accountName).setPassword(null).build();
        SmartLockLogoutConnectionCallback connectionCallback = new SmartLockLogoutConnectionCallback();
        GoogleApiClient apiClient = new GoogleApiClient.Builder(getApplicationContext())
                .addConnectionCallbacks(connectionCallback)
                .addOnConnectionFailedListener(connectionCallback)
                .addApi(Auth.CREDENTIALS_API)
                .build();
        connectionCallback.client = apiClient;
        connectionCallback.credential = credential;
        apiClient.connect();
    }

    /**
     * After the authorization handling, checks that the current folder still exists in the
     * reloaded folder list.
     */
    private class FoldersRequestCompleted extends OnAuthorizedCommandCompleted {
        public FoldersRequestCompleted(AccessCallBackHolder holder, MailboxProfile profile, DataManager dataManager) {
            super(holder, profile, dataManager);
        }

        @Override
        public void onCommandCompleted(Command command) {
            super.onCommandCompleted(command);
            DefaultDataManagerImpl.this.ensureFolderValid();
        }
    }

    /**
     * Runs on the COMPUTATION executor: drops the profile from the object cache, then moves to the
     * next account. It is the last step of each recovered logout group.
     */
    private class SwitchToNextAccountCmd extends Command<MailboxProfile, Void> {

        public SwitchToNextAccountCmd(MailboxProfile params) {
            super(params);
        }

        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            final MailboxProfile active = getParams();
            DefaultDataManagerImpl.this.getObjectCache().remove(MailboxProfile.class, active.getLogin());
            DefaultDataManagerImpl.this.switchToNextAccount(active);
            return null;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.getExecutor("COMPUTATION");
        }

    }

    /**
     * Startup command that finishes interrupted logouts. The base command runs first, then one
     * logout group per account still marked as deleting, then one shrink. With two marked accounts
     * the children are base, group 1, group 2 and finally the shrink.
     */
    private class LogoutRetryCommandGroup
            extends CommandGroup
            implements CommonDataManager.DataManagerInitializationCommand {

        private final Command baseCommand;
        /**
         * True while the shrink is still owed. It is set only when at least one logout group was
         * added.
         */
        private boolean needsShrink;

        public LogoutRetryCommandGroup(Command baseCommand) {
            this.baseCommand = baseCommand;
            addCommand(baseCommand);

            final List<Command> commands = collectLogoutCommands();
            needsShrink = commands.size() > 0;
            for (Command command : commands) {
                addCommand(command);
            }
        }

        // accounts left marked as deleting by an interrupted logout
        private List<Command> collectLogoutCommands() {
            final List<Command> commands = new ArrayList<>();

            final AccountManagerWrapper AM = Authenticator.getAccountManager(DefaultDataManagerImpl.this.getApplicationContext());
            // Scans all account-manager accounts for the deleting mark set by markProfileDeleting.
            for (Account account : AM.getAccounts()) {
                if (Authenticator.isAccountDeleting(AM, account)) {
                    commands.add(createAccountLogoutGroup(DefaultDataManagerImpl.this.findProfileByEmail(account.name)));
                }
            }

            return commands;
        }

        /**
         * Delegates to the wrapped command, which must implement DataManagerInitializationCommand
         * or the cast fails.
         */
        @Override
        public boolean isAllAccountsLoaded() {
            return ((CommonDataManager.DataManagerInitializationCommand) baseCommand).isAllAccountsLoaded();
        }

        /**
         * After each child runs, if no child is left and the shrink is owed, the shrink is
         * appended and the flag cleared. It is therefore added once and runs last.
         */
        @androidx.annotation.Nullable
        @Override
        protected <T> T onExecuteCommand(Command<?, T> childCommand, ExecutorSelector executorSelector) throws JSONException {
            final T result = super.onExecuteCommand(childCommand, executorSelector);
            if (!hasMoreCommands() && needsShrink) {
                addCommand(DefaultDataManagerImpl.this.createShrinkCommand());
                needsShrink = false;
            }
            return result;
        }

        /**
         * Clears the account-manager entry, the profile data and the caches for the profile, then
         * switches to the next account as its final step.
         */
        private Command createAccountLogoutGroup(final MailboxProfile profile) {
            return new CommandGroup() {{
                    final Application applicationContext = DefaultDataManagerImpl.this.getApplicationContext();
                    addCommand(new ClearAccountManagerCommand(new ClearAccountManagerCommand.Params(applicationContext, profile.getLogin())));
                    addCommand(new DeleteProfileCommand(applicationContext, profile));
                    addCommand(DefaultDataManagerImpl.this.createProfileCleanupCommand(profile));
                    addCommand(new RemoveAccountDataFromCacheCommand(DefaultDataManagerImpl.this.getObjectCache(), profile.getLogin()));
                    final ImageLoader loader = Locator.from(applicationContext).locate(ImageLoaderRepository.class)
                            .getLoader(profile.getLogin());
                    if (loader != null) {
                        addCommand(loader.createClearCacheCommand(applicationContext));
                    }
                    addCommand(new SwitchToNextAccountCmd(profile));
                }};
        }
    }

    /**
     * Always answers the listener. A Result.Success value is used as is; any other result becomes
     * an empty reply list with the flag false.
     */
    private static class SmartReplyLoadedListener implements OnCommandCompleted {

        private final ReplyContainer container;
        private final DataManager.SmartReplyListener listener;

        private SmartReplyLoadedListener(ReplyContainer container, DataManager.SmartReplyListener listener) {
            this.container = container;
            this.listener = listener;
        }

        @Override
        public void onCommandCompleted(final Command command) {
            final Object result = command.getResult();
            final SmartReplyInfo smartReplyInfo;
            if (result instanceof ru.pelraro.mailbox.cmd.Result.Success) {
                smartReplyInfo = (SmartReplyInfo) ((ru.pelraro.mailbox.cmd.Result.Success) result).getValue();
            } else {
                smartReplyInfo = new SmartReplyInfo(Collections.emptyList(), false);
            }
            listener.onSmartReplyLoaded(container, smartReplyInfo);
        }
    }

    /**
     * Shared by the account-action methods. OK data is read as TokenResult and reported with
     * token, phone and expiration; any other status becomes a RequestError.
     */
    private static class RequestCommandListener implements OnCommandCompleted {

        private final DataManager.Callback<DataManager.AccountActionListener> callback;

        private RequestCommandListener(DataManager.Callback<DataManager.AccountActionListener> callback) {
            this.callback = callback;
        }

        @Override
        public void onCommandCompleted(Command command) {
            final CommandStatus status = (CommandStatus) command.getResult();
            if (status instanceof CommandStatus.OK) {
                final TokenResult result = (TokenResult) ((CommandStatus.OK) status).getData();
                callback.handle(new DataManager.Call<DataManager.AccountActionListener>() {
                    @Override
                    public void call(DataManager.AccountActionListener listener) {
                        listener.onAccountChanged(result.getToken(), result.getPhone(), result.getExpiration());
                    }
                });
            } else {
                final RequestError error = DefaultDataManagerImpl.toRequestError(status);
                callback.handle(new DataManager.Call<DataManager.AccountActionListener>() {
                    @Override
                    public void call(DataManager.AccountActionListener listener) {
                        listener.onAccountError(error);
                    }
                });
            }
        }
    }

    /**
     * Success means a non-failed database response, after which a forced, urgent offline sync of
     * the default account is requested. Otherwise a short error message is shown.
     */
    private static class RemoveSpamObserver implements OnCommandCompleted {
        private final Context context;

        private RemoveSpamObserver(Context context) {
            this.context = context;
        }

        private boolean isSuccessful(Object result) {
            return result instanceof AsyncDbHandler.CommonResponse && !((AsyncDbHandler.CommonResponse) result).isFailed();
        }

        private void requestSync() {
            final Bundle bundle = new Bundle();
            bundle.putBoolean("sync_force_extra", true);
            bundle.putBoolean("sync_urgent_extra", true);
            // Reaches the manager through CommonDataManager.getInstance, which must return a
            // DefaultDataManagerImpl for the cast to hold.
            final DefaultDataManagerImpl dataManager = (DefaultDataManagerImpl) CommonDataManager.getInstance(context);
            dataManager.requestSyncOfflineData(dataManager.getDefaultAccount(), bundle);
        }

        @Override
        public void onCommandCompleted(Command command) {
            if (isSuccessful(command.getResult())) {
                requestSync();
            } else {
                showError();
            }
        }

        public void showError() {
            AbstractErrorReporter.from(context).newBuilder()
                    .setMessage(context.getString(com.my.mail.R.string.operation_unsuccess)).setPeriod(SHORT.INSTANCE).show();
        }
    }

    /**
     * Reports counts only for a CountAllMessagesCommandGroup with an OK status, its Result type
     * and more than zero messages: 3 mail ids and 42 messages give onCountLoaded(3, 42). Every
     * other case, zero messages included, logs an error and calls onCountLoadFinished.
     */
    private static class CountAllMessagesCommandGroupListener implements OnCommandCompleted {
        private final DataManager.Callback<DataManager.MessagesCountLoadListener> callback;

        private CountAllMessagesCommandGroupListener(DataManager.Callback<DataManager.MessagesCountLoadListener> callback) {
            this.callback = callback;
        }

        @Override
        public void onCommandCompleted(Command command) {
            if (command instanceof CountAllMessagesCommandGroup) {
                final Object cmdResult = command.getResult();
                if (cmdResult instanceof CommandStatus.OK) {
                    final Object cmdData = ((CommandStatus.OK) cmdResult).getData();
                    if (cmdData instanceof CountAllMessagesCommandGroup.Result) {
                        final CountAllMessagesCommandGroup.Result messagesCountData = (CountAllMessagesCommandGroup.Result) cmdData;
                        if (messagesCountData.getMessagesCount() > 0) {
                            final int accountCount = messagesCountData.getMailIds().length;
                            final int messagesCount = messagesCountData.getMessagesCount();
                            callback.handle(new DataManager.Call<DataManager.MessagesCountLoadListener>() {
                                @Override
                                public void call(DataManager.MessagesCountLoadListener listener) {
                                    listener.onCountLoaded(accountCount, messagesCount);
                                }
                            });
                            return;
                        }
                    }
                }
            }
            LOG.e("Count messages for remove command is failed");
            callback.handle(new DataManager.Call<DataManager.MessagesCountLoadListener>() {
                @Override
                public void call(DataManager.MessagesCountLoadListener listener) {
                    listener.onCountLoadFinished();
                }
            });
        }
    }

    /**
     * Checks in order: exhausted retries, exceeded attempts, Integer data as a common error, then
     * error data carrying a description and error code for a specific error. Anything else is a
     * common error.
     */
    private static RequestError toRequestError(CommandStatus<?> status) {
        if (status instanceof NetworkCommandStatus.ERROR_RETRY_LIMIT_EXCEEDED) {
            return RequestErrorImpl.retryLimitExceeded();
        }
        if (status instanceof MailCommandStatus.ATTEMPTS_EXCEEDED) {
            return RequestErrorImpl.attemptsExceeded();
        }
        if (status.getData() instanceof Integer) {
            return RequestErrorImpl.commonError();
        }
        if (status.getData() instanceof TornadoResponseProcessor.ErrorForFlurry) {
            final TornadoResponseProcessor.ErrorForFlurry flurry = (TornadoResponseProcessor.ErrorForFlurry) status.getData();
            return RequestErrorImpl.create(flurry.description, flurry.error);
        } else {
            return RequestErrorImpl.commonError();
        }
    }

    private static class GetUniqueSendersByIdsDbCmdListener implements OnCommandCompleted {

        private final DataManager.Callback<DataManager.SenderNamesLoadListener> callback;

        private GetUniqueSendersByIdsDbCmdListener(DataManager.Callback<DataManager.SenderNamesLoadListener> callback) {
            this.callback = callback;
        }

        @Nullable
        private Collection<String> extractSenders(Object result) {
            if (result instanceof Set) {
                return (Collection<String>) result;
            }
            return null;
        }

        /**
         * A HashSet drops duplicates, so two addresses with the same display name give one entry,
         * and the array order is unspecified.
         */
        private String[] toSenderNames(Collection<String> senders) {
            final Set<String> senderNames = new HashSet<>();
            for (String sender : senders) {
                senderNames.add(new ParsedAddress(sender).getName());
            }
            return senderNames.toArray(new String[senderNames.size()]);
        }

        /**
         * Answers with names only for a GetUniqueSendersByIdsCmd whose result is a non-empty Set.
         * Anything else, an empty set included, calls onSenderNamesError.
         */
        @Override
        public void onCommandCompleted(Command command) {
            if (command instanceof GetUniqueSendersByIdsCmd) {
                final Collection<String> senders = extractSenders(command.getResult());
                if (senders != null && senders.size() > 0) {
                    final String[] senderNames = toSenderNames(senders);
                    callback.handle(l -> onSenderNames(senderNames, l));
                    return;
                }
            }
            callback.handle(l -> onSenderNamesError(l));
        }

        private static void onSenderNames(String[] names, DataManager.SenderNamesLoadListener listener) {
            listener.onSenderNamesLoaded(names);
        }

        private static void onSenderNamesError(DataManager.SenderNamesLoadListener listener) {
            listener.onSenderNamesError();
        }
    }

    /**
     * Second half of stopRequestArbiter: calls onArbiterState on the SYNC executor after the
     * arbiter has resumed.
     */
    private static class OnRequestArbiterResumedCommand extends Command<DataManager.RequestArbiterStateListener, Void> {
        public OnRequestArbiterResumedCommand(DataManager.RequestArbiterStateListener arbiterStateListener) {
            super(arbiterStateListener);
        }

        @androidx.annotation.Nullable
        @Override
        protected Void onExecute(ExecutorSelector executorSelector) {
            getParams().onArbiterState(executorSelector);
            return null;
        }

        @NonNull
        @Override
        protected CommandExecutor selectCodeExecutor(ExecutorSelector executorSelector) {
            return executorSelector.getExecutor("SYNC");
        }
    }

    /**
     * Both pending results report to this callback, which only logs them. Connection failure and
     * suspension are logged as well.
     */
    @LogConfig(logLevel = Level.D, logTag = "SmartLockLogoutConnectionCallback")
    private static class SmartLockLogoutConnectionCallback
            implements GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener, ResultCallback<Status> {

        private final static Log log = Log.getLog(SmartLockLogoutConnectionCallback.class);

        private GoogleApiClient client;
        private Credential credential;

        @Override
        public void onConnected(Bundle bundle) {
            final CredentialsApi credentialsApi = Auth.CredentialsApi;
            credentialsApi.save(client, credential).setResultCallback(this);
            credentialsApi.disableAutoSignIn(client).setResultCallback(this);
            log.d("onConnected");
        }

        @Override
        public void onResult(Status status) {
            log.d("onResult, status =" + status);
        }

        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            log.d("onConnectionFailed");
        }

        @Override
        public void onConnectionSuspended(int cause) {
            log.d("onConnectionSuspended");
        }

    }

    /**
     * Variant that skips the caller's listener for cancelled commands.
     */
    public static class OnAuthCommandCompletedWithListener extends OnAuthCommandCompletedWithListenerUnchecked {

        public OnAuthCommandCompletedWithListener(final AccessCallBackHolder holder, final MailboxProfile profile,
                                                  DataManager dataManager, final OnCommandCompleted completed) {
            super(holder, profile, dataManager, completed);
        }

        @Override
        protected boolean shouldNotify(Command command) {
            return !command.isCancelled();
        }
    }

    /**
     * Runs the base class's authorization handling first, then the wrapped listener whenever
     * shouldNotify allows and the listener is non-null. This base version notifies for every
     * command.
     */
    @LogConfig(logLevel = Level.D, logTag = "OnAuthCommandCompletedWithListenerUnchecked")
    public static class OnAuthCommandCompletedWithListenerUnchecked extends OnAuthorizedCommandCompleted {

        private final static Log log = Log.getLog(OnAuthCommandCompletedWithListenerUnchecked.class);

        private final OnCommandCompleted completed;

        public OnAuthCommandCompletedWithListenerUnchecked(AccessCallBackHolder holder,
                                                           MailboxProfile mailboxProfile,
                                                           DataManager dataManager,
                                                           final OnCommandCompleted completed) {
            super(holder, mailboxProfile, dataManager);
            this.completed = completed;
        }

        @Override
        public void onCommandCompleted(final Command command) {
            super.onCommandCompleted(command);
            if (shouldNotify(command)) {
                log.d("onCommandCompleted listener = " + completed);
                if (completed != null) {
                    completed.onCommandCompleted(command);
                }
            }
        }

        protected boolean shouldNotify(Command command) {
            return true;
        }
    }

    /**
     * Passes only non-cancelled message commands to the notifier.
     */
    private static class GetMessageCompleteListenerWrapper implements OnCommandCompleted {

        private final MessageContentReadyNotifier notifier;

        private GetMessageCompleteListenerWrapper(MessageContentReadyNotifier notifier) {
            this.notifier = notifier;
        }

        @Override
        public void onCommandCompleted(Command command) {
            if (!command.isCancelled()) {
                notifier.onMessageContentReceived((GetMailMessageCmd) command);
            }
        }
    }

    // delivers the message once its content and both banners have arrived
    private static class MessageContentReadyNotifier {
        /**
         * A banner stays null when its select failed, and is passed on as null.
         */
        private BannersContent topBanner;
        private BannersContent bottomBanner;
        private GetMailMessageCmd messageCmd;
        /**
         * A Set, so a repeated event does not count twice toward readiness.
         */
        private final Set<Events> receivedEvents = new HashSet<>();
        private final DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback;

        MessageContentReadyNotifier(@NonNull DataManager.Callback<DataManager.OnGetMessageCompleteListener> callback) {
            this.callback = callback;
        }

        /**
         * Acts once all three event kinds have arrived. OK content goes out with both banners;
         * otherwise onMessageCompleted gets false only for NO_MSG. Arrival order does not matter:
         * top banner, message, bottom banner fires on the bottom banner.
         */
        private void notifyIfReady() {
            if (receivedEvents.size() == Events.values().length) {
                if (messageCmd.getResult() instanceof CommandStatus.OK) {
                    final MailMessageContent messageContent = (MailMessageContent) ((CommandStatus.OK) messageCmd.getResult()).getData();
                    callback.handle(new DataManager.Call<DataManager.OnGetMessageCompleteListener>() {
                        @Override
                        public void call(DataManager.OnGetMessageCompleteListener listener) {
                            listener.onMessageBannersLoaded(messageContent, topBanner, bottomBanner);
                        }
                    });
                } else {
                    LOG.w("Command " + messageCmd.getClass().getSimpleName()
                            + " completed with non-OK status: " + messageCmd.getResult());
                    final boolean messageWasExist = !(messageCmd.getResult() instanceof MailCommandStatus.NO_MSG);
                    callback.handle(new DataManager.Call<DataManager.OnGetMessageCompleteListener>() {
                        @Override
                        public void call(DataManager.OnGetMessageCompleteListener listener) {
                            listener.onMessageCompleted(messageWasExist);
                        }
                    });
                }
            }
        }

        void onBottomBannerReceived(BannersContent bottomBanner) {
            this.bottomBanner = bottomBanner;
            markEvent(Events.BOTTOM_BANNER_RECEIVED);
            notifyIfReady();
        }

        void onMessageContentReceived(GetMailMessageCmd messageCmd) {
            this.messageCmd = messageCmd;
            markEvent(Events.MESSAGE_CONTENT_RECEIVED);
            notifyIfReady();
        }

        void onTopBannerReceived(BannersContent topBanner) {
            this.topBanner = topBanner;
            markEvent(Events.TOP_BANNER_RECEIVED);
            notifyIfReady();
        }

        private void markEvent(Events event) {
            receivedEvents.add(event);
        }

        /**
         * Its number of values, three, is the readiness threshold in notifyIfReady.
         */
        private enum Events { TOP_BANNER_RECEIVED, BOTTOM_BANNER_RECEIVED, MESSAGE_CONTENT_RECEIVED }
    }
}
