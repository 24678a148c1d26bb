/*
 * Drives a mail list screen. It binds the RecyclerView found inside the swipe-refresh layout to a
 * chain of adapters. It listens to the channels of an items-list interactor that a subclass
 * supplies, and turns each emitted state into a view change: decorations, empty or plate state,
 * refresh spinner, ads notice or action bar folder. Subclasses supply the interactor, the list
 * params and the empty state delegate. A setUp method must run before drawer or adapter state
 * arrives and before destroy, because both touch lateinit adapters. destroy undoes the receiver,
 * decoration and listener registrations and sends later refresh callbacks to a stub.
 */
package ru.pelraro.logic.folders

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.my.mail.R
import java.io.Serializable
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.data.entities.MetaThread
import ru.pelraro.logic.cmd.MarkOperation
import ru.pelraro.logic.content.AccessCallBackHolder
import ru.pelraro.logic.content.AccessibilityErrorDelegate
import ru.pelraro.logic.content.AccessibilityErrorDelegateProvider
import ru.pelraro.logic.content.MailListItem
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.folders.interactor.ItemHeaderInfoBuilder
import ru.pelraro.logic.folders.interactor.ItemsListInteractor
import ru.pelraro.logic.folders.interactor.ItemsListParams
import ru.pelraro.logic.folders.interactor.MailItemActionsInteractor
import ru.pelraro.logic.folders.interactor.SelectionEvent
import ru.pelraro.logic.header.HeaderInfo
import ru.pelraro.logic.navigation.Navigator
import ru.pelraro.logic.usecase.ActionBarState
import ru.pelraro.logic.usecase.AdapterState
import ru.pelraro.logic.usecase.RefreshResult
import ru.pelraro.logic.usecase.StateForAds
import ru.pelraro.portal.plate.PlateScrollTracker
import ru.pelraro.portal.plate.PlateState
import ru.pelraro.portal.plate.Type
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.fragments.MailList
import ru.pelraro.ui.fragments.ViewTypeFactoryCreator
import ru.pelraro.ui.fragments.adapter.AbstractCompositeAdapter
import ru.pelraro.ui.fragments.adapter.AdapterEventsService
import ru.pelraro.ui.fragments.adapter.BaseMailMessagesAdapter
import ru.pelraro.ui.fragments.adapter.EndlessAdapterLoader
import ru.pelraro.ui.fragments.adapter.EndlessAdapterLoaderImpl
import ru.pelraro.ui.fragments.adapter.EndlessRegularAdapter
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterOld
import ru.pelraro.ui.fragments.adapter.ad.BannersAdapterWrapper
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersCompositeAdapterWrapper
import ru.pelraro.ui.fragments.adapter.ad.wrapper.BannersAdapterWrapper as FolderBannersAdapterWrapper
import ru.pelraro.ui.fragments.adapter.metathreads.MetaThreadActionListener
import ru.pelraro.ui.fragments.mailbox.AccessorHolder
import ru.pelraro.ui.fragments.mailbox.EditModeController
import ru.pelraro.ui.fragments.mailbox.EmptyStateDelegateCreator
import ru.pelraro.ui.fragments.mailbox.HeadersAccessorFragment
import ru.pelraro.ui.fragments.mailbox.MailContentsPrefetchDecoration
import ru.pelraro.ui.fragments.mailbox.MailListHeaderManager.Header
import ru.pelraro.ui.fragments.mailbox.MailListStateManager
import ru.pelraro.ui.fragments.mailbox.MailListStateManager.State
import ru.pelraro.ui.fragments.mailbox.MailListStateObservable
import ru.pelraro.ui.fragments.mailbox.MailListStateObserver
import ru.pelraro.ui.fragments.mailbox.MailsDecoration
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor
import ru.pelraro.ui.fragments.mailbox.UndoStringProvider
import ru.pelraro.ui.fragments.mailbox.emptystate.EmptyStateDelegate
import ru.pelraro.ui.fragments.mailbox.list.ItemsListView
import ru.pelraro.ui.quickactions.folders.OnArchiveFoldersListener
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.util.reporter.AbstractErrorReporter
import ru.pelraro.utils.Locator
import ru.pelraro.utils.safeutils.ContextUtil

