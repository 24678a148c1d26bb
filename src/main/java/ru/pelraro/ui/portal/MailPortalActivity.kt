/*
 * Hosts the mail list inside a portal shell that switches between app fragments, and connects the
 * many mail-screen callback interfaces to small delegate objects. onCreate builds the access
 * presenter and the drawer, account, error and toolbar delegates before calling super.onCreate,
 * then creates the presenter and bottom toolbar. Most interface methods just forward to those
 * delegates. A tab-adapter listener tracks the attached MailsFragment, and while it is set it gets
 * snackbars, undo intents and back presses first. Access checks run on a fresh create and on each
 * new intent. Activity results are split between snackbar handling, permission and certificate
 * results, and the superclass.
 */
package ru.pelraro.ui.portal

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.my.mail.R

import dagger.Lazy
import dagger.hilt.android.AndroidEntryPoint

import java.lang.ref.WeakReference

import javax.inject.Inject

import ru.pelraro.MailApplication
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.appmetricstracker.api.AppMetricsTracker
import ru.pelraro.config.translations.DynamicStringsFactoryInstaller
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MailboxProfile
import ru.pelraro.interactor.InteractorFactoryCreator
import ru.pelraro.logic.consent.ConsentManager
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.AuthDialogInvoker
import ru.pelraro.logic.content.CompositeAccessProcessor
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.MailboxProfileResourceObserver
import ru.pelraro.logic.content.OnMailItemSelectedListener
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.SimpleAccessor
import ru.pelraro.logic.content.impl.ActionBuilderImpl
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.design.Background
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.logic.design.ThemeLoaderListener
import ru.pelraro.logic.profile.AuthOperationExecutor
import ru.pelraro.logic.search.SearchConfig
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.march.interactor.InteractorObtainers
import ru.pelraro.march.internal.storage.DependencyObtainer
import ru.pelraro.march.internal.storage.DependencyStorageObtainer
import ru.pelraro.march.viewmodel.createViewModelObtainer
import ru.pelraro.portal.kit.apphost.InternalAppHost
import ru.pelraro.portal.kit.backdrop.BackDropDelegate
import ru.pelraro.portal.kit.single.SingleMailAppActivity
import ru.pelraro.portal.kit.theme.ThemeBean
import ru.pelraro.presenter.PresenterFactoryCreator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.AccountCanceledListener
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.ActivityCallback
import ru.pelraro.ui.BackDropDelegateResolver
import ru.pelraro.ui.BaseMailActivity
import ru.pelraro.ui.BundleAnalyzer
import ru.pelraro.ui.CoordinatorLayoutResolver
import ru.pelraro.ui.CustomToolbar
import ru.pelraro.ui.EditModeListener
import ru.pelraro.ui.EditModeTutorialListener
import ru.pelraro.ui.EditModeTutorialResolver
import ru.pelraro.ui.FadeListener
import ru.pelraro.ui.FoldersFragmentListener
import ru.pelraro.ui.MailsFragmentListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SetTagInterface
import ru.pelraro.ui.ToolbarAnimatorFactory
import ru.pelraro.ui.auth.universal.vkidbindpromo.implementations.EmailBinderPromoDelegate
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.EmailBinder
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo
import ru.pelraro.ui.base.AccessPresenter
import ru.pelraro.ui.base.BaseErrorResolver
import ru.pelraro.ui.base.BaseViewImpl
import ru.pelraro.ui.bottomsheet.StatusBarIconManager
import ru.pelraro.ui.bottomsheet.StatusBarIconManagerResolver
import ru.pelraro.ui.calendar.CalendarIntentHandler
import ru.pelraro.ui.dialogs.PrivacyAgreementChangedDialog
import ru.pelraro.ui.dialogs.ResultReceiverDialog
import ru.pelraro.ui.dialogs.UpdateCredentialsDialog
import ru.pelraro.ui.fragments.InteractorAccessor
import ru.pelraro.ui.fragments.mailbox.AccessorHolder
import ru.pelraro.ui.fragments.mailbox.AccountsDrawer
import ru.pelraro.ui.fragments.mailbox.FoldersDrawer
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.fragments.mailbox.MailsFragment
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.ToolbarConfigurationResolver
import ru.pelraro.ui.fragments.mailbox.newactions.NewActionsDrawer
import ru.pelraro.ui.fragments.tutorial.editmode.EditModeTutorialProvider
import ru.pelraro.ui.fragments.view.statusbar.SlideStackStatusBar
import ru.pelraro.ui.fragments.view.statusbar.StatusBarConfigurator
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManager
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerFactory
import ru.pelraro.ui.fragments.view.toolbar.base.ToolbarManagerResolver
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBar
import ru.pelraro.ui.fragments.view.toolbar.bottom.BottomToolBarFactory
import ru.pelraro.ui.fragments.view.toolbar.theme.PortalToolbarConfiguration
import ru.pelraro.ui.fragments.view.toolbar.theme.ThemeToolbarConfiguration
import ru.pelraro.ui.navigation.DrawerDelegate
import ru.pelraro.ui.portal.presenter.MailPortalPresenter
import ru.pelraro.ui.snackbar.MailSnackbarUpdaterImpl
import ru.pelraro.uikit.animation.ToolBarAnimator
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.ChangeAccessibilityActivity
import ru.pelraro.util.DarkThemeStateHandler
import ru.pelraro.util.DarkThemeUtils
import ru.pelraro.util.SnackbarParamsProviderImpl
import ru.pelraro.util.analytics.AppMetricsTrackerUtils
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.push.AckPushProxyHandler
import ru.pelraro.util.push.ack.AckPushHandler
import ru.pelraro.utils.AccessibilityUtils
import ru.pelraro.utils.CastUtils
import ru.pelraro.utils.Locator
import ru.pelraro.utils.analytics.SessionTracker
import ru.pelraro.utils.lifecycle.OnTopStateListener
import ru.pelraro.utils.safeutils.WebViewUpdateDialogCreator
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager

