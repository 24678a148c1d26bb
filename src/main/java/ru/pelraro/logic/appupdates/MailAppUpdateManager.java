/*
 * Drives in-app updates through the Play Core update manager, gated by a remote config flag and by
 * a rule chosen from the configured update rules. checkForUpdates picks the rule once and, if the
 * rule's show limits allow, asks Play for update info. When an update is available it stores the
 * info, records the sighting and a dialog show, and tells the flow listener; startUpdateFlow can
 * then launch Play's flow. Once a download finishes, a visibility listener installs it through
 * completeUpdate when the app goes to the background.
 */
package ru.pelraro.logic.appupdates;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppDependencies;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.RequestCode;
import ru.pelraro.util.asserter.Assertions;
import ru.pelraro.util.asserter.Descriptions;
import ru.pelraro.util.log.Level;
import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;
import ru.pelraro.utils.Locator;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;
import ru.pelraro.utils.lifecycle.StackedActivityLifecycleHandler;

@LogConfig(logLevel = Level.D, logTag = "MailAppUpdateManager")
public class MailAppUpdateManager extends BaseAppUpdateManager {


    private final static Log logger = Log.getLog(MailAppUpdateManager.class);

    private final com.google.android.play.core.appupdate.AppUpdateManager playUpdateManager;
    private final AppUpdateRuleSearcher ruleSearcher;

    /**
     * Set only by a successful info request that reports an update available, and cleared by any
     * other answer. startUpdateFlow needs it.
     */
    @Nullable
    private AppUpdateInfo appUpdateInfo;
    /**
     * Created once and reused, so the instance registered here is the one onResume unregisters.
     */
    @Nullable
    private InstallStateUpdatedListener installStateListener;
    @Nullable
    private AppUpdateFlowListener flowListener;
    /**
     * Created on demand and dropped on unregister, so the next registration builds a fresh one.
     */
    @Nullable
    private StackedActivityLifecycleHandler.AppVisibilityListener visibilityListener;

    public MailAppUpdateManager(Context context) {
        this(context, AppUpdateManagerFactory.create(context));
    }

    /**
     * Takes the Play manager directly so tests can supply their own. The public constructor builds
     * the real one through the factory.
     */
    @VisibleForTesting
    MailAppUpdateManager(Context context, com.google.android.play.core.appupdate.AppUpdateManager playUpdateManager) {
        super(context);
        ruleSearcher = new AppUpdateRuleSearcherImpl(new ConfigUpdateRulesResolver(context));
        this.playUpdateManager = playUpdateManager;
    }

