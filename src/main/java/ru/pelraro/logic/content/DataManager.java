/*
 * Declares one contract through which app code reaches mail, folders, filters, attachments,
 * accounts, payments, ads, pins and sync, on top of MailboxContextProvider and
 * ActiveProfileManager. Results come back in three shapes: a Callback wrapping one of the listener
 * interfaces nested below, a CommandFutureResult or ObservableFuture that the caller waits on or
 * observes, or a Cancelable for work the caller may stop. Many requests take an
 * AccessCallBackHolder and declare checked exceptions for a manager that is not ready or for
 * failed authorization, folder or permission access, so callers deal with those before any result
 * arrives. Observers and listeners are attached and detached through matched add/remove and
 * register/unregister pairs.
 */
package ru.pelraro.logic.content;

import android.accounts.Account;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.pelraro.ads.model.source.remote.AdConfigProvider;
import ru.pelraro.arbiter.SuccessObserver;
import ru.pelraro.auth.ActiveProfileManager;
import ru.pelraro.calleridentification.CallerIdentification;
import ru.pelraro.config.Configuration;
import ru.pelraro.data.cmd.AttachRequest;
import ru.pelraro.data.cmd.database.AdvertisingContentInfo;
import ru.pelraro.data.cmd.database.AsyncDbHandler;
import ru.pelraro.data.cmd.database.SelectMailContent;
import ru.pelraro.data.cmd.server.AdsConfiguration;
import ru.pelraro.data.cmd.server.AttachesDownloadCmd;
import ru.pelraro.data.cmd.server.ChangeAvatarCommand;
import ru.pelraro.data.cmd.server.GetUserDataResult;
import ru.pelraro.data.cmd.server.MailCategoryFeedbackCommand;
import ru.pelraro.data.cmd.server.RequestInitiator;
import ru.pelraro.data.cmd.server.TranslateLetterCommand;
import ru.pelraro.data.dao.ContentObserver;
import ru.pelraro.data.dao.ResourceObserver;
import ru.pelraro.data.entities.Alias;
import ru.pelraro.data.entities.Attach;
import ru.pelraro.data.entities.AttachLink;
import ru.pelraro.data.entities.AttachMoney;
import ru.pelraro.data.entities.Filter;
import ru.pelraro.data.entities.MailMessage;
import ru.pelraro.data.entities.MailMessageContent;
import ru.pelraro.data.entities.MailThread;
import ru.pelraro.data.entities.MailThreadRepresentation;
import ru.pelraro.data.entities.MailboxProfile;
import ru.pelraro.data.entities.MailboxSearch;
import ru.pelraro.data.entities.RecentMailboxSearch;
import ru.pelraro.data.entities.SendMessagePersistParamsImpl;
import ru.pelraro.data.entities.SmartReplyInfo;
import ru.pelraro.data.entities.ad.AdsStatistic;
import ru.pelraro.data.entities.ad.AdvertisingBanner;
import ru.pelraro.data.entities.ad.AdvertisingParameters;
import ru.pelraro.data.entities.ad.AdvertisingUrl;
import ru.pelraro.data.entities.ad.BannersContent;
import ru.pelraro.error_resolver.interceptor.CommandFutureResult;
import ru.pelraro.filemanager.thumbsource.ThumbnailSource;
import ru.pelraro.logic.child.ParentalMode;
import ru.pelraro.logic.cmd.CalcImageAttachSizes;
import ru.pelraro.logic.cmd.UndoController;
import ru.pelraro.logic.content.ad.AdsManager;
import ru.pelraro.logic.content.impl.FoldersRepository;
import ru.pelraro.logic.header.HeaderInfo;
import ru.pelraro.logic.helpers.HelpersRepository;
import ru.pelraro.logic.mytarget.AppwallAdWrapper;
import ru.pelraro.logic.mytarget.MyTargetAdsManager;
import ru.pelraro.logic.personaldata.PersonalDataProcessingManager;
import ru.pelraro.logic.plates.taxi.Result;
import ru.pelraro.logic.pushfilters.FilterAccessor;
import ru.pelraro.logic.pushfilters.PushFilter;
import ru.pelraro.logic.repository.MailEntityRepositoryFactory;
import ru.pelraro.logic.sync.PushFolderSyncWorker;
import ru.pelraro.logic.usecase.CalculateCounterUseCase;
import ru.pelraro.logic.usecase.LoadItemsUseCase;
import ru.pelraro.logic.usecase.LoadRepresentationUseCase;
import ru.pelraro.mailbox.cmd.Cancelable;
import ru.pelraro.mailbox.cmd.Command;
import ru.pelraro.mailbox.cmd.CommandStatus;
import ru.pelraro.mailbox.cmd.ExecutorSelector;
import ru.pelraro.mailbox.cmd.ObservableFuture;
import ru.pelraro.mailbox.cmd.OnCommandCompleted;
import ru.pelraro.mailbox.cmd.ProgressListener;
import ru.pelraro.pin.AccountManagerPinStorage;
import ru.pelraro.pin.PinCode;
import ru.pelraro.pin.check.CheckPinListener;
import ru.pelraro.pin.check.SavePinListener;
import ru.pelraro.ui.addressbook.model.UsersLastSeenInfo;
import ru.pelraro.ui.fragments.adapter.MyTargetSection;
import ru.pelraro.ui.fragments.mailbox.DeleteAccountRepository;
import ru.pelraro.ui.fragments.mailbox.FilterParameters;
import ru.pelraro.ui.fragments.mailbox.MailPalette;
import ru.pelraro.ui.fragments.mailbox.fastreply.ReplyContainer;
import ru.pelraro.ui.fragments.mailbox.newmail.filepicker.ThumbnailViewModel;
import ru.pelraro.ui.fragments.view.AddressViewModel;
import ru.pelraro.util.push.OrderPush;
import ru.pelraro.util.push.UpdatePaymentMetaPushMessage;

/**
 * Callers depend only on this interface. The nested listener types are the only channel for
 * Callback-based results, so a new result case means a new method on the matching listener, and
 * every implementation of that listener must then provide it.
 */
public interface DataManager extends MailboxContextProvider, ActiveProfileManager {
    boolean isAccountPresent(String login);

    void reset();