/**
 * Property initializers and the init block run in declaration order. So recyclerView, plateEnabled
 * and the network receiver already exist when init registers the receiver.
 */
@LogConfig(logTag = "BaseMessagesController")
abstract class BaseMessagesController<ContainerID : Serializable>(
    private val accessorFragment: HeadersAccessorFragment,
    private val view: ItemsListView,
    private val swipeRefreshLayout: SwipeRefreshLayout,
    onRefreshCallback: OnRefreshControllerCallback,
    val editModeController: EditModeController,
    private val containerId: ContainerID,
    val snackbarUpdater: SnackbarUpdater?,
    val context: Context
) : MailsDecoration.AnimatorUpdateListener, EndlessAdapterLoader.AdapterListener, AccessibilityErrorDelegateProvider,
    OnArchiveFoldersListener, EmptyStateDelegate.ClickListener, MailListStateObservable {
    /**
     * Kept as a var so that destroy can replace it with a stub, and refresh callbacks delivered
     * after teardown do not reach the screen.
     */
    private var refreshCallback: OnRefreshControllerCallback = onRefreshCallback

    /**
     * Assigned only in setAdapters. Reading it, mailsAdapter or compositeAdapter before
     * setUpAdapters or setUpFolderBannersAdapters throws UninitializedPropertyAccessException.
     */
    lateinit var endlessAdapter: EndlessRegularAdapter<out BaseMailMessagesAdapter<*>>
        private set
    lateinit var mailsAdapter: BaseMailMessagesAdapter<*>
        @VisibleForTesting set
    lateinit var compositeAdapter: AbstractCompositeAdapter<out AdapterEventsService>
        private set

    /**
     * Taken once from hashCode and used only to tell controllers apart in log lines.
     */
    protected val controllerId = hashCode()
    private val itemHeaderInfoBuilder = ItemHeaderInfoBuilder()
    /**
     * Resolved during construction, so the layout must already hold the list when the controller
     * is built.
     */
    private val recyclerView: RecyclerView = findRecyclerView()
    private lateinit var adapterLoader: EndlessAdapterLoaderImpl
    private lateinit var mailContentsPrefetchDecoration: MailContentsPrefetchDecoration
    private val mailItemActionsInteractor: MailItemActionsInteractor =
        accessorFragment.getInteractorFactory().createMailItemActionsInteractor()
    private var mailsDecoration: MailsDecoration? = null
    private var emptyStateDelegate: EmptyStateDelegate? = null
    /**
     * Read from the configuration once. A change to the plate setting after construction is not
     * picked up by this controller.
     */
    private val plateEnabled = readPlateConfig()
    private var itemsListParams: ItemsListParams<*>? = null
    /**
     * Registered in init and unregistered in destroy. setAdapters also adds the endless loader to
     * it as a listener.
     */
    private val activeNetworkStateReceiver = ActiveNetworkStateReceiver(context)
    private var allArchiveSystem = false
    /**
     * Mail adapter count saved each time adapter state arrives. applyAdsState compares it with the
     * ads item count.
     */
    private var itemCount: Int = 0
    /**
     * A HashSet, so adding the same observer twice keeps one entry. destroy clears it.
     */
    private val observers = HashSet<MailListStateObserver>()

    val isAllArchive: Boolean get() = allArchiveSystem
    val dataManager: CommonDataManager
        get() = CommonDataManager.getInstance(context)
    protected val isPlateEnabled: Boolean
        get() = plateEnabled

    /**
     * True only until the first showPlate call, which then passes true to the delegate and flips
     * this to false.
     */
    private var isFirstPlate = true
    private val emptyStateScrollListener = EmptyStateScrollListener()
    private val plateScrollTracker = PlateScrollTracker()

    init {
        ContextUtil.from(context)
            .registerReceiver(activeNetworkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            .execute()
    }

    private fun findRecyclerView(): RecyclerView {
        // Checks only that the layout has at least one child. The list itself is found by id on
        // the next lines.
        if (swipeRefreshLayout.childCount <= 0) {
            throw IllegalStateException("SwipeRefreshView must contains RecyclerView as first child")
        }

        // Throws a NullPointerException if no view with the recycler_view id is under the layout.
        val view = swipeRefreshLayout.findViewById<RecyclerView>(R.id.recycler_view)!!
        view.setAccessibilityDelegateCompat(RecyclerViewAccessibilityDelegate(view))

        return view
    }

    private fun readPlateConfig(): Boolean {
        return ConfigurationRepository.from(context).getConfiguration().getPlateConfig().isEnabled()
    }

    private fun notifyStateObservers(state: State) {
        observers.forEach { it.onStateChanged(state) }
    }

    private fun applyActionBarState(actionBarState: ActionBarState) {
        // Looks a folder up only when the state carries a folder id; with no id the view gets
        // null. The id is widened to Long, and an unknown id yields a blank folder from
        // getFolderById.
        view.setActionBarFolder(actionBarState.getFolderId()?.let { folderId -> getFolderById(folderId.toLong()) })
    }

    private fun applyAdsState(stateForAds: StateForAds) {
        refreshCallback.onAdsCounterChanged(stateForAds.getCounter())
        // Signals available ads only while the last adapter snapshot was empty. For example, saved
        // count 0 and ads item count 3 triggers notifyAdsAvailable; saved count 12 does not.
        if (itemCount == 0 && stateForAds.getItemCount() > 0) {
            (compositeAdapter.getEventsService() as? AdapterEventsService)?.notifyAdsAvailable()
        }
    }

    private fun showCheckNewError() {
        val errorMsg = context.getString(R.string.checknew_completed_with_error)
        AbstractErrorReporter.from(context)
            .newBuilder()
            .setUpdater(snackbarUpdater)
            .setMessage(errorMsg)
            .show()
    }

    private fun onRefreshingChanged(isRefresh: Boolean) {
        // true shows the spinner. false hides it, tells the screen the refresh ended and stops
        // both the refresh timer and the list loading timer.
        if (isRefresh) {
            showRefresh()
        } else {
            hideRefresh()
            refreshCallback.onRefreshFinished()
            val monitor = PerformanceMonitor.from(context)
            monitor.getRefreshTimer().stop()
            monitor.getListLoadingTimer().stop()
        }
    }

    /**
     * Needs the mails decoration in both modes, because the header is always set on it. With
     * plates enabled the state goes to the empty state delegate; otherwise it goes to the
     * decoration.
     */
    private fun applyListState(state: State, header: Header) {
        val mailsDecor = mailsDecoration
        if (mailsDecor == null) {
            log.w("Unable to set relevant mail list state: mails decoration is null")
            return
        }

        if (plateEnabled) {
            val delegate = emptyStateDelegate
            if (delegate == null) {
                log.w("Unable to set relevant mail list state: empty state delegate is null")
                return
            }
            applyState(delegate, state)
        } else {
            applyState(mailsDecor, state)
        }
        mailsDecor.setHeader(header)
    }

    private fun initEmptyState(emptyStateDelegateCreator: EmptyStateDelegateCreator) {
        val delegate = createEmptyStateDelegate(emptyStateDelegateCreator).apply {
            // The list is cast to MailList here, which throws ClassCastException if the recycler
            // view is of another type. The delegate gets the endless adapter, this controller as
            // click listener, and the animation image.
            attach(recyclerView as MailList, endlessAdapter, this@BaseMessagesController, findAnimationView())
        }
        emptyStateDelegate = delegate
    }

    private fun applyState(manager: MailListStateManager, state: State) {
        // Nothing happens unless changeState reports a change. Only then are observers notified
        // and the scroll listener switched.
        if (manager.changeState(state)) {
            log.d("Change mail list state: ${manager.state} -> $state")
            notifyStateObservers(state)
            // The plate scroll listener stays on the list only while the state is EMPTY. Any other
            // state type detaches it.
            if (state.getType() == State.Type.EMPTY) {
                recyclerView.addOnScrollListener(emptyStateScrollListener)
            } else {
                recyclerView.removeOnScrollListener(emptyStateScrollListener)
            }
        }
    }

    private fun clearBanners(adapter: AbstractCompositeAdapter<*>) {
        // Only the older BannersAdapterWrapper keeps banner positions to clear; any other
        // composite adapter is left as is.
        if (adapter !is BannersAdapterWrapper) {
            return
        }
        adapter.clearPositions()
        adapter.bannersAdapter?.clear()
    }

    /**
     * Falls back to a new folder with the given id, the account (null by default) and zero unread
     * when the data manager returns none.
     */
    protected fun getFolderById(folderId: Long, account: String? = null): MailBoxFolder {
        return dataManager.getFolder(AccessCallBackHolder(getAccessibilityErrorDelegate(), null), folderId)
            ?: createFolder(folderId, account)
    }

    private fun findAnimationView(): ImageView {
        // The view with the animation_image id must be an ImageView, or the cast throws.
        return swipeRefreshLayout.findViewById<View>(R.id.animation_image) as ImageView
    }

    private fun createFolder(folderId: Long, account: String?): MailBoxFolder {
        val folder = MailBoxFolder()
        folder.setId(folderId)
        folder.setAccountName(account)
        folder.setUnreadCount(0)
        return folder
    }

    private fun removeDecoration(mailsDecor: MailsDecoration?) {
        // A null decoration means none was added yet, so there is nothing to remove or release.
        if (mailsDecor == null) return
        recyclerView.removeItemDecoration(mailsDecor)
        mailsDecor.release()
    }

    protected abstract fun createEmptyStateDelegate(emptyStateDelegateCreator: EmptyStateDelegateCreator): EmptyStateDelegate

    /**
     * Returns null when no item is selected or when no params have been stored yet by loadItems or
     * setItemsListParams.
     */
    open fun getHeaderInfo(selectedItem: MailListItem<*>?): HeaderInfo? {
        if (selectedItem == null) {
            return null
        }
        val params = itemsListParams

        if (params == null) {
            log.w("Unable to get header info: items list params is not initialized")
            return null
        }

        return itemHeaderInfoBuilder.build(selectedItem, params)
    }

    abstract fun createItemsListParams(): ItemsListParams<*>

    abstract fun createItemsListInteractor(): ItemsListInteractor

    open fun finishIfNeeded() {
        val activity = accessorFragment.activity
        // Finishes only for an AccessorHolder activity whose access is not granted. A null or
        // other activity leaves the screen open.
        if (activity is AccessorHolder && !(activity as AccessorHolder).isAccessGranted()) {
            accessorFragment.finish()
        }
    }

    fun attachEditMode() {
        // The edit mode controller is handed to the interactor that the subclass returns.
        createItemsListInteractor().setEditModeController(editModeController)
    }

    fun setListState(state: State, header: Header) {
        applyListState(state, header)
    }

    protected fun loadItems(itemsListParams: ItemsListParams<*>) {
        log.d("Load items with params=$itemsListParams ($controllerId)")
        // Params are stored before loading so that openItem and getHeaderInfo can use them as soon
        // as results arrive.
        setItemsListParams(itemsListParams)
        createItemsListInteractor().load(itemsListParams)
    }

    protected fun setItemsListParams(itemsListParams: ItemsListParams<*>) {
        this.itemsListParams = itemsListParams
    }

    protected fun observeBaseChannels(interactor: ItemsListInteractor) {
        // Drawer state swaps the view type factory, replaces the mails decoration and creates a
        // new empty state delegate. mailsAdapter and endlessAdapter must be set by then.
        interactor.getDrawerState().observe { drawerState ->
            log.d("Receiver $controllerId: drawer state changed")
            applyViewTypeFactory(drawerState.getViewTypeFactoryCreator())
            addMailsDecoration(drawerState.getMailsDecorationCreator().create())
            initEmptyState(drawerState.getEmptyStateDelegateCreator())
        }
        interactor.getAdapterState().observe { adapterState ->
            log.d("Receiver $controllerId: adapter state changed=$adapterState")
            // Count is saved before the state is applied, so a later ads state compares against
            // the list size at this point.
            itemCount = mailsAdapter.itemCount
            applyAdapterState(adapterState)
        }
        interactor.getAdsState().observe { stateForAds ->
            log.d("Receiver $controllerId: ads state changed=$stateForAds")
            applyAdsState(stateForAds)
        }
        interactor.getLoadingCanceled().observe {
            log.d("Receiver $controllerId: loading canceled")
            finishIfNeeded()
        }
        interactor.getRefreshingState().observe { isRefresh ->
            log.d("Receiver $controllerId: refreshing state changed=$isRefresh")
            onRefreshingChanged(isRefresh)
        }
        interactor.getRefreshFailed().observe {
            log.d("Receiver $controllerId: refresh failed")
            showCheckNewError()
        }
        interactor.getSelectionEvents().observe { selectionEvent ->
            log.d("Receiver $controllerId: selection event $selectionEvent")
            onSelectionEvent(selectionEvent)
        }
        interactor.getActionBarState().observe { actionBarState ->
            log.d("Receiver $controllerId: action bar state changed to $actionBarState")
            applyActionBarState(actionBarState)
        }
    }

    fun applyAdapterState(adapterState: AdapterState) {
        refreshCallback.onHeadersChanged(adapterState.getHeaders())
        // Retry is offered only for ERROR_CAN_RETRY; any other refresh result turns it off.
        endlessAdapter.setRetryAvailable(adapterState.getRefreshResult() == RefreshResult.ERROR_CAN_RETRY)
        endlessAdapter.setLoadMoreState(adapterState.getLoadMoreState())
        // The animated empty state and the plate state are optional. Each is applied only when the
        // adapter state carries it.
        adapterState.getAnimatedEmptyState()?.let { listState -> setListState(listState.getState(), listState.getHeader()) }
        adapterState.getPlateState()?.let { plateState -> showPlate(plateState) }
    }

    override fun getAccessibilityErrorDelegate(): AccessibilityErrorDelegate? {
        // Forwards to the context when it provides an accessibility error delegate; otherwise
        // returns null.
        return if (context is AccessibilityErrorDelegateProvider) {
            (context as AccessibilityErrorDelegateProvider).getAccessibilityErrorDelegate()
        } else null
    }

    fun onControllerApplied() {
        log.d("onControllerApplied")
        // Builds fresh params from the subclass and starts the first load with them.
        loadItems(createItemsListParams())
    }

    open fun openItem(item: MailListItem<*>, position: Int, openItemAction: OpenItemAction) {
        val params = itemsListParams
        if (params == null) {
            // Opening is skipped with a warning until params exist, because the interactor needs
            // them to open the item.
            log.w("Unable to open mail item", IllegalStateException("Items list params is not initialized"))
            return
        }
        mailItemActionsInteractor.openItem(item, position, params, openItemAction)
    }

    override fun onRefreshRequired() {
        log.d("onRefreshRequired: load more by offset 0 ($controllerId)")
        // Offset 0 asks the interactor to load again from the top of the list.
        createItemsListInteractor().loadMore(0)
    }

    open fun onPullToRefresh() {
        log.d("onPullToRefresh")
        requestRefresh()
    }

    override fun onAnimationUpdate() {
        // Called on each animator tick of the mails decoration, so decorations and the list are
        // redrawn every frame.
        recyclerView.invalidateItemDecorations()
        recyclerView.invalidate()
    }

    open fun requestRefresh() {
        log.d("Refresh requested ($controllerId)")
        createItemsListInteractor().refresh()
    }

    override fun onMoreItemsRequired() {
        // The current mail count is the next offset. With 40 mails shown, loadMore(40) is
        // requested.
        val offset = mailsAdapter.itemCount
        log.d("onMoreItemsRequired: load more by offset $offset ($controllerId)")
        createItemsListInteractor().loadMore(offset)
    }

    fun onSelectionEvent(event: SelectionEvent) {
        when (event) {
            // Only select-all and unselect-all reach the view; every other selection event is
            // ignored here.
            SelectionEvent.SELECT_ALL -> view.selectAll()
            SelectionEvent.UNSELECT_ALL -> view.unselectAll()
            else -> {}
        }
    }

    override fun onArchiveFoldersChanged(isAllArchiveSystem: Boolean) {
        allArchiveSystem = isAllArchiveSystem
        // Saved locally for isAllArchive and pushed to the adapter, so mailsAdapter must already
        // be set.
        mailsAdapter.setAllArchiveSystem(isAllArchiveSystem)
    }

    protected fun setAdapters(adapter: BaseMailMessagesAdapter<*>, wrapper: AbstractCompositeAdapter<out AdapterEventsService>) {
        mailsAdapter = adapter
        this.compositeAdapter = wrapper
        // Wraps the composite adapter and the mail adapter. With plates disabled it becomes the
        // list adapter; with plates enabled it reaches the list only through the empty state
        // delegate in initEmptyState.
        endlessAdapter = EndlessRegularAdapter(context, wrapper, adapter)
        if (!plateEnabled) {
            recyclerView.adapter = endlessAdapter
        }
        // The loader is both an item decoration and a network listener. destroy removes it as a
        // decoration.
        adapterLoader = EndlessAdapterLoaderImpl(endlessAdapter, adapter, this).also {
            recyclerView.addItemDecoration(it)
            activeNetworkStateReceiver.addListener(it, false)
        }
        // Prefetch decoration reads through the data manager. destroy removes it from the list.
        mailContentsPrefetchDecoration = MailContentsPrefetchDecoration(dataManager).also {
            recyclerView.addItemDecoration(it)
        }
    }

    /**
     * Sets the list up with the mails adapter and, among its mails, the banners of the banners
     * adapter (none when it is null) and the items of the other adapters, as a
     * [BannersAdapterWrapper] that this controller keeps as its [compositeAdapter]. The screen then
     * passes the list's events (banners loaded, edit mode, visible rows) to its events service.
     */
    fun setUpAdapters(
        adapter: BaseMailMessagesAdapter<*>,
        bannersAdapter: BannersAdapterOld?,
        vararg config: BannersAdapterWrapper.AdapterConfiguration
    ): BannersAdapterWrapper {
        // The two wrapper constructors differ only by the banners adapter, which is left out when
        // null.
        val wrapper = if (bannersAdapter == null) {
            BannersAdapterWrapper(adapter, *config)
        } else {
            BannersAdapterWrapper(adapter, bannersAdapter, *config)
        }
        setAdapters(adapter, wrapper)
        return wrapper
    }

    /**
     * Sets the list up with the mails adapter and the folder banners of the banners adapter at
     * their fixed positions, as a [BannersCompositeAdapterWrapper] that this controller keeps as
     * its [compositeAdapter].
     */
    fun setUpFolderBannersAdapters(
        adapter: BaseMailMessagesAdapter<*>,
        bannersAdapter: FolderBannersAdapterWrapper?,
        vararg config: BannersCompositeAdapterWrapper.AdapterConfiguration
    ): BannersCompositeAdapterWrapper {
        // The creation is delegated to the wrapper's factory, which receives the nullable banners
        // adapter as is.
        val wrapper = BannersCompositeAdapterWrapper.create(adapter, bannersAdapter, *config)
        setAdapters(adapter, wrapper)
        return wrapper
    }

    fun addMailsDecoration(mailsDecoration: MailsDecoration) {
        // The previous decoration is detached and released first, so only one mails decoration is
        // attached at a time.
        removeDecoration(this.mailsDecoration)
        // Registering this controller makes each animation frame call onAnimationUpdate.
        mailsDecoration.setAnimatorUpdateListener(this)
        recyclerView.addItemDecoration(mailsDecoration)
        view.setMailsDecoration(mailsDecoration)
        this.mailsDecoration = mailsDecoration
    }

    fun applyViewTypeFactory(viewTypeFactoryCreator: ViewTypeFactoryCreator) {
        mailsAdapter.setViewTypeFactoryCreator(viewTypeFactoryCreator)
    }

    fun setTopOffset(firstItemOffset: Int) {
        val mailsDecor = mailsDecoration
        // A top offset set before any decoration exists is dropped with a warning, not kept for
        // later.
        if (mailsDecor == null) {
            log.w("Unable to set top offset: mails decoration is null")
            return
        }
        mailsDecor.setFirstItemOffset(firstItemOffset)
    }

    fun formatCount(selectedCount: Int): String {
        // Plain decimal text, so 5 becomes "5".
        return selectedCount.toString()
    }

    open fun onMetathreadSelected() {
        log.d("onMetathreadSelected")
    }

    override fun addObserver(observer: MailListStateObserver) {
        observers.add(observer)
    }

    override fun onRefreshClicked() {
        requestRefresh()
    }

    fun showRefresh() {
        // The flag is written only when it differs, so repeated state updates do not set it again.
        if (!swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    fun hideRefresh() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    fun updateSelectedCount(selectedCount: Int) {
        // Selected count goes to the interactor; the view learns of it only through the
        // interactor's channels.
        createItemsListInteractor().setSelectedCount(selectedCount)
    }

    open fun onResume() {
        log.d("onResume")
    }

    open fun onStart() {
        log.d("onStart")
    }

    open fun onStop(isChangingConfigurations: Boolean) {
        log.d("onStop")
    }

    open fun destroy() {
        log.i("Destroy controller")
        // Teardown requires setAdapters to have run, since adapterLoader,
        // mailContentsPrefetchDecoration and compositeAdapter are lateinit.
        observers.clear()
        removeDecoration(mailsDecoration)
        // Pending plate holders are passed to their trackers before the scroll listener is
        // detached.
        emptyStateScrollListener.dismissAll()
        recyclerView.removeOnScrollListener(emptyStateScrollListener)
        recyclerView.removeItemDecoration(adapterLoader)
        recyclerView.removeItemDecoration(mailContentsPrefetchDecoration)
        ContextUtil.from(context).unregisterReceiver(activeNetworkStateReceiver).execute()
        compositeAdapter.release()
        // Callbacks arriving after destruction go to a stub
        refreshCallback = PostMortemCallbackStub()
        // Runs after release, and clears banner positions and banners only when the composite is a
        // BannersAdapterWrapper.
        clearBanners(compositeAdapter)
    }

    fun showPlate(state: PlateState) {
        // Without an empty state delegate, set up by drawer state, the plate is not shown and
        // isFirstPlate stays true.
        val delegate = emptyStateDelegate ?: return
        val offsetTop = context.resources.getDimensionPixelSize(R.dimen.mails_list_pulse_plate_margin_top)
        delegate.showPlate(
            PlateViewProvider(state, emptyStateScrollListener, plateScrollTracker, offsetTop),
            isFirstPlate,
            state.type == Type.SUCCESS
        )
        isFirstPlate = false
    }

    /**
     * Receives ads count changes, refresh completion and header lists. After destroy these calls
     * go to the stub.
     */
    interface OnRefreshControllerCallback {
        fun onAdsCounterChanged(counter: Long)
        fun onRefreshFinished()
        fun onHeadersChanged(headers: List<MailListItem<*>>)
    }

    /**
     * Inner class so it can reach the edit mode controller, data manager and context of its
     * controller.
     */
    inner class MetaThreadActions : MetaThreadActionListener {

        /**
         * These two flags record, for one quick-actions session, whether the menu was shown and
         * whether an action was taken. onQuickActionsClosed reads and resets them.
         */
        private var metaThreadActionTaken = false
        private var qaShown = false

        override fun onMetaThreadClick(metaThread: MetaThread) {
            onMetathreadSelected()

            // The intent is started from the application context, which is why
            // FLAG_ACTIVITY_NEW_TASK is added. setFlags first replaces all flags with
            // NO_ANIMATION.
            val ctx = dataManager.applicationContext
            val intent = Locator.from(ctx).locate(Navigator::class.java)
                .createInternalIntent(R.string.action_open_meta_thread_folder)
                .putExtra("extra_meta_thread_folder", metaThread.folderId)
                .setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
            MailAppDependencies.analytics(ctx).onMetaThreadOpened(metaThread.folderId)
        }

        override fun onQuickActionsShown(metaThread: MetaThread) {
            MailAppDependencies.analytics(context).onMetaThreadQaShowAction()
            qaShown = true
        }

        override fun onDeleteAction(metaThread: MetaThread) {
            val fragment = editModeController.getFragment()

            // An editor is made for an empty id list, and the undo text is sized by that editor's
            // count.
            val editController = editModeController.getEditorFactory(emptyList<String>())
            val undoStringProvider: UndoStringProvider = editModeController.getUndoStringProvider(editController.count)

            fragment.getViewModels().getEditViewModel()
                .delete(listOf<MetaThread?>(metaThread), fragment.folderId, editController, undoStringProvider)

            // Analytics are told the delete targeted the trash folder type.
            MailAppDependencies.analytics(context).onMetaThreadQaDeleteAction(MailBoxFolder.trashFolderType().type)
            metaThreadActionTaken = true
        }

        override fun onMarkReadAction(metaThread: MetaThread) {
            val model = editModeController.getFragment().getViewModels().getEditViewModel()
            val controller = editModeController.getEditorFactory(emptyList<String>())
            // The meta thread is injected into the editor because its id list is empty.
            controller.setMetaThreadsInjection(listOf<MetaThread?>(metaThread))
            // When an access check is required, marking goes through the fragment's accessor;
            // otherwise the plain mark is used. Both clear the unread state.
            if (model.isAccessCheckRequired()) {
                model.markWithAccessCheck(controller, MarkOperation.UNREAD_UNSET, editModeController.getFragment().getAccessor())
            } else {
                model.mark(MarkOperation.UNREAD_UNSET, controller)
            }

            MailAppDependencies.analytics(context).onMetaThreadQaMarkAction()
            metaThreadActionTaken = true
        }

        override fun onQuickActionsClosed(metaThread: MetaThread) {
            // Reported only when the menu was shown and nothing was done. For example, shown then
            // closed gives one event; shown, deleted, then closed gives none.
            if (!metaThreadActionTaken && qaShown) {
                MailAppDependencies.analytics(context).onMetaThreadQaClosedWithoutAction()
            }
            // Both flags are reset on every close, so each session starts clean.
            metaThreadActionTaken = false
            qaShown = false
        }
    }

    /**
     * Ties a plate view to its state so that scroll events can report show and hide to the
     * tracker.
     */
    class PlateStateHolder(private val plateTracker: PlateScrollTracker, private val pulseState: PlateState, private val pulseView: View) {

        fun show() {
            plateTracker.trackShow(pulseView, pulseState)
        }

        fun hide() {
            plateTracker.trackHide(pulseView, pulseState)
        }

    }

    class EmptyStateScrollListener : RecyclerView.OnScrollListener() {
        /**
         * PlateStateHolder does not override equals, so the set keeps each holder instance once.
         */
        private val holders = HashSet<PlateStateHolder>()

        /**
         * Each holder reports through show, then the set is emptied so no views stay referenced.
         */
        fun dismissAll() {
            holders.forEach { it.show() }
            holders.clear()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A positive dy hides every holder. Every such scroll event sends hide to the tracker
            // again, while upward or horizontal scrolls send nothing.
            if (dy > 0) {
                holders.forEach { it.hide() }
            }
        }

        fun addHolder(pulseStateHolder: PlateStateHolder) {
            holders.add(pulseStateHolder)
        }

    }

    companion object {
        private val log = Log.getLog(BaseMessagesController::class.java)
    }
}