    /**
     * All effects happen in the listeners attached here, and callers in this class ignore the
     * returned task. The DOWNLOADED status is checked apart from availability, so a finished
     * download is handled whatever availability Play reports.
     */
    private Task<AppUpdateInfo> requestUpdateInfo() {
        logger.d("Loading app update info...");
        Task<AppUpdateInfo> appUpdateInfoTask = playUpdateManager.getAppUpdateInfo();
        appUpdateInfoTask.addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                logUpdateInfo(appUpdateInfo);
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    MailAppUpdateManager.this.appUpdateInfo = appUpdateInfo;
                    // The time stored here is read by the rule lookup in checkForUpdates, which
                    // runs before this request, so it affects only lookups in later checks.
                    recordNewAppVersionSeen();
                    // The show is counted when Play confirms an update, before startUpdateFlow
                    // runs, so it counts toward maxShowCount even if the flow is never launched.
                    recordDialogShown();
                    if (flowListener != null) {
                        logger.d("On app update available");
                        flowListener.onUpdateAvailable();
                    }
                } else {
                    MailAppUpdateManager.this.appUpdateInfo = null;
                }
                if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                    onUpdateDownloaded();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                logger.e("getAppUpdateInfo failed !\n" + e);
            }
        });
        return appUpdateInfoTask;
    }

    /**
     * Asks Play to install the already-downloaded update. Success and failure each send analytics,
     * and a failure is also sent to the asserter with its message and the version code.
     */
    private Task<Void> completeUpdate() {
        logger.d("Update completion requested...");
        Task<Void> completeUpdateTask = playUpdateManager.completeUpdate();
        completeUpdateTask.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                logger.d("complete update success !");
                MailAppDependencies.analytics(getContext()).sendAnalyticOnInstallationAppSuccess(getRuleName(), getDialogCount());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                logger.e("complete update failed !\n" + e);
                MailAppDependencies.analytics(getContext()).sendAnalyticOnInstallationAppFailure(getRuleName(), getDialogCount());
                Assertions.getAsserter(getContext(), "InAppUpdatesFailure").reportError("Update version failed", e, Descriptions.combine(
                        Descriptions.text("Message: " + e.getMessage()),
                        Descriptions.text("Version: " + getCurrentVersionCode())));

            }
        });
        return completeUpdateTask;
    }

    private boolean shouldShowUpdateDialog() {
        // With a max show count of 3 the dialog is shown at most three times. The interval check
        // passes when the last show was at least showIntervalDays ago; a stored time of 0 always
        // passes.
        boolean result = currentRule != null
                && getDialogCount() < currentRule.getMaxShowCount()
                && System.currentTimeMillis() - TimeUnit.DAYS.toMillis(currentRule.getShowIntervalDays()) >= getLastDialogTime();
        return result;
    }

    private boolean isUpdateNotAvailable() {
        // Returns false while no info has been fetched, so a first check goes on to the rule
        // lookup.
        return appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /**
     * A non-empty saved flow name counts as in progress even without update info, so the state
     * outlives the manager instance.
     */
    public boolean isUpdateInProgress() {
        return !TextUtils.isEmpty(getSavedUpdateFlow()) ||
                (appUpdateInfo != null && appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS);
    }

    @Override
    public void startUpdateFlow(Activity activity) {
        // appUpdateInfo is set only by a successful info request reporting an update, so calling
        // this before that answer only logs.
        if (appUpdateInfo == null) {
            logger.e("Missing intent to start the flow!");
            return;
        }
        if (currentRule != null) {
            try {
                logger.d("Starting update flow...");
                MailAppDependencies.analytics(getContext()).sendAnalyticAppUpdateDialogShown(getRuleName(), getDialogCount());
                // The rule's flow type selects Play's immediate or flexible mode, and the request
                // code identifies the result when it returns to the activity.
                playUpdateManager.startUpdateFlowForResult(appUpdateInfo, getUpdateMode(currentRule.getFlowType()), activity, RequestCode.APP_UPDATE_TRIGGERED.id());
            } catch (IntentSender.SendIntentException e) {
                logger.e("Sending pending intent failed :" + e);
            }
        } else {
            logger.e("UpdateRule is null object");
        }
    }

    @Override
    public void checkForUpdates() {
        // The checks run in order and each returns early: the config flag, a pending update, a
        // known absence of updates, the rule lookup, then the show limits.
        if (!ConfigurationRepository.from(getContext()).getConfiguration().getAppUpdateConfig().isEnabled()) {
            logger.d("Application update is disabled");
            return;
        }
        // A pending update only needs its install state watched, so no rule or show-limit checks
        // run.
        if (isUpdateInProgress()) {
            logger.d("Application updating");
            if (installStateListener == null) {
                installStateListener = createInstallStateListener();
            }
            playUpdateManager.registerListener(installStateListener);
            return;
        }
        if (isUpdateNotAvailable()) {
            logger.d("Update not available");
            return;
        }
        // The rule is looked up once per manager. A rule found earlier is reused even if the
        // version code or sighting time has changed.
        if (currentRule == null) {
            currentRule = ruleSearcher.findRule(getCurrentVersionCode(), getNewAppVersionTime());
        }
        if (currentRule == null) {
            logger.d("Rule for application update not found");
            return;
        }
        if (!shouldShowUpdateDialog()) {
            logger.d("No update application info required");
            return;
        }
        // IMMEDIATE only fetches the info, and the flow is launched later through startUpdateFlow.
        // Every other flow type also watches install state so the download is noticed.
        switch (currentRule.getFlowType()) {
            case IMMEDIATE:
                startImmediateUpdate();
                break;
            default:
                registerInstallListener();
                break;
        }
    }

    private void logUpdateInfo(@NonNull AppUpdateInfo appUpdateInfo) {
        String message = String.format("Package Name: %s%nCurrent version code: %s%nAvailable version code: %s%nUpdate availability: %s%nCurrent install status: %s%n",
                appUpdateInfo.packageName(), getCurrentVersionCode(), appUpdateInfo.availableVersionCode(), getUpdateAvailabilityName(appUpdateInfo.updateAvailability()), getInstallStatusName(appUpdateInfo.installStatus()));
        logger.d(message);
    }

    @Override
    public void onReinstallStarted() {
        // The visibility listener is removed before completing, so further background events do
        // not repeat the install request.
        MailAppDependencies.analytics(getContext()).sendAnalyticStartReinstallApp(getRuleName(), getDialogCount());
        unregisterVisibilityListener();
        completeUpdate();
    }

    @Override
    public void onResume() {
        // Install-state callbacks stop on resume. If an update is pending, completion is left to
        // the next move to the background.
        if (installStateListener != null) {
            playUpdateManager.unregisterListener(installStateListener);
        }
        if (isUpdateInProgress()) {
            registerVisibilityListener();
        }
    }

    @Override
    public void setFlowListener(@Nullable AppUpdateFlowListener listener) {
        flowListener = listener;
    }

    /**
     * Reached from the info answer or from the install-state callback. Without a rule, the
     * listener is told FLEXIBLE_ACCEPT.
     */
    private void onUpdateDownloaded() {
        MailAppDependencies.analytics(getContext()).sendAnalyticOnNewVersionDownloaded(getRuleName(), getDialogCount());
        registerVisibilityListener();
        if (flowListener != null) {
            logger.d("On new version downloaded");
            flowListener.onNewVersionDownloaded(currentRule != null ? currentRule.getFlowType() : AppUpdateFlowType.FLEXIBLE_ACCEPT);
        }
    }

    private void registerInstallListener() {
        // One listener for the manager's life, as on the in-progress path, so each download is
        // reported once.
        if (installStateListener == null) {
            installStateListener = createInstallStateListener();
        }
        playUpdateManager.registerListener(installStateListener);
        // The info request also catches a download that finished before the listener was added,
        // through its DOWNLOADED check.
        requestUpdateInfo();
    }

    private void registerVisibilityListener() {
        // The handler comes from the locator on each call. The listener instance is reused so
        // unregisterVisibilityListener removes the same object.
        final ActivityLifecycleHandler lifecycleHandler = Locator.from(getContext()).locate(ActivityLifecycleHandler.class);
        if (visibilityListener == null) {
            visibilityListener = createVisibilityListener();
        }
        lifecycleHandler.addAppVisibilityListener(visibilityListener);
    }

    private void unregisterVisibilityListener() {
        final ActivityLifecycleHandler lifecycleHandler = Locator.from(getContext()).locate(ActivityLifecycleHandler.class);
        lifecycleHandler.removeAppVisibilityListener(visibilityListener);
        visibilityListener = null;
    }

    private StackedActivityLifecycleHandler.AppVisibilityListener createVisibilityListener() {
        return new StackedActivityLifecycleHandler.AppVisibilityListener() {
            @Override
            public void onForeground(Activity activity) {
            }

            @Override
            public void onBackground(Activity activity) {
                // Going to the background after a download sends its own event, then runs
                // onReinstallStarted, which installs the update.
                MailAppDependencies.analytics(getContext()).sendAnalyticBackgroundReinstallApp(getRuleName(), getDialogCount());
                onReinstallStarted();
            }
        };
    }

    private InstallStateUpdatedListener createInstallStateListener() {
        return new InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState installState) {
                logger.d("State : " + getInstallStatusName(installState.installStatus()) + " error code : " + installState.installErrorCode());
                // Other statuses are only logged.
                if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                    onUpdateDownloaded();
                }
            }
        };
    }

    /**
     * An immediate update needs only the info, which startUpdateFlow then hands to Play.
     */
    private void startImmediateUpdate() {
        requestUpdateInfo();
    }

    /**
     * Every flow type except IMMEDIATE, FLEXIBLE_ACCEPT included, maps to Play's flexible mode.
     */
    private int getUpdateMode(AppUpdateFlowType type) {
        switch (type) {
            case IMMEDIATE:
                return AppUpdateType.IMMEDIATE;
            default:
                return AppUpdateType.FLEXIBLE;
        }
    }

    /**
     * Gives readable names for log output, and unrecognised codes give UNKNOWN.
     */
    private String getInstallStatusName(@InstallStatus int installStatus) {
        switch (installStatus) {
            case InstallStatus.PENDING:
                return "PENDING";
            case InstallStatus.DOWNLOADING:
                return "DOWNLOADING";
            case InstallStatus.CANCELED:
                return "CANCELED";
            case InstallStatus.DOWNLOADED:
                return "DOWNLOADED";
            case InstallStatus.FAILED:
                return "FAILED";
            case InstallStatus.INSTALLED:
                return "INSTALLED";
            case InstallStatus.INSTALLING:
                return "INSTALLING";
            case InstallStatus.REQUIRES_UI_INTENT:
                return "REQUIRES_UI_INTENT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Does the same for availability codes, falling back to UNKNOWN.
     */
    private String getUpdateAvailabilityName(@UpdateAvailability int updateAvailability) {
        switch (updateAvailability) {
            case UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS:
                return "DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS";
            case UpdateAvailability.UPDATE_AVAILABLE:
                return "UPDATE_AVAILABLE";
            case UpdateAvailability.UPDATE_NOT_AVAILABLE:
                return "UPDATE_NOT_AVAILABLE";
            default:
                return "UNKNOWN";
        }
    }

}