@AndroidEntryPoint
@LogConfig(logTag = "MailPortalActivity")
class MailPortalActivity : Hilt_MailPortalActivity(), ToolbarConfigurationResolver, AccessorHolder, BaseErrorResolver, ResultReceiverDialog.DialogResultReceiver, MailsFragmentListener,
    EditModeTutorialResolver, NavDrawerResolver, AccountSelectionListener, FadeListener, ToolbarManagerResolver, CoordinatorLayoutResolver, BackDropDelegateResolver,
    SetTagInterface, ToolbarAnimatorFactory, AccessibilityErrorDelegateProvider, OnMailItemSelectedListener, FoldersFragmentListener, BottomBarUpdater,
    AccountCanceledListener, AuthDialogInvoker, PortalHostProvider, ToolbarUpdater, EditModeListener, SnackbarUpdater, DataManager.LogoutLastAccountListener, StatusBarIconManagerResolver,
    ThemeLoaderListener, DataManager.LogoutAccountAsyncListener, OnTopStateListener, MailPortalPresenter.View, VKIDBindPromo.EmailBinderHolder, ChangeAccessibilityActivity {

    /**
     * Built on first use, so the provider is only created when a snackbar needs its parameters,
     * such as the childbox-password one in handleSnackbarResult.
     */
    private val snackbarParamsProvider: SnackbarParamsProviderImpl by lazy { SnackbarParamsProviderImpl(this) }
    @Inject
    lateinit var sslCertificatesManager: SSLCertificatesManager
    @Inject
    override lateinit var accessibilityViewManager: AccessibilityViewManager
    /**
     * Read in onStart through get(); opening is only tracked when that call yields a tracker.
     */
    @set:Inject
    lateinit var appMetricsTrackerProvider: Lazy<AppMetricsTracker>
    private lateinit var editModeTutorialListener: EditModeTutorialListener
    private lateinit var editModeTutorialProvider: EditModeTutorialProvider
    private lateinit var mailsFragmentListener: MailsFragmentListener
    private lateinit var drawerDelegate: DrawerDelegate
    /**
     * Handles account switching, the sign-in dialog outcome and its own saved state.
     * onSaveInstanceState writes that state, and onCreate hands it back through
     * savedInstanceState.
     */
    private lateinit var accountsSelectionListener: AccountSelectionDelegate
    private lateinit var navDrawerResolver: NavDrawerResolver
    private lateinit var errorResolver: BaseErrorResolver
    private lateinit var fadeListener: FadeListener
    private lateinit var innerScrollLListenerDelegate: ToolBarAnimator.InnerScrollListenerDelegate
    private lateinit var toolBarAnimator: ToolBarAnimator
    private lateinit var bottomToolbar: BottomToolBar
    /**
     * Assigned only by createSnackbarUpdater. activeSnackbarUpdater falls back to it when no mails
     * fragment is attached, so it must exist by then or the lateinit read throws.
     */
    private lateinit var snackbarUpdater: SnackbarUpdater
    /**
     * Holds the mail app adapter id. onAppChanged compares app ids against it to know when the
     * mail app is current, and setupToolbar registers the persistent toolbar under it.
     */
    private lateinit var uniqID: String
    /**
     * Null after any app fragment detaches. initToolbarManager creates one without a toolbar, and
     * setupToolbar replaces it with one bound to the inflated toolbar.
     */
    private var toolbarManager: ToolbarManager? = null
    private var toolbar: CustomToolbar? = null
    /**
     * A weak reference to this activity, passed to the theme manager on load and on update, so
     * this reference does not keep the activity strongly reachable.
     */
    private lateinit var themeLoaderListener: WeakReference<ThemeLoaderListener>
    private lateinit var designManager: DesignManager
    /**
     * Set when the tab host attaches or selects a MailsFragment and cleared when one detaches;
     * every use goes through a null check.
     */
    private var mailsFragment: MailsFragment? = null
    private lateinit var changeMailboxContextDelegate: ChangeMailboxContextDelegate
    private lateinit var darkThemeHandler: DarkThemeStateHandler
    private lateinit var emailBinderDelegate: EmailBinderPromoDelegate
    private lateinit var mailPortalPresenter: MailPortalPresenter
    private lateinit var bundleAnalyzer: BundleAnalyzer
    private lateinit var ackPushHandler: AckPushHandler
    @Inject
    lateinit var authOperationExecutor: AuthOperationExecutor
    @Inject
    lateinit var consentManager: ConsentManager

    private lateinit var toolbarConfiguration: ThemeToolbarConfiguration
    private lateinit var accessProcessorDelegate: AccessPresenter
    private lateinit var baseView: BaseViewImpl
    private lateinit var dataManager: CommonDataManager

    /**
     * Returns true when the superclass should also see the result. Payment codes (PLUS_ONE,
     * GOOGLE_PAY) go to the mails fragment first, then fall into the else branch and return true.
     * Base-permission and SSL-install results are consumed here and return false. Every path
     * passes the data to the fragment's undo handling. For example, GET_BASE_PERMISSIONS with
     * RESULT_OK reports true to the access presenter, then returns false.
     */
    private fun dispatchActivityResult(requestCode: RequestCode, resultCode: Int, data: Intent?): Boolean {
        if (isPaymentRequest(requestCode)) {
            mailsFragment?.handleActivityResult(requestCode, resultCode, data)
        }
        when (requestCode) {
            RequestCode.GET_BASE_PERMISSIONS -> {
                // The grant is judged only by the result code; any code other than RESULT_OK
                // counts as denied.
                accessProcessorDelegate.onPermissionsResult(resultCode == RESULT_OK)
            }
            RequestCode.INSTALL_SSL_CERTIFICATES -> {
                sslCertificatesManager.handleInstallResult(this, requestCode.id(), resultCode)
            }
            else -> {
                mailsFragment?.handleUndoIntent(data)
                return true
            }
        }
        mailsFragment?.handleUndoIntent(data)
        return false
    }

    /**
     * Acts only on RESULT_OK, and of those only SET_CHILDBOX_PASS_SUCCESS shows a snackbar;
     * dispatchActivityResult still sees every code afterwards.
     */
    private fun handleSnackbarResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            RequestCode.SET_CHILDBOX_PASS_SUCCESS -> activeSnackbarUpdater.showSnackbar(snackbarParamsProvider.getChildboxPasswordSetParams())
            else -> {
            }
        }
    }

    /**
     * Reaches the push transport through MailApplication; the cast assumes the application object
     * is of that class.
     */
    private fun syncPortalApps() {
        (application as MailApplication).pushComponent.pusherTransport.syncPortalAppsIfNeeded()
    }

    /**
     * Obtains the processor from dependency storage, keyed by its class, with the creator
     * supplying a new instance when one has to be built. onCreate shares the result between
     * BaseViewImpl and AccessPresenter.
     */
    private fun createCompositeAccessProcessor(): CompositeAccessProcessor {
        val creator = object : DependencyObtainer.Creator<CompositeAccessProcessor> {
            override fun create(): CompositeAccessProcessor {
                return CompositeAccessProcessor()
            }

        }
        return DependencyStorageObtainer.obtain(this, CompositeAccessProcessor::class.java, creator)
    }

    /**
     * Portal apps are synced each time the portal starts, after the base class has handled the
     * start.
     */
    override fun onPortalStart() {
        super.onPortalStart()
        syncPortalApps()
    }

    /**
     * The creator captures dataManager, so this must run after dataManager is set in onCreate, as
     * it does.
     */
    private fun obtainInteractorAccessor(): InteractorAccessor {
        return DependencyStorageObtainer.obtain(this, InteractorAccessor::class.java, object : DependencyObtainer.Creator<InteractorAccessor> {
            override fun create(): InteractorAccessor {
                return InteractorAccessor(dataManager)
            }

        })
    }

    /**
     * This and the mails-list methods below forward unchanged to the MailsFragmentListenerImpl
     * built in onCreate.
     */
    override fun onMessageRequested(event: MailViewFragment.GetMessageEvent) {
        mailsFragmentListener.onMessageRequested(event)
    }

    override fun getMailsListCount(): Int {
        return mailsFragmentListener.mailsListCount
    }

    override fun getMailsListMode(): Int {
        return mailsFragmentListener.mailsListMode
    }

    override fun refreshMailsList() {
        mailsFragmentListener.refreshMailsList()
    }

    override fun onMailsListStateChange() {
        mailsFragmentListener.onMailsListStateChange()
    }

    override fun onMailsListReady() {
        mailsFragmentListener.onMailsListReady()
    }

    override fun isMailsListEmpty(): Boolean {
        return mailsFragmentListener.isMailsListEmpty
    }

    override fun isMailsListEditing(): Boolean {
        return mailsFragmentListener.isMailsListEditing
    }

    /**
     * The activity takes no action when selection mode changes.
     */
    override fun onSelectionModeChanged(isEnabled: Boolean) {}

    override fun getEditModeTutorialListener(): EditModeTutorialListener {
        return editModeTutorialListener
    }

    override fun getEditModeTutorialProvider(): EditModeTutorialProvider {
        return editModeTutorialProvider
    }

    /**
     * Calls into the inner resolver, not back into this class's onNavDrawerToggle, so the two do
     * not loop.
     */
    fun showNavDrawer(isAnimated: Boolean) {
        navDrawerResolver.onNavDrawerToggle(isAnimated)
    }

    /**
     * The dialog carries SIGN_IN_DIALOG as its request code, which is how onDialogResult
     * recognises its result. commitAllowingStateLoss lets the add go ahead even after the state
     * has been saved.
     */
    override fun showSignInDialog(mailboxProfile: MailboxProfile?) {
        val dialog = UpdateCredentialsDialog.newInstance(this, mailboxProfile)
        dialog.setRequestCode(RequestCode.SIGN_IN_DIALOG)
        supportFragmentManager.beginTransaction().add(dialog, "SignIn").commitAllowingStateLoss()
    }

    override fun onAccountSwitch() {
        accountsSelectionListener.onAccountSwitch()
    }

    override fun closeNavDrawer() {
        navDrawerResolver.closeNavDrawer()
    }

    override fun closeDrawer(isAnimated: Boolean) {
        navDrawerResolver.closeDrawer(isAnimated)
    }

    override fun onFoldersHeaderClicked() {
        navDrawerResolver.onFoldersHeaderClicked()
    }

    override fun onNavDrawerToggle(isAnimated: Boolean) {
        showNavDrawer(isAnimated)
    }

    override fun onAccountAdded(mailboxProfile: MailboxProfile) {
        accountsSelectionListener.onAccountAdded(mailboxProfile)
    }

    override fun onProfileSelected(mailboxProfile: MailboxProfile) {
        accountsSelectionListener.onProfileSelected(mailboxProfile)
    }

    override fun getSimpleAccessor(): SimpleAccessor {
        return accessProcessorDelegate.getSimpleAccessor()
    }

    override fun onFadeStart() {
        fadeListener.onFadeStart()
    }

    override fun onFadeEnd() {
        fadeListener.onFadeEnd()
    }

    override fun getToolbarManager(): ToolbarManager? {
        return toolbarManager
    }

    /**
     * Looked up on every call; the result is null when the current layout has no such view.
     */
    override fun getCoordinatorLayout(): CoordinatorLayout? {
        return findViewById(R.id.coordinator_layout)
    }

    /**
     * Comes from the app host and may be null, as onFolderSelected allows for.
     */
    override fun getBackDropDelegate(): BackDropDelegate? {
        return getAppHost().getBackDropDelegate()
    }

    /**
     * Does nothing while no toolbar exists, for example after an app fragment detaches.
     */
    override fun setTag(tag: String?) {
        toolbar?.tag = tag
    }

    override fun getToolbarConfiguration(): ThemeToolbarConfiguration {
        return toolbarConfiguration
    }

    override fun getToolbarAnimator(): ToolBarAnimator {
        return toolBarAnimator
    }

    override fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate {
        return accessProcessorDelegate.getAccessibilityErrorDelegate()
    }

    override fun getDrawerDelegate(): DrawerDelegate {
        return drawerDelegate
    }

    /**
     * Selection changes of mail items need no action here.
     */
    override fun onMailItemSelectionChanged(
        selectedCount: Int,
        notificationDataSetPosition: Int,
        reason: OnMailItemSelectedListener.SelectionChangedReason,
        isNeedNotifyDataSetChanged: Boolean,
    ) {
    }

    /**
     * Closes the navigation drawer and collapses the backdrop, when the host has one. Only then
     * does it switch the data manager's active folder to the chosen id.
     */
    override fun onFolderSelected(folderId: Long) {
        closeNavDrawer()
        val backDropDelegate = getAppHost().getBackDropDelegate()
        backDropDelegate?.collapse()
        openFolder(folderId)
    }

    override fun showFoldersDrawer() {
        getAppHost().getNavigator().show(FoldersDrawer(), "folders_drawer")
    }

    override fun onFolderLoginCancelled(item: MailBoxFolder) {
        errorResolver.onFolderLoginCancelled(item)
    }

    override fun openDrawer(type: DrawerType) {
        bottomToolbar.openDrawer(type)
    }

    override fun setBottomBadgeCounter(count: Long) {
        bottomToolbar.setBadgeCounter(count)
    }

    override fun applyTheme(bean: ThemeBean) {
        getThemeController().applyTheme(bean)
    }

    override fun getOrientation(): Int {
        return resources.configuration.orientation
    }

    override fun getEmailBinder(): EmailBinder {
        return emailBinderDelegate
    }

    override fun getScrollListenerDelegate(): ToolBarAnimator.InnerScrollListenerDelegate {
        return innerScrollLListenerDelegate
    }

    fun clearSupportActionBar() {
        setSupportActionBar(null)
    }

    /**
     * Entering the top needs no work; leaving it pauses the access presenter.
     */
    override fun onEnterTop() {
    }

    override fun onLeaveTop() {
        accessProcessorDelegate.onPause()
    }

    protected override fun startSingleApp(appId: String) {
        startActivity(SingleMailAppActivity.createIntent(this, appId))
    }

    /**
     * When the last account logs out, the splash screen starts with that account's login and this
     * activity finishes. Otherwise the background is reloaded for the remaining accounts. A null
     * profile passes a null login.
     */
    override fun onLogout(
        currentProfile: MailboxProfile?,
        isLast: Boolean,
    ) {
        if (isLast) {
            SplashScreenActivity.start(this, currentProfile?.login)
            finish()
        } else {
            updateBackground()
        }
    }

    /**
     * runOnUiThread makes the refresh run on the main thread, whichever thread delivers this
     * callback.
     */
    override fun onLogoutCompleted() {
        runOnUiThread { refreshPortal(this) }
    }

    override fun setupBottomToolbar() {
        bottomToolbar.rebuild(this, navDrawerResolver, getAppHost())
    }

    /**
     * Inflates a fresh toolbar layout, makes it the support action bar and builds a ToolbarManager
     * bound to it. This replaces the toolbarless manager from initToolbarManager. The layout then
     * goes to the app host as the persistent toolbar for the mail app id, with an animator tied to
     * the action bar and to whether search is enabled. It runs when the mails fragment is
     * selected, when the mail app becomes current, and on recreateToolbar.
     */
    private fun setupToolbar() {
        val layout: View = View.inflate(this, R.layout.portal_mail_toolbar, null)
        toolbar = layout.findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar?.navigationIcon = null
        val factory = ToolbarManagerFactory()
        toolbarManager = factory.create(this, toolbarConfiguration, toolbar!!)
        // Long titles are shortened in the middle, keeping both ends visible.
        toolbar?.getTitleView()?.ellipsize = TextUtils.TruncateAt.MIDDLE
        toolbarManager!!.applyConfiguration()
        getAppHost().setPersistentToolbar(
            uniqID,
            layout,
            PortalToolbarThemeAnimator(supportActionBar!!, toolbarConfiguration, toolbarManager!!, SearchConfig.from(this).isEnabled())
        )
    }

    /**
     * Returns whatever the active updater reports, either the mails fragment or the fallback
     * updater.
     */
    override fun showSnackbar(params: SnackbarParams): Boolean {
        return activeSnackbarUpdater.showSnackbar(params)
    }

    fun showSnackbarParams(params: SnackbarParams) {
        activeSnackbarUpdater.showSnackbar(params)
    }

    override fun replaceSnackbar(oldParams: SnackbarParams, newParams: SnackbarParams) {
        activeSnackbarUpdater.replaceSnackbar(oldParams, newParams)
    }

    override fun recreateToolbar() {
        setupToolbar()
    }

    override fun setContentImportantForAccessibility(mode: Int) {
        // Looks up the coordinator inside the portal content container and does nothing if either
        // view is missing.
        findViewById<View>(R.id.portal_content_container)?.findViewById<View>(R.id.coordinator_layout)
            ?.importantForAccessibility = mode
    }

    override fun showError() {
        errorResolver.showError()
    }

    override fun showFolderError(folderToError: MailBoxFolder?) {
        errorResolver.showFolderError(folderToError)
    }

    override fun showPermissionError(permissions: MutableList<Permission>?) {
        errorResolver.showPermissionError(permissions)
    }

    override fun showMessage(message: String) {
        val params = SnackbarParams().setMessage(message, SnackbarParams.TextAlignment.CENTER)
        activeSnackbarUpdater.showSnackbar(params)
    }

    override fun showActionsDrawer() {
        getAppHost().getNavigator().show(NewActionsDrawer(), "actions_drawer")
    }

    override fun showAccountsDrawer() {
        getAppHost().getNavigator().show(AccountsDrawer(), "account_drawer")
    }

    /**
     * The cast to a nullable type means nothing happens when no accounts drawer is shown under
     * that tag.
     */
    override fun refreshAccountsDrawer() {
        (getAppHost().getNavigator().findFragment("account_drawer") as AccountsDrawer?)?.refresh()
    }

    override fun setMailAppVisible(visible: Boolean) {
        // Uses the same string resource as uniqID, so it targets the mail app itself.
        val id = getString(R.string.mail_app_adapter_id)
        getAppHost().setAppVisible(id, visible)
    }

    /**
     * Also stores the updater, which activeSnackbarUpdater uses whenever no mails fragment is
     * attached.
     */
    override fun createSnackbarUpdater(): SnackbarUpdater {
        val layout = findViewById<CoordinatorLayout>(R.id.coordinator_layout)
        snackbarUpdater = MailSnackbarUpdaterImpl(layout, layoutInflater, this, R.id.coordinator_bottom_app_bar)
        return snackbarUpdater
    }

    /**
     * Undo data is passed on for every dialog result. Sign-in results are ignored while an account
     * selection is in progress. Otherwise RESULT_OK reads the chosen action from the extra and any
     * other code reports a cancel. Both outcomes end by telling the delegate the dialog closed.
     */
    override fun onDialogResult(requestCode: RequestCode?, resultCode: Int, data: Intent?) {
        mailsFragment?.handleUndoIntent(data)
        if (requestCode == RequestCode.SIGN_IN_DIALOG && !accountsSelectionListener.isInProgress()) {
            if (resultCode == RESULT_OK) {
                // A RESULT_OK from the sign-in dialog must carry data; the action inside it may be
                // absent and is then passed on as null.
                val action = data!!.getSerializableExtra("extra_item_click_action") as UpdateCredentialsDialog.UpdateCredentialsActions?
                accountsSelectionListener.onUpdateCredentialsAction(action)
            } else {
                accountsSelectionListener.onUpdateCredentialsCancelled()
            }

            accountsSelectionListener.onSignInDialogClosed()
        }
    }

    override fun showWebViewUpdateDialog() {
        Locator.from(this).locate(WebViewUpdateDialogCreator::class.java).show(this)
    }

    // The mails fragment shows snackbars itself while it is attached
    private val activeSnackbarUpdater: SnackbarUpdater
        /**
         * The fallback needs createSnackbarUpdater to have run, since snackbarUpdater is a
         * lateinit field.
         */
        private get() = if (mailsFragment != null) mailsFragment!! else snackbarUpdater

    private fun isPaymentRequest(requestCode: RequestCode): Boolean {
        return requestCode == RequestCode.PLUS_ONE || requestCode == RequestCode.GOOGLE_PAY
    }

    /**
     * The raw code is mapped through RequestCode.from before any handling. Snackbar handling runs
     * first, then dispatch decides whether the raw code still reaches super.
     */
    override fun onActivityResult(requestCodeMaybeUnregistered: Int, resultCode: Int, data: Intent?) {
        val requestCode = RequestCode.from(requestCodeMaybeUnregistered)
        handleSnackbarResult(requestCode, resultCode, data)
        if (dispatchActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCodeMaybeUnregistered, resultCode, data)
        }
    }

    /**
     * Back handling goes in order: the visible mails fragment's own handler, then leaving a nested
     * folder for root folder id 0, then the bottom toolbar, then the default. For example, in
     * folder 5 with the fragment declining, back opens folder 0 and stops. A second back, now in
     * the root, reaches the bottom toolbar.
     */
    override fun onBackPressed() {
        val fragment = mailsFragment
        if (fragment != null && fragment.isVisible) {
            if (fragment.onBackPressed()) {
                return
            }
            if (!isInRootFolder()) {
                openFolder(0L)
                return
            }
        }
        if (bottomToolbar.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Most fields are set before super.onCreate, so whatever the base class calls during its own
     * creation finds the delegates in place. getSimpleAccessor reads accessProcessorDelegate, so
     * AccessPresenter must be built before AccountSelectionDelegate. The presenter and bottom
     * toolbar are made after super. Access is requested only on a fresh start; after a restore,
     * state comes back through savedInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        SessionTracker.getInstance(applicationContext).startSession()
        PerformanceMonitor.from(applicationContext).getMailsListTimer().start()
        PerformanceMonitor.from(applicationContext).getActivityStartTimer().start()
        DarkThemeUtils.applyDarkTheme(this)
        DynamicStringsFactoryInstaller.install(this)
        darkThemeHandler = DarkThemeStateHandler(this)
        toolbarConfiguration = PortalToolbarConfiguration(this)
        uniqID = getString(R.string.mail_app_adapter_id)
        dataManager = CommonDataManager.getInstance(applicationContext)
        val processor = createCompositeAccessProcessor()
        val accessor = obtainInteractorAccessor()
        baseView = BaseViewImpl(this, processor, dataManager, this)
        accessProcessorDelegate = AccessPresenter(processor, accessor, baseView)
        editModeTutorialListener = EmptyEditModeTutorialListener()
        editModeTutorialProvider = EmptyEditModeTutorialProvider()
        mailsFragmentListener = MailsFragmentListenerImpl(this, accessProcessorDelegate)
        drawerDelegate = DrawerDelegateImpl(getAppHost().getNavigator())
        // The cast holds because drawerDelegate was just built as a DrawerDelegateImpl.
        navDrawerResolver = NavDrawerResolverImpl(drawerDelegate as DrawerDelegateImpl, getAppHost().getNavigator())
        accountsSelectionListener = AccountSelectionDelegate(this, this, this, getSimpleAccessor(), getBottomSheetNavigator(), savedInstanceState)
        errorResolver = ErrorResolverImpl(this)
        fadeListener = PortalFadeDelegate(this)
        innerScrollLListenerDelegate = EmptyInnerScrollLListenerDelegate()
        toolBarAnimator = EmptyToolbarAnimator()
        designManager = Locator.from(this).locate(DesignManager::class.java) as DesignManager
        themeLoaderListener = WeakReference(CastUtils.cast(this, ThemeLoaderListener::class.java))
        // Registered here and removed in onDestroy; this listener keeps mailsFragment, toolbar and
        // toolbarManager in step with the tab host.
        getAppHost().addTabAppAdapterChangedListener(appListener)
        changeMailboxContextDelegate = ChangeMailboxContextDelegate(this, dataManager)
        bundleAnalyzer = BundleAnalyzer(this)
        ackPushHandler = AckPushProxyHandler(this)
        // The launching intent is checked for an ack push before super.onCreate; onNewIntent does
        // the same for later intents.
        ackPushHandler.handleAckPushIntent(intent)
        super.onCreate(savedInstanceState)
        log.d("On create; saveInstanceState = $savedInstanceState ; Intent = $intent")
        val interactorFactory = InteractorFactoryCreator.create(
            this,
            InteractorObtainers.from(this),
            getInteractorAccessor()
        )
        val presenterFactory = PresenterFactoryCreator.create(
            this,
            interactorFactory
        )
        mailPortalPresenter = presenterFactory.createMailPortalPresenter(accessProcessorDelegate.getAccessibilityErrorDelegate(), this)
        bottomToolbar =
            BottomToolBarFactory(this).create(accountsSelectionListener, fadeListener, presenterFactory, drawerDelegate, this)
        // This may be null if the layout has no coordinator; the resolver passed to the bottom
        // toolbar returns that value unchanged.
        val coordinatorLayout: CoordinatorLayout? = findViewById(R.id.coordinator_layout)
        // Calendar intents are handled on create with the saved state, and again in onNewIntent
        // without it.
        CalendarIntentHandler(this, dataManager, MailAppDependencies.analytics(this)).handleIntent(intent, savedInstanceState)
        initToolbarManager()
        initStatusBar(savedInstanceState)
        designManager = Locator.from(this).locate(DesignManager::class.java) as DesignManager
        bottomToolbar.setBottomBar(getBottomBar())
        bottomToolbar.setup(
            this,
            navDrawerResolver,
            object : CoordinatorLayoutResolver {
                override fun getCoordinatorLayout(): CoordinatorLayout? {
                    return coordinatorLayout
                }

            },
            savedInstanceState,
            getAppHost()
        )
        // Theme results come back to this activity through the weak ThemeLoaderListener reference.
        designManager
            .getThemeManager()
            .loadTheme(Background.DEFAULT, themeLoaderListener)
        ActivityCallback.Companion.register(this)
        if (savedInstanceState == null) {
            requestAccess()
        }
        // Built last, so getEmailBinder must not be called before onCreate returns, or the
        // lateinit read throws.
        emailBinderDelegate = EmailBinderPromoDelegate(this, createViewModelObtainer(this))
    }

    /**
     * Tears down the delegates that onCreate built and unregisters the tab listener added there.
     */
    override fun onDestroy() {
        super.onDestroy()
        accessProcessorDelegate.onDestroy()
        bottomToolbar.onDestroy()
        accountsSelectionListener.onDestroy()
        getAppHost().removeTabAppAdapterChangedListener(appListener)
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        log.d("On new intent : $newIntent")
        ackPushHandler.handleAckPushIntent(newIntent)
        // Only intents with the undo extra reach the mails fragment, and only while one is
        // attached.
        if (newIntent.hasExtra("extra_undo")) {
            val undoHandlerFragment = getUndoHandlerFragment()
            undoHandlerFragment?.handleUndoIntent(newIntent)
        }
        CalendarIntentHandler(this, dataManager, MailAppDependencies.analytics(this)).handleIntent(newIntent)
        // Every new intent reruns the access checks, not only the first launch.
        requestAccess()
    }

    override fun onPause() {
        accessProcessorDelegate.onPause()
        // Pairs with the registration in onResume, so profile changes are followed only while
        // resumed.
        dataManager.unregisterProfileObserver(mailboxProfileObserver)
        // The same check guards attach in onResume; if accessibility is toggled between
        // the two calls, attach and detach can end up unmatched.
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            accessibilityViewManager.detach(this)
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        accessProcessorDelegate.onPause()
        BaseMailActivity.applyProtectionSettings(this)
        accessProcessorDelegate.onResume()
        darkThemeHandler.update()
        // While resumed, profile changes reload the background through mailboxProfileObserver.
        dataManager.registerProfileObserver(mailboxProfileObserver)
        updateBackground()
        bottomToolbar.onResume()
        PerformanceMonitor.from(applicationContext).getActivityStartTimer().stop()
        // The tag names the caller; the dialog is shown only if the consent manager runs this
        // callback and the dialog itself decides it is needed.
        consentManager.checkPrivacyAgreement("MailPortalActivity") {
            PrivacyAgreementChangedDialog.showIfNeeded(supportFragmentManager)
        }
        if (AccessibilityUtils.isAccessibilityEnabled(this)) {
            accessibilityViewManager.attach(this)
        }
    }

    /**
     * The bottom toolbar and account selection write their state here; onCreate passes it back to
     * both through savedInstanceState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bottomToolbar.saveState(outState)
        accountsSelectionListener.saveState(outState)
        bundleAnalyzer.analyze(outState)
    }

    /**
     * Creates a manager with no toolbar yet and attaches it to this activity; setupToolbar later
     * replaces it once a real toolbar exists.
     */
    private fun initToolbarManager() {
        val factory = ToolbarManagerFactory()
        toolbarManager = factory.create(this, toolbarConfiguration, null)
        toolbarManager?.attach(this)
    }

    /**
     * The default status bar is configured only on a fresh start, not when restoring.
     */
    private fun initStatusBar(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            StatusBarConfigurator.configure(this, SlideStackStatusBar.DEFAULT)
        }
    }

    override fun onStart() {
        super.onStart()
        val tracker = appMetricsTrackerProvider.get()
        if (tracker != null) {
            AppMetricsTrackerUtils.trackOpenFromStart(
                "portal_open_mails_list_from_start",
                tracker,
                dataManager,
                this
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // Each stop of this activity is reported to analytics after the base class has stopped.
        MailAppDependencies.analytics(this).sendOnStopMailPortalActivity()
    }

    override fun getStatusBarIconManager(): StatusBarIconManager {
        return obtainStatusBarIconManager()
    }

    /**
     * The accessor runs the callback with a holder, and performAccessChecks uses that holder to
     * run the action checks and then apply the mailbox context.
     */
    private fun requestAccess() {
        getSimpleAccessor().access { holder ->
            performAccessChecks(this, holder)
        }
    }

    override fun resetAccess() {
        accessProcessorDelegate.resetAccess()
    }

    /**
     * Nothing happens when access is cancelled.
     */
    override fun onAccessCancelled() {
    }

    /**
     * Folder id 0 is treated as the root folder, here and in onBackPressed.
     */
    private fun isInRootFolder(): Boolean {
        return dataManager.activeContext.folderId == 0L
    }

    /**
     * Changes the folder only by setting the data manager's folder id; no fragment navigation
     * happens here.
     */
    private fun openFolder(id: Long) {
        dataManager.setFolderId(id)
    }

    /**
     * onResume, profile changes and non-final logouts all reload the default background through
     * this.
     */
    private fun updateBackground() {
        designManager.getThemeManager().updateTheme(Background.DEFAULT, themeLoaderListener)
    }

    fun setCurrentFolder(folder: MailBoxFolder?) {
        accessProcessorDelegate.setCurrentFolder(folder)
    }

    /**
     * Registered in onResume and unregistered in onPause, so each profile change seen while
     * resumed reloads the background.
     */
    private val mailboxProfileObserver: MailboxProfileResourceObserver =
        object : MailboxProfileResourceObserver() {
            override fun onChanged() {
                super.onChanged()
                updateBackground()
            }
        }

    private fun getUndoHandlerFragment(): MailsFragment? {
        return mailsFragment
    }

    /**
     * Attaching a MailsFragment records it and clears the support action bar. Selecting it builds
     * the toolbar and tells the fragment it is shown. Any detach drops the toolbar and its
     * manager, but clears mailsFragment only when the detached fragment is a MailsFragment.
     */
    private val appListener: InternalAppHost.TabAppAdapterChangedListener = object : InternalAppHost.TabAppAdapterChangedListener {
        override fun onAppFragmentSelected(appId: String, fragment: Fragment) {
            if (fragment is MailsFragment) {
                mailsFragment = fragment
                setupToolbar()
                fragment.onShown(null)
            }
            // The bottom bar is shown for whichever app fragment is selected.
            getBottomBar().show()
        }

        override fun onAppFragmentAttached(appId: String, fragment: Fragment) {
            if (fragment is MailsFragment) {
                mailsFragment = fragment
                clearSupportActionBar()
            }
        }

        override fun onAppFragmentDetached(appId: String, fragment: Fragment) {
            if (fragment is MailsFragment) {
                mailsFragment = null
            }
            toolbar = null
            toolbarManager = null
        }

        // Rebuilds the toolbar only when the current app is the mail app itself.
        override fun onAppChanged(appId: String) {
            if (uniqID == appId) {
                setupToolbar()
            }
        }
    }

    companion object {
        private val log = Log.getLog(MailPortalActivity::class.java)
        /**
         * The checks run with the access callback first, and the mailbox context is applied only
         * after them.
         */
        private fun performAccessChecks(activity: MailPortalActivity, callbackHolder: AccessCallBackHolder) {
            ActionBuilderImpl(activity, activity.dataManager)
                .withAccessCallBack(callbackHolder)
                .performChecks()
            activity.changeMailboxContextDelegate.applyContext()
        }

        private fun refreshPortal(activity: MailPortalActivity) {
            activity.updateBackground()
        }
    }

    /**
     * This and the next two access queries forward to AccessPresenter.
     */
    override fun isAccessGranted(): Boolean {
        return accessProcessorDelegate.isAccessGranted()
    }

    override fun hasPendingAccess(): Boolean {
        return accessProcessorDelegate.hasPendingAccess()
    }

    override fun getInteractorAccessor(): InteractorAccessor {
        return accessProcessorDelegate.getInteractorAccessor()
    }

    /**
     * Exposes the shared CommonDataManager typed as the DataManager interface.
     */
    fun getDataManager(): DataManager {
        return dataManager
    }
}