    /**
     * Works on an explicitly passed MailboxContext rather than the active one. Readiness and
     * authorization problems are declared as checked exceptions at call time, apart from whatever
     * the returned future later reports.
     */
    CommandFutureResult<UsersLastSeenInfo> loadUsersLastSeen(MailboxContext context, List<String> emails)
            throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    boolean hasProfile(String login);

    /**
     * Results go to the provider's own OnAdLoadedCallback rather than a Callback wrapper. The
     * banner file ids are passed as boxed Long values.
     */
    void loadBannersForParams(AdConfigProvider.OnAdLoadedCallback callback,
                              AdConfigProvider.BannersParams params, List<Long> availableBannerFileIds);

    /**
     * The return type is a raw CommandFutureResult, so this signature fixes no result type and
     * callers read the value without compile-time typing.
     */
    CommandFutureResult checkFilterParameters(FilterParameters params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Both arguments are declared non-null. LoadAssetsListener has only onCompleted, which takes a
     * list of strings.
     */
    void loadAssets(@NonNull List<String> assets, @NonNull Callback<LoadAssetsListener> listener);

    CommandFutureResult<List<MyTargetSection>> loadMyTargetSections(List<AppwallAdWrapper> wrappers);

    /**
     * Pairs with unregisterContentObserver. A registered observer stays attached until that method
     * is called with the same instance.
     */
    void registerContentObserver(ContentObserver observer);

    List<MailboxProfile> getProfilesList();

    /**
     * The filter is looked up by login and id together. The listener gets either onFilterLoaded or
     * onError.
     */
    void getFilter(String login, String id, Callback<GetFilterListener> listener);

    /**
     * Takes one MetaThreadEnableState per item, so several items change in a single request.
     * Readiness and authorization failures are thrown at call time.
     */
    CommandFutureResult setMetaThreadsEnabled(List<MetaThreadEnableState> metaThreadStates) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    boolean hasActiveAccount();

    /**
     * Completion is split into onSuccess and onError on OnCompleteStatusListener, unlike the
     * single-method OnCompleteListener.
     */
    void clearAccountData(String account, OnCompleteStatusListener listener);

    boolean isSyncRunning();

    boolean isAccountEnabled(String account);

    boolean isAddressBookEnabled(String account);

    boolean isMailboxSyncEnabled();

    /**
     * Ad wrappers are passed in as a list, and the outcome arrives through a LoadAdsListener that
     * MyTargetAdsManager defines.
     */
    void loadAppwallAds(List<AppwallAdWrapper> ads, Callback<MyTargetAdsManager.LoadAdsListener> listener);

    void loadBannerContent(AdvertisingBanner banner, Callback<OnCompleteListener> listener);

    /**
     * Pairs with unregisterObserver for ResourceObserver instances. Profile observers use the
     * separate register and unregister pair of MailboxProfileResourceObserver.
     */
    void registerObserver(ResourceObserver observer);

    /**
     * Mixes the org.jetbrains NotNull annotation on the profile id with androidx NonNull on the
     * three lists. The signature does not tie the lengths of the lists to one another.
     */
    CommandFutureResult<?> removeMessagesFromFolder(@NotNull String profileId,
        @NonNull List<Long> detachIds, @NonNull List<String> detachFolderIds,
        @NonNull List<String> removeIds);

    FoldersRepository getFoldersRepository();

    /**
     * Every account-changing request of this shape reports through AccountActionListener: a
     * RequestError on failure, or a token, phone and expiration on success.
     */
    void updateAccountProfile(AccessCallBackHolder holder,
                              String account, String name,
                              String password, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The listener's onSuccess receives a FilterAccessor rather than a plain list, unlike
     * loadFiltersForAccount.
     */
    void loadFilters(Callback<LoadFiltersListener> callback);

    boolean isFilterEnabled(String login);

    void updateHelperState(String helperId, boolean enabled, HelpersRepository.UpdateOperationListener listener);

    /**
     * Same holder, account and listener shape as updateAccountProfile, but it carries the old and
     * the new password.
     */
    void updateAccountCredentials(AccessCallBackHolder holder,
                                  String account, String oldPassword,
                                  String newPassword, Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void flushPendingOperations();

    void setMessageFlag(long messageId, String flag, boolean set);

    /**
     * One of several status getters (load, sync, contacts, cleanup, ads, counters, folder) that
     * each return an ObservableFuture over a wildcard CommandStatus, so callers inspect the status
     * without a typed payload.
     */
    ObservableFuture<CommandStatus<?>> getPendingCommandStatus();

    void unregisterContentObserver(ContentObserver contentObserver);

    CommandFutureResult<MailCategoryFeedbackCommand.Result> sendCategoryFeedback(MailCategoryFeedbackCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void deleteCacheFile(File file);

    /**
     * Accepts a null account name yet declares a non-null result, so callers need no null check on
     * the returned mode.
     */
    @NonNull
    ParentalMode getParentalMode(@Nullable String accountName);

    /**
     * Whether the current account is a child's account.
     */
    boolean currentAccountIsChild();

    /**
     * Whether the current account is a parent's account.
     */
    boolean currentAccountIsParent();

    /**
     * Unlike most server requests here, it declares no checked exceptions.
     */
    CommandFutureResult<?> refreshMailboxSettings();

    void loadAdsByIds(AdConfigProvider.OnAdLoadedCallback listener, List<Long> ids);

    /**
     * The listener's onThumbnailsLoaded receives an ArrayList of ThumbnailViewModel.
     * loadThumbnailRange reports back with updated positions instead.
     */
    void loadThumbnails(int range, ThumbnailSource source, Callback<LoadThumbnailsListener> listener);

    /**
     * Each call builds a new use case bound to the given holder.
     */
    CalculateCounterUseCase createCounterUseCase(AccessCallBackHolder holder);

    /**
     * The only download here that also declares PermissionException. When any declared exception
     * is thrown, no Cancelable is returned. Progress arrives through a ProgressHolder listener,
     * and the outcome through onAttachLoaded, onAttachesLoaded with results keyed by string, or
     * onError.
     */
    Cancelable downloadAttaches(Collection<AttachInformation> links, String profile, String path,
                                Uri uri, ProgressListener<AttachesDownloadCmd.ProgressHolder> progressListener,
                                Callback<LoadAttachListener> listener) throws DataManagerAccess.DataManagerNotReadyException,
            AuthAccess.AuthAccessException, PermissionAccess.PermissionException;

    void updateMailboxName(String name, String login);

    /**
     * Declares FolderAccessException in addition to the readiness and auth exceptions.
     * UpdateFilterListener gets the same ids and filterId on success and on failure, so the caller
     * can match either outcome to its request.
     */
    void updateFilter(String login, AccessCallBackHolder holder,
                      FilterParameters params,
                      String filterId,
                      Callback<UpdateFilterListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    /**
     * Pairs with removeContextChangeListener. Each registered listener receives the new
     * MailboxContext in onContextChanged.
     */
    void addContextChangeListener(ContextChangedListener listener);

    /**
     * LoadAliasesListener has only onCompleted with a non-null list, so this listener carries no
     * separate failure signal. loadAliasesFromDb returns a future instead.
     */
    void loadAliases(Callback<LoadAliasesListener> listener);

    /**
     * Looks the saved send parameters up by message id. The listener gets either a non-null params
     * object or onError.
     */
    void loadSendMessageParams(long messageId, Callback<GetSendMessagePersistParamListener> listener);

    MailEntityRepositoryFactory getEntityRepositoryFactory();

    /**
     * Failures arrive as a RequestError in onPhoneConfirmError, and success returns the phone
     * string.
     */
    void confirmNewPhone(AccessCallBackHolder holder,
                         String account, String phone,
                         String password,
                         Callback<ConfirmNewPhoneListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Pin storage is exposed directly. savePinCode and checkPinCode report through the pin
     * package's own listeners rather than a Callback.
     */
    AccountManagerPinStorage getPinStorage();

    ObservableFuture<List<SendMessagePersistParamsImpl>> getPendingSendMessages();

    /**
     * The callback is nullable, so a caller that does not need to know when the update finishes
     * may pass null.
     */
    void requestUserDataUpdate(@Nullable Callback<OnCompleteListener> listener);

    void saveWebViewImage(String url, String profile, Uri uri, String title, Callback<SaveWebViewImageListener> listener);

    /**
     * Takes an extra submitInfo string next to the phone and password. Its listener has the same
     * error-or-phone shape as ConfirmNewPhoneListener.
     */
    void checkPhoneConfirmation(AccessCallBackHolder holder,
                                String phone,
                                String password,
                                String submitInfo,
                                Callback<CheckPhoneConfirmListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The listener comes before the attachments here, unlike most methods.
     * SaveAttachToCloudListener reports saved links with their folder id, then a separate
     * onCloudSaveDone, or onError.
     */
    void saveAttachesToCloud(AccessCallBackHolder holder, Callback<SaveAttachToCloudListener> listener, Collection<Attach> attachesToSave, String folder) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    boolean isProfileActive(MailboxProfile profile);

    /**
     * Declares only AuthAccessException, with no readiness exception.
     */
    void refreshAuthToken() throws AuthAccess.AuthAccessException;

    boolean isContextValid(MailboxContext context);

    /**
     * The label name is nullable while the profile id and listener are not. The result arrives
     * through onSuccess or onError.
     */
    void updateMailLabel(@NonNull String profileId, long id, @Nullable String name,
        @NonNull OnCompleteStatusListener listener);

    UndoController getUndoController();

    /**
     * Push-driven update that returns the command status directly, like updateOrderStatus.
     */
    ObservableFuture<CommandStatus<?>> updatePaymentMeta(UpdatePaymentMetaPushMessage push);

    boolean isFolderHidden(String folderId);

    /**
     * The sync entries come as a Set, so repeated entries collapse before the request is made.
     */
    ObservableFuture<?> scheduleFolderSync(Set<PushFolderSyncWorker.SyncEntry> ids);

    void reloadMailboxes(Callback<OnCompleteListener> listener);

    void registerProfileObserver(MailboxProfileResourceObserver observer);

    /**
     * The content types are varargs, so a caller may pass none or several. GetMailMessageListener
     * can hear onMessageStarted before either onMessageContentLoaded or onError. All three access
     * exceptions are declared.
     */
    void loadMailMessage(AccessCallBackHolder holder, HeaderInfo headerInfo,
                         Callback<GetMailMessageListener> listener,
                         RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    /**
     * The parameter shape (account, authority, extras) matches ContentResolver.requestSync.
     * addAccountSync takes the same triple.
     */
    void requestAccountSync(Account account, String authority, Bundle extras);

    /**
     * The type argument of LoadItemsUseCase follows the identifier each factory takes: a String
     * folder id here, a Long folder id for threads and a MailboxSearch for search.
     */
    LoadItemsUseCase<String> createFolderItemsUseCase(UseCaseAccessor accessor, String folderId, boolean threadMode);

    String getCurrentLogin();

    void removeProfile(MailboxProfile profile);

    boolean hasPushSupport();

    /**
     * Accepts a raw Command. Completion is reported through ShareAppListener's onSuccess or
     * onError.
     */
    Cancelable executeCommandWithCallback(AccessCallBackHolder holder,
                                          Command command,
                                          Callback<ShareAppListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * All eight strings are non-null, and the listener is nullable. GooglePayListener only has
     * pending and success callbacks, both keyed by attachId.
     */
    Cancelable startGooglePayment(@NonNull String orderId, @NonNull String email,
        @NonNull String name, @NonNull String currency, @NonNull String price,
        @NonNull String sku, @NonNull String token, @NonNull String login, long attachId,
        @Nullable GooglePayListener listener);

    /**
     * Reports through OnCompleteStatusListener like copyAttachToFile, but writes to a Uri as well
     * as the given File.
     */
    void saveAttachFile(Uri link, File file, AttachInformation attachInformation, Callback<OnCompleteStatusListener> listener);

    /**
     * The result comes through the single onCompleted, so success and failure share one callback.
     */
    void resetAccountPassword(AccessCallBackHolder holder, String oldPassword, Callback<OnCompleteListener> onLoadComplete) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    NetworkManager getNetworkManager();

    MailboxProfile findProfileByEmail(@NotNull String email);

    /**
     * Returns a raw CommandFutureResult and throws the readiness and auth exceptions at call time.
     */
    CommandFutureResult loadAccountSettings() throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    MetaThreadManager getMetaThreadManager();

    /**
     * Takes the caller's ContentResolver and string links. The callback receives MailAttacheEntry
     * objects rather than strings.
     */
    void adaptAttachmentsForUpload(ContentResolver contentResolver, List<String> links, AdaptAttachmentsCallback listener);

    void copyAttachToFile(File file, AttachInformation attachInformation, Callback<OnCompleteStatusListener> listener);

    /**
     * The filter ids are varargs, so a call with no ids is legal Java. DeleteFilterListener
     * reports a message string on error.
     */
    void deleteFilters(AccessCallBackHolder holder, Callback<DeleteFilterListener> listener,
                       String account, String... ids) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * One boolean applies the same read state to every message in the list.
     */
    CommandFutureResult<?> markMessagesRead(List<MailMessage> mailMessages, boolean read);

    void setAutoSync(String login, boolean enableSync, Callback<OnCompleteListener> listener);

    void loadAdsParameters(GetAdsParametersListener listener);

    void removeRecentSearch(RecentMailboxSearch search);

    /**
     * The folder id is a boxed Long, so callers may pass null here while the three booleans are
     * primitives.
     */
    LoadItemsUseCase<Long> createThreadItemsUseCase(UseCaseAccessor accessor, Long folderId,
                                                    boolean byFlag, boolean important, boolean unread);

    /**
     * Nullable, so callers must handle the case where no date is returned.
     */
    @Nullable
    Date getLastSyncDate();

    void addSuccessObserver(SuccessObserver<Object> observer);

    /**
     * Returns the thread synchronously and declares no checked exceptions, unlike the holder-based
     * loaders.
     */
    MailThread findThread(AccessCallBackHolder holder,  String threadId);

    ObservableFuture<CommandStatus<?>> updateOrderStatus(OrderPush push);

    /**
     * LogoutLastAccountListener's isLast flag tells the caller whether the profile just logged out
     * was the last one.
     */
    void logoutProfile(@NotNull MailboxProfile profile,
                       LogoutLastAccountListener listener);

    /**
     * Takes two listeners: one hears each logout with the isLast flag, and the other hears
     * onLogoutCompleted.
     */
    void logoutAllAccounts(LogoutLastAccountListener listener, LogoutAccountAsyncListener asyncListener);

    ObservableFuture<CommandStatus<?>> getLoadStatus();

    void setActiveLogin(String login);

    boolean isOfflineMode();

    void addFolderMissingListener(OnFolderNotExistsListener listener);

    void sendPongUrl(String url, SavePongUrlListener listener);

    void changeAuthType(String login, boolean oauth, AccountAuthTypeChangeListener listener);

    <P> boolean hasFeature(MailFeature<P> feature, P... params);

    /**
     * The sync status getter, to be read alongside isSyncRunning and the startSync and stopSync
     * pair.
     */
    ObservableFuture<CommandStatus<?>> getSyncCommandStatus();

    void setAccountVisible(String login, boolean isVisible);

    ObservableFuture<CommandStatus<?>> getContactsStatus();

    /**
     * Loads a header by message id. The result arrives through onSuccess with a MailMessage or
     * through onError.
     */
    void loadMailHeader(AccessCallBackHolder holder, String messageId, Callback<GetMailMessageHeaderListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * Nullable, so callers must handle the case where no default account is returned.
     * setDefaultAccount is the setter.
     */
    @Nullable
    String getDefaultAccount();

    ObservableFuture<CommandStatus<?>> checkInstalledPackages(List<Configuration.PackageCheckerItem> list);

    LoadItemsUseCase<MailboxSearch> createSearchItemsUseCase(UseCaseAccessor accessor, MailboxSearch search, boolean threadMode, boolean unread);

    MailboxProfile getProfileByLogin(@NotNull String login);

    /**
     * Passes the listener directly, with no Callback wrapper. subscribeUserData takes the same
     * listener type.
     */
    void requestUserData(UserDataListener listener);

    List<MailboxProfile> getMailboxProfiles();

    void loadThumbnailRange(ThumbnailsRange range, Callback<UpdateThumbnailsListener> listener);

    /**
     * Returns a Cancelable. The listener gets the computed AttachScalesData or onError.
     */
    Cancelable calcImageAttachSizes(List<MailAttacheEntry> entries, Callback<ImageAttachSizesListener> listener);

    void loadAttachMoney(int messageContentId, Callback<SelectAttachMoneyListener> listener);

    /**
     * Declares AccessibilityException rather than the separate readiness and auth exceptions. The
     * ids are varargs.
     */
    void deleteMessagesByIds(AccessCallBackHolder holder, long... ids) throws AccessibilityException;

    /**
     * Returns the count synchronously for a holder and folder. getAccountUnreadCount counts per
     * login and throws nothing checked.
     */
    int getUnreadCount(AccessCallBackHolder holder, long folderId) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void savePinCode(PinCode pinCode, SavePinListener listener);

    /**
     * MetaThreadsOptionChangeListener separates onOptionChanged, which carries the new flag, from
     * onOptionReset, which carries none.
     */
    @Deprecated
    void setMetaThreadsOption(boolean isEnabled, String profileId, MetaThreadsOptionChangeListener listener);

    /**
     * Takes an account string, unlike requestQuickReply. Both deliver to SmartReplyListener with
     * the same container and a non-null SmartReplyInfo.
     */
    void requestSmartReplies(ReplyContainer container, String account, SmartReplyListener listener);

    /**
     * Varargs permissions. A missing permission surfaces as the checked PermissionException.
     */
    void checkPermissions(Permission... permission) throws PermissionAccess.PermissionException;

    /**
     * Returns a boolean and also reports through the listener, unlike updateHelperState, which
     * returns nothing.
     */
    boolean updateHelperSettings(String helperType, boolean enabled,
        HelpersRepository.UpdateOperationListener listener);

    /**
     * Declares AuthAccessException, so activation can fail at call time before any profile change
     * is seen.
     */
    void activateProfile(MailboxProfile profile) throws AuthAccess.AuthAccessException;

    void checkPinCode(PinCode pinCode, CheckPinListener listener);

    ContactDataManager getContactDataManager();

    void setContextEnabled(MailboxContext context, boolean enabled);

    ObservableFuture<CommandStatus<?>> getAdsStatus();

    /**
     * Pairs with handleIntentStatus. Both take an Intent and return a wildcard command status.
     */
    ObservableFuture<CommandStatus<?>> handleIntentCommand(Intent intent);

    /**
     * Typed with the command's own Params and Result classes, and throws the readiness and auth
     * exceptions.
     */
    CommandFutureResult<TranslateLetterCommand.Result> translateLetter(TranslateLetterCommand.Params params) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    /**
     * The server-side newsletter choice goes through a holder and listener. The local flag uses
     * setReceiveNewsletters.
     */
    void setNewslettersAgreed(AccessCallBackHolder holder,
                              String account, boolean isAgree,
                              Callback<AgreeReceiveNewslettersListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    ObservableFuture<CommandStatus<?>> getCleanupStatus();

    void stopSync();

    /**
     * The message id is a primitive long and the folder id is a String.
     */
    LoadRepresentationUseCase createRepresentationUseCase(UseCaseAccessor accessor, long messageId, String folderId);

    <P> boolean hasFeatureForLogin(String account, MailFeature<P> feature, P... params);

    boolean isProfileSyncable(MailboxProfile profile);

    Set<String> getAccountNames();

    /**
     * A single String named logins is passed. LoadAddressesListener has both onAddressesLoaded and
     * onCompleted, each with a list.
     */
    void loadAddresses(String logins, Callback<LoadAddressesListener> listener);

    void startSync();

    void addAccountsListListener(AccountsListChangeListener listener);

    void clearFolderCache(String folderLabel);

    void unregisterProfileObserver(MailboxProfileResourceObserver observer);

    /**
     * Pairs with resendMessage, which adds a message id. Both deliver the params back in
     * onMessageSent, or call onError.
     */
    void sendMessage(SendMessagePersistParamsImpl params, Callback<SendMessageListener> listener);

    void requestQuickReply(ReplyContainer container, SmartReplyListener listener);

    /**
     * Takes the same PushFilter and boolean shape as setPushFilterState.
     */
    void setPushFilterEnabled(PushFilter filter, boolean enabled);

    void updateFolderCounter(String login, long folderId);

    ObservableFuture<CommandStatus<?>> getFolderStatus(String folderName);

    /**
     * Rebuilds the attachment links for one message body. The listener receives the list of
     * AttachLink or onError.
     */
    void refreshAttachLinks(AccessCallBackHolder holder, MailMessageContent bodyInfo, Callback<RefreshAttachLinksListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void removeContextChangeListener(ContextChangedListener listener);

    /**
     * Returns filters synchronously. loadFiltersForAccount fetches them through a Callback.
     */
    List<Filter> getFiltersForAccount(String account);

    void applyTransaction(MailItemTransactionCategory transaction, String folderAttach, boolean runInCurrentThread);

    /**
     * The wildcard second type argument of CommonResponse leaves the extra payload untyped for
     * callers.
     */
    CommandFutureResult<AsyncDbHandler.CommonResponse<Alias, ?>> loadAliasesFromDb();

    Application getApplicationContext();

    void setPushFilterState(PushFilter pushFilter,boolean enabled);

    /**
     * The first parameter is named profile but is a MailboxContext. Progress arrives as
     * ProgressData, and the end goes to OnCommandCompleted. The returned Cancelable stops the
     * upload.
     */
    Cancelable changeAvatar(MailboxContext profile, String localUri, ProgressListener<ChangeAvatarCommand.ProgressData> listener, OnCommandCompleted callback);

    /**
     * The folder id is a long here and a String in createRepresentationUseCase.
     * SelectMailContentListener has no error method.
     */
    void selectMailContent(AccessCallBackHolder holder, String messageId,
                           long folderId, Callback<SelectMailContentListener> listener) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    DeleteAccountRepository getDeleteAccountRepository();

    /**
     * All three arguments are non-null. The listener gets the resulting body string.
     */
    void appendScriptsToBody(@NonNull MailPalette palette, @NonNull String body,
        @NonNull Callback<AppendScriptsToMailBodyListener> callback);

    /**
     * Adds an OnCompleteListener to the two logout listeners of logoutAllAccounts, and acts only
     * on the given contexts.
     */
    void logoutContexts(@NotNull List<MailboxContext> contexts, LogoutLastAccountListener listener, LogoutAccountAsyncListener onLogoutAsyncListener, OnCompleteListener onCompleteListener);

    /**
     * Token and amount are nullable. The amount is a boxed Long, so null is distinct from zero.
     * Status and type come from MailPaymentsMeta, and dirtyBit is a plain int.
     */
    void updatePaymentStatus(@NonNull String orderId, @Nullable String token,
        @Nullable Long amount, @NonNull MailPaymentsMeta.Status status,
        @NonNull MailPaymentsMeta.Type type, int dirtyBit);

    MailBoxFolderManager getFolderManager();

    boolean isInitialized();

    /**
     * The old login, new password and new login are all passed together. The result is a single
     * onCompleted.
     */
    void changeAccountLogin(AccessCallBackHolder holder, String oldLogin,
                            String newPassword, String newLogin, Callback<OnCompleteListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void addAccountsChangeListener(AccountsChangeListener listener);

    void resendMessage(long id, SendMessagePersistParamsImpl sendMessagePersistParams, Callback<SendMessageListener> listener);

    void clearAllData();

    /**
     * Removes by login. removeProfile takes a MailboxProfile, and deleteAccount goes through the
     * server with a holder.
     */
    void removeAccount(String login);

    void deleteAccountFolders(String login);

    FoldersManager getFoldersManager();

    /**
     * Same (account, authority, extras) shape as requestAccountSync.
     */
    void addAccountSync(Account account, String authority, Bundle bundle);

    void setMailNotifications(String login, boolean enabled);

    void setProfileEnabled(MailboxProfile profile, boolean enabled);

    /**
     * Takes the raw push Bundle and returns a wildcard command status.
     */
    ObservableFuture<CommandStatus<?>> handlePushBundle(Bundle pushBundle);

    /**
     * LoadServerAdsListener separates a loaded configuration, an empty result and an error into
     * three methods.
     */
    void loadServerAds(AdvertisingContentInfo advertisingContentInfo, LoadServerAdsListener listener);

    /**
     * Keeps the version (the date) of the license agreement the user accepted.
     */
    void setAcceptedLicenseVersion(Date version);

    PersonalDataProcessingManager getPersonalDataManager();

    ThreadManager getThreadManager();

    /**
     * Reports through AccountActionListener like the other account-changing requests.
     */
    void changeAccountPassword(AccessCallBackHolder holder,
                               String account, String password,
                               Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void deleteAccount(AccessCallBackHolder holder, String account,
                       Callback<AccountActionListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException;

    void updateFolderSettings(String login, boolean state,
        HelpersRepository.UpdateOperationListener listener);

    /**
     * Keeps whether the user agreed to receive newsletters.
     */
    void setReceiveNewsletters(boolean receive);

    /**
     * Notes that the newsletter choice was shown to the user.
     */
    void markNewslettersOptionShown();

    /**
     * Deprecated. updateFolderSettings takes the same listener.
     */
    @Deprecated
    void setFolderFlag(String flag, boolean enabled, HelpersRepository.UpdateOperationListener listener);

    CommandFutureResult<?> loadUserCounters(@NotNull String profileId);

    AdsManager getAdsManager();

    ObservableFuture<CommandStatus<?>> getAdsCommandStatus();

    /**
     * Returns nothing and takes no listener, so the caller gets no completion signal from this
     * method.
     */
    void saveBitmapToUri(@NonNull Bitmap bitmap, @NonNull Uri uri, @NonNull String name);

    /**
     * Marks the money transaction to be cancelled; the listener hears when its state is changed.
     */
    void deleteMoneyTransaction(String transactionId, OnCommandCompleted listener);

    /**
     * Checked by login, apart from the holder-based account requests.
     */
    boolean hasPendingDeletion(@NonNull String login);

    MailMessage findMessage(String account, String messageId);

    void attachMoneyToMessage(AttachMoney money, String messageUid);

    /**
     * TerminateSessionListener has two failure methods, onFailure with a description and onError
     * with an error string, besides onSuccess.
     */
    void terminateSession(String account, Callback<TerminateSessionListener> listener);

    /**
     * The listener receives a list of MailThreadRepresentation for the thread, or onError.
     */
    void loadThreadRepresentations(String account, String threadId,  Callback<LoadThreadRepresentationsListener> listener);

    void clearContextData(MailboxContext context, Callback<OnCompleteListener> listener);

    String getMailboxDomain(String account);

    <T> void runWithSyncLock(DataManager.LockSyncUntil<T> lockSyncUntil);

    /**
     * Returns a typed future and declares no checked exceptions.
     */
    CommandFutureResult<VkCountersInfo> loadVkCounters();

    /**
     * Takes the folder ids and folder names as two separate lists, with a single enabled flag for
     * all of them.
     */
    void setFoldersSyncState(List<String> folderIds, List<String> folderNames,
        boolean enabled);

    void resetAdsCache();

    void setCallerIdentification(@NonNull CallerIdentification callerId);

    boolean isAccountBlocked(String account);

    /**
     * CreateFilterListener distinguishes six outcomes: created ids, created id, created name,
     * limit reached, already existing and generic error.
     */
    void createFilter(String account,
                      AccessCallBackHolder holder,
                      FilterParameters params,
                      Callback<CreateFilterListener> listener) throws DataManagerAccess.DataManagerNotReadyException, AuthAccess.AuthAccessException, FolderAccess.FolderAccessException;

    ObservableFuture<?> getFilterStatus(String account);

    <T>  CommandFutureResult<T> executeForResult(@NonNull Command<?, T> command);

    /**
     * Synchronous and nullable. loadCloudInfo fetches the same type asynchronously through
     * CloudInfoListener.
     */
    @Nullable
    UserMailCloudInfo getCloudInfo(MailboxContext context);

    /**
     * The listener receives the names as a String array, or onSenderNamesError.
     */
    void loadSenderNames(AccessCallBackHolder holder, List<String> addresses, List<String> mailIds, Callback<SenderNamesLoadListener> listener);

    ObservableFuture<CommandStatus<?>> handleIntentStatus(Intent intent);

    /**
     * The Runnable runs on the manager's data thread rather than on the caller's thread.
     */
    void runOnDataThread(Runnable r);

    /**
     * A LinkedHashMap keeps its insertion order, so the addresses are passed in the order the
     * caller built them, each with its Boolean.
     */
    void loadTaxiAddresses(LinkedHashMap<String, Boolean> list, String poi, MetaTaxi taxi, TaxiAddressesListener listener);

    void moveAttachFile(File file, File directory, Callback<MoveAttachListener> listener);

    void subscribeUserData(UserDataListener listener);

    /**
     * Shares the varargs content types and the three declared exceptions with loadMailMessage.
     * This listener has no started event.
     */
    void loadMailMessageContent(AccessCallBackHolder holder,
                                String mailId,
                                Callback<GetMailMessageContentListener> listener,
                                RequestInitiator initiator, SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    void loadAdsConfiguration(LoadAdsConfigurationListener listener);

    /**
     * GetSystemPropertiesListener has only onSuccess with a string value.
     */
    void loadSystemProperties(Callback<GetSystemPropertiesListener> listener);

    /**
     * Null may go in and null may come out, so callers must check the result.
     */
    @Nullable
    String normalizeLogin(@Nullable String login);

    /**
     * The holder comes last here, unlike most holder-based methods.
     */
    void loadCloudInfo(MailboxContext context, CloudInfoListener listener, AccessCallBackHolder holder);

    /**
     * MessagesCountLoadListener separates onCountLoaded with unread and total counts from
     * onCountLoadFinished, so a caller can tell a count from the end of loading.
     */
    void loadMessagesCount(AccessCallBackHolder holder, List<String> ids,
        List<String> regions, boolean isAll, Callback<MessagesCountLoadListener> listener);

    int getAccountUnreadCount(String login);

    void unregisterObserver(ResourceObserver observer);

    ObservableFuture<CommandStatus<?>> getCountersStatus();

    /**
     * The listener is nullable. FeeRequestListener returns a request id on success, or an error
     * code, details and the message id on failure.
     */
    Cancelable requestFee(@NonNull String token, @NonNull String accountName,
        @NonNull String destAddress, long messageId, @Nullable FeeRequestListener feeRequestListener);

    void removeFolderMissingListener(OnFolderNotExistsListener listener);

    /**
     * All the URLs are reported with the single action type given.
     */
    void sendAdsStatistic(AdsStatistic.ActionType adsActionType, Collection<AdvertisingUrl> advertisingUrls, Callback<OnCompleteListener> listener);

    MailManager getMailManager();

    /**
     * Returns a Cancelable. The listener gets the produced File or onError.
     */
    Cancelable makeDebugData(Callback<MakeDebugDataListener> listener);

    /**
     * Takes the same account and boolean shape as setMailNotifications.
     */
    void setNotificationsEnabled(String account, boolean enabled);

    void loadFiltersForAccount(String account, Callback<GetFiltersListener> listener);

    void removeAccountsChangeListener(DataManager.AccountsChangeListener listener);

    void setDefaultAccount(String account);

    /**
     * OnGetMessageCompleteListener reports whether a retry is possible, and separately delivers
     * top and bottom banners with the content.
     */
    void loadMessageFullBody(AccessCallBackHolder holder,
                             HeaderInfo messageInfo, RequestInitiator requestInitiator,
                             Callback<DataManager.OnGetMessageCompleteListener> listener,
                             SelectMailContent.ContentType... contentTypes) throws AuthAccess.AuthAccessException, FolderAccess.FolderAccessException, DataManagerAccess.DataManagerNotReadyException;

    void refreshAllAccounts();

    interface OnCompleteListener {
        void onCompleted();
    }

    /**
     * Two-outcome completion listener used by clearAccountData, updateMailLabel, saveAttachFile
     * and copyAttachToFile.
     */
    interface OnCompleteStatusListener {
        void onError();

        void onSuccess();
    }

    /**
     * onArbiterReady carries androidx UiThread, so it is meant to run on the main thread, while
     * onArbiterState carries no thread annotation.
     */
    interface RequestArbiterStateListener {
        void onArbiterState(ExecutorSelector executorSelector);

        @UiThread
        void onArbiterReady();
    }

    interface GetMailMessageHeaderListener {
        void onSuccess(MailMessage message);

        void onError();
    }

    /**
     * onMessageCompleted gives a retry flag instead of content. Banners arrive separately in
     * onMessageBannersLoaded.
     */
    interface OnGetMessageCompleteListener {
        void onMessageCompleted(boolean isRetryPossible);

        void onMessageBannersLoaded(MailMessageContent content, BannersContent topBanner, BannersContent bottomBanner);
    }

    interface GetMailMessageContentListener {
        void onContentLoaded(MailMessageContent result);

        void onError();
    }

    /**
     * onMessageStarted can come before onMessageContentLoaded or onError, letting the caller show
     * progress.
     */
    interface GetMailMessageListener {
        void onMessageStarted();

        void onMessageContentLoaded(MailMessageContent result);

        void onError();
    }

    interface GetSearchSuggestionsListener {
    }

    interface RefreshAttachLinksListener {
        void onAttachLinksRefreshed(List<AttachLink> links);

        void onError();
    }

    interface SaveAttachToCloudListener {

        void onAttachSavedToCloud(List<String> linksList, String folderId);

        void onCloudSaveDone();

        void onError();
    }

    interface ChangeFolderListener {
        void onFolderChanged(String folderId);

        void onError(String error);

        void onSuccess();
    }

    interface CheckPhoneConfirmListener {

        void onPhoneCheckError(RequestError error);

        void onSuccess(String phone);
    }

    interface ConfirmNewPhoneListener {

        void onPhoneConfirmError(RequestError error);

        void onSuccess(String phone);
    }

    interface GetSendMessagePersistParamListener {

        void onSendParamsLoaded(@NotNull SendMessagePersistParamsImpl params);

        void onError();
    }

    interface ShareAppListener {
        void onError();

        void onSuccess();
    }

    /**
     * The failure side takes a RequestError, shared with the phone confirmation listeners.
     */
    interface AccountActionListener {
        void onAccountError(RequestError error);

        /**
         * Failure carries a RequestError, while success carries the new session token together
         * with the phone and the token's expiration.
         */
        void onAccountChanged(String token, String phone, int expiration);
    }

    interface DeleteAccountListener {
    }

    interface UpdateFilterListener {
        void onFilterUpdated(List<String> ids, String filterId);

        void onFilterUpdateFailed(List<String> ids, String filterId);
    }

    interface LoadAliasesListener {

        void onCompleted(@NonNull List<Alias> aliases);
    }

    interface GooglePayListener {

        void onPaymentPending(long attachId);

        void onPaymentSuccess(long attachId);
    }

    /**
     * Has both a single-attach completion and a map-based completion keyed by string, plus
     * onError.
     */
    interface LoadAttachListener {
        void onAttachLoaded();

        void onAttachesLoaded(Map<String, AttachRequest.Result> resultMap);

        void onError();
    }

    interface SaveWebViewImageListener {
        void onImageSaved(Uri uri);

        void onError();
    }

    interface SmartReplyListener {

        void onSmartReplyLoaded(ReplyContainer container, @NonNull SmartReplyInfo smartReplyInfo);
    }

    interface FeeRequestListener {

        void onFeeCalculated(long requestId);

        void onFeeFailed(@NonNull String errorCode, @NonNull String errorDetails, long messageId);
    }

    /**
     * Carries representations for one thread as loaded by loadThreadRepresentations.
     */
    interface LoadThreadRepresentationsListener {

        void onRepresentationsLoaded(List<MailThreadRepresentation> representations);

        void onError();
    }

    interface CloudInfoListener {
        void onCloudInfoLoaded(UserMailCloudInfo cloudInfo);

        void onError();
    }

    /**
     * The two counts are primitive ints, so no null case exists.
     */
    interface MessagesCountLoadListener {

        void onCountLoaded(int unreadCount, int count);

        void onCountLoadFinished();

    }

    interface AccountAuthTypeChangeListener {

        void onAuthTypeChanged(String login, boolean oauth);

        void onAuthTypeChangeFailed(String login, boolean oauth);

    }

    interface SavePongUrlListener {

        void onSuccess();
    }

    interface OnFolderNotExistsListener {

        void onFolderNotExists();

    }

    interface MetaThreadsOptionChangeListener {

        void onOptionChanged(boolean metaThreadsEnabled);

        void onOptionReset();

    }

    interface AccountsListChangeListener {

        void onAccountAdded(@NonNull MailboxProfile profile);

        void onAccountRemoved(@NonNull MailboxProfile profile);
    }

    /**
     * isLast lets a caller react differently when no account remains after logout.
     */
    interface LogoutLastAccountListener {

        void onLogout(MailboxProfile mailboxProfile, boolean isLast);

    }

    interface UserDataListener {

        void onUserDataLoaded(@NonNull MailboxProfile profile, @NonNull GetUserDataResult data);
    }

    /**
     * An empty result has its own callback, separate from an error.
     */
    interface LoadServerAdsListener {

        void onServerAdsLoaded(AdsConfiguration config);

        void onServerAdsEmpty();

        void onError();
    }

    interface MoveAttachListener {
        void onAttachMoved(File moved);

        void onError();
    }

    interface TaxiAddressesListener {
        void onTaxiAddresses(@NonNull Result result);
    }

    interface SendMessageListener {
        void onMessageSent(SendMessagePersistParamsImpl params);

        void onError();
    }

    interface ContextChangedListener {
        void onContextChanged(MailboxContext context);
    }

    /**
     * Three events on one listener: profile added, profile removed, and account logout, each with
     * a non-null profile.
     */
    interface AccountsChangeListener {
        void onProfileAdded(@NonNull MailboxProfile profile);

        void onProfileRemoved(@NonNull MailboxProfile profile);

        void onAccountLogout(@NonNull MailboxProfile profile);
    }

    interface AgreeReceiveNewslettersListener {

        void onError();

        void onSuccess();
    }

    interface LogoutAccountAsyncListener {
        void onLogoutCompleted();
    }

    interface GetFiltersListener {
        void onFiltersLoaded(List<Filter> filters);

        void onError();
    }

    /**
     * Two failure methods carry different strings, description and error, so callers handle both.
     */
    interface TerminateSessionListener {
        void onFailure(String description);

        void onError(String error);

        void onSuccess();
    }

    /**
     * Each failure kind has its own method carrying an error string, so callers do not parse a
     * generic error.
     */
    interface CreateFilterListener {
        void onFilterCreated(List<String> ids);

        void onFilterCreatedId(String id);

        void onFilterCreatedName(String name);

        void onFiltersLimitReached(String error);

        void onFilterAlreadyExists(String error);

        void onError(String error);
    }

    interface MakeDebugDataListener {
        void onDebugDataReady(File file);

        void onError();
    }

    interface SelectMailContentListener {
        void onMailContentSelected(MailMessageContent mailMessageContent);
    }

    interface ImageAttachSizesListener {

        void onImageSizesCalculated(CalcImageAttachSizes.AttachScalesData data);

        void onError();
    }

    interface GetAdsParametersListener {
        void onAdsParametersLoaded(AdvertisingParameters parameters);
    }

    interface AppendScriptsToMailBodyListener {
        void onScriptsAppended(String body);
    }

    interface ChangeNameListener {
        void onError(String error);

        void onSuccess();
    }

    interface GetSystemPropertiesListener {

        void onSuccess(String value);
    }

    interface DeleteFilterListener {
        void onError(String message);

        void onSuccess();
    }

    interface LoadLocalAdsListener {
    }

    interface ChangeAvatarListener {
    }

    interface LoadThumbnailsListener {
        void onThumbnailsLoaded(ArrayList<ThumbnailViewModel> thumbnails);
    }

    interface UpdateThumbnailsListener {

        void onThumbnailsUpdated(List<Integer> updatedPositions);
    }

    interface AdaptAttachmentsCallback {

        void onAttachmentsAdapted(List<MailAttacheEntry> availableAttaches);
    }

    interface LoadFiltersListener {
        void onError();

        void onSuccess(FilterAccessor accessor);
    }

    interface GetVkCountersInfoListener {
    }

    interface SetPersonalDataProcessingListener {
    }

    interface LoadAdsConfigurationListener {
        void onAdsConfigLoaded(AdsConfiguration configuration);

        void onError();
    }

    /**
     * runWithSyncLock accepts one of these. runLocked reports its work through an ObservableFuture
     * of T rather than by returning a value directly.
     */
    interface LockSyncUntil<T> {
        ObservableFuture<T> runLocked();
    }

    /**
     * onHeaderError passes a HeaderEventError named retry and a boolean named fromSacred along
     * with the failure.
     */
    interface HeaderEventListener {

        void onHeaderEvent(long id);

        void onHeaderError(HeaderEventError retry, boolean fromSacred);
    }

    interface SelectAttachMoneyListener {

        void onAttachMoneyLoaded(Collection<AttachMoney> money);

        void onError();
    }

    interface LoadAssetsListener {
        void onCompleted(List<String> data);
    }

    interface GetFilterListener {
        void onFilterLoaded(Filter filter);

        void onError();
    }

    interface TokenFromAimSidStatus {
    }

    /**
     * The listener handed to call is declared non-null.
     */
    interface Call<T> {
        void call(@NonNull T t);
    }

    /**
     * Results reach a listener in two steps. The implementation hands the Callback a Call, and
     * handle passes its current listener to Call.call, so the listener is chosen at delivery time
     * rather than when the request is made.
     */
    interface Callback<T> {
        void handle(Call<T> listener);
    }

    /**
     * Names come as a String array, and failure is a separate method with no argument.
     */
    interface SenderNamesLoadListener {
        void onSenderNamesLoaded(String[] names);

        void onSenderNamesError();
    }

    /**
     * Both methods receive a list of AddressViewModel.
     */
    interface LoadAddressesListener {
        void onAddressesLoaded(List<AddressViewModel> addresses);
        void onCompleted(List<AddressViewModel> addresses);
    }
}
