/*
 * Builds the account drawer, a bottom-sheet fragment whose account chooser, portal, cloud, bonus,
 * VK, payments and settings sections share one ListView. onAttach resolves the host activity's
 * callbacks and creates every section view. onCreateView then attaches those views to
 * OptionalSectionHolderImpl or binds them into a single OptionsAdapter in a fixed order, and
 * installs click handling, bottom-sheet analytics and accessibility. The holder and the adapter
 * are shared state: the holder appends sections to the adapter and collapses the other sections it
 * tracks whenever one is shown. The remaining lifecycle callbacks are forwarded to the section
 * views.
 */
package ru.pelraro.ui.fragments.mailbox

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.logic.design.DesignManager
import ru.pelraro.logic.promo.PromoManager
import ru.pelraro.marusia.MarusiaView
import ru.pelraro.portal.PortalManager
import ru.pelraro.ui.AccountSelectionListener
import ru.pelraro.ui.ClearTaskActivity
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.account.AccountChooserView
import ru.pelraro.ui.account.LeelooAccountChooserView
import ru.pelraro.ui.bonus.BonusSectionView
import ru.pelraro.ui.cloud.presentation.quota.QuotaSectionView
import ru.pelraro.ui.cloud.presentation.storage.CloudSectionView
import ru.pelraro.ui.cloud.utils.CloudUtils
import ru.pelraro.ui.fragments.adapter.OptionSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.mailbox.promoplate.PromoSectionView
import ru.pelraro.ui.options.LeelooOptionsView
import ru.pelraro.ui.paymentsection.PaymentsSectionView
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.portal.promo.CalendarPortalOptionView
import ru.pelraro.ui.portal.promo.PortalOptionView
import ru.pelraro.ui.portal.promo.TasksPortalOptionView
import ru.pelraro.ui.vk.VkSectionView
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.BuildVariantHelper
import ru.pelraro.utils.AccessibilityUtils
import ru.pelraro.utils.Locator

/**
 * Acts as the list's click listener and as the navigator and scroller handed to several section
 * views in onAttach.
 */
@AndroidEntryPoint
class AccountsDrawer : Hilt_AccountsDrawer(), AdapterView.OnItemClickListener, ViewNavigator,
    BonusSectionView.SectionScroller {
    /**
     * Both host callbacks are set in onAttach and cleared in onDetach, so they are non-null only
     * while the fragment is attached.
     */
    private var accountSelectionListener: AccountSelectionListener? = null
    private var navDrawerResolver: NavDrawerResolver? = null
    /**
     * All lateinit section views are created in onAttach and must exist before onCreateView runs.
     */
    private lateinit var accountChooserView: AccountChooserView
    private lateinit var portalOptionView: PortalOptionView
    private lateinit var calendarOptionView: CalendarPortalOptionView
    private lateinit var tasksOptionView: TasksPortalOptionView
    private lateinit var bonusSectionView: BonusSectionView
    private lateinit var cloudSectionView: CloudSectionView
    private lateinit var vkSectionView: VkSectionView
    private lateinit var paymentsSectionView: PaymentsSectionView
    private lateinit var optionsView: LeelooOptionsView
    private lateinit var marusiaView: MarusiaView
    private lateinit var accountsAnalytic: AccountsAnalytic
    private lateinit var quotaView: QuotaSectionView
    private lateinit var promoView: PromoSectionView
    private lateinit var optionsAdapter: OptionsAdapter
    /**
     * Looked up only when accessibility is enabled, so it stays null otherwise.
     */
    private var handleView: View? = null

    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager
    private lateinit var accountSettingsList: ListView
    /**
     * Its methods use optionsAdapter, which is assigned in onCreateView before the first attach,
     * so no section may reach the holder earlier.
     */
    private val optionalSectionHolder = OptionalSectionHolderImpl()
    private lateinit var dataManager: CommonDataManager
    private val accessibilityDelegate = AccountsDrawerAccessibilityDelegate()

    /**
     * The configuration comes from the service Locator each time, so the answer reflects the
     * current configuration when the view is built.
     */
    private fun shouldShowCloudSection(): Boolean {
        val configuration =
            Locator.from(context).locate(ConfigurationRepository::class.java).configuration
        val cloudAccountNames = configuration.cloudAccountNames
        // The cloud must be enabled, and then either the device has one of the listed cloud
        // accounts or the list is empty. For example, an enabled cloud with an empty name list
        // gives true.
        return configuration.isCloudEnabled && (CloudUtils.hasCloudAccount(context, cloudAccountNames) || cloudAccountNames.isEmpty())
    }

    override fun getLayoutResId(): Int = R.layout.fragment_accounts_drawer

    override fun shouldUseSlideStack(): Boolean = SlideStackActivity.isSlideStackEnabled(resources)

    override fun isBackNavigationEnabled(): Boolean = true

    /**
     * Returns false when detached, so the back press goes unhandled. Otherwise it starts
     * ClearTaskActivity in a fresh task, finishes the host and reports the press as handled.
     */
    override fun navigateBack(): Boolean {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java)
            // Together with NEW_TASK, this flag removes every activity of the existing task before
            // ClearTaskActivity starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireActivity().startActivity(intent)
            requireActivity().finish()
            return true
        }
        return false
    }

    /**
     * Uses the same task-clearing restart as navigateBack, without a return value, and does
     * nothing when the fragment is detached.
     */
    override fun closeScreen() {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            requireActivity().startActivity(intent)
            requireActivity().finish()
        }
    }

    override fun getDrawerType(): DrawerType = DrawerType.Account

    /**
     * Only an OK result for LOGOUT causes work here. Every other combination falls through, and
     * super is called in every case.
     */
    override fun onFragmentResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        when {
            resultCode != Activity.RESULT_OK -> {
            }

            else -> when (requestCode) {
                // After a successful logout, the chooser reloads so that the removed account
                // disappears.
                RequestCode.LOGOUT -> accountChooserView.refresh()
                else -> Unit
            }
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    /**
     * Builds every section view here, because onCreateView attaches them and would fail on
     * uninitialized lateinit fields otherwise.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        try {
            // Casting to a nullable type still throws when a non-null activity lacks the
            // interface. That exception is rethrown with a message naming both required
            // interfaces.
            accountSelectionListener = activity as AccountSelectionListener?
            navDrawerResolver = activity as NavDrawerResolver?
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement both " + AccountSelectionListener::class.java.simpleName + " and " + NavDrawerResolver::class.java.simpleName)
        }
        val applicationContext = activity.applicationContext
        val designManager = Locator.from(applicationContext).locate(DesignManager::class.java)
        val portalManager = Locator.from(applicationContext).locate(PortalManager::class.java)
        // The same dataManager is shared by the VK section and the options view.
        dataManager = CommonDataManager.getInstance(activity)
        accountChooserView = LeelooAccountChooserView(
            applicationContext,
            this,
            requireActivity(),
            getPresenterFactory(),
            accountSelectionListener!!,
            this,
            navDrawerResolver!!,
            designManager,
            MailAppDependencies.analytics(applicationContext)
        )
        promoView = PromoSectionView(requireActivity())
        quotaView = QuotaSectionView(applicationContext, requireActivity(), this, getPresenterFactory())
        portalOptionView = PortalOptionView(requireActivity(), getPresenterFactory())
        calendarOptionView = CalendarPortalOptionView(requireActivity(), getPresenterFactory())
        tasksOptionView = TasksPortalOptionView(requireActivity(), getPresenterFactory())
        bonusSectionView = BonusSectionView(getPresenterFactory(), applicationContext, requireActivity(), this)
        cloudSectionView = CloudSectionView(applicationContext, requireActivity(), this, getPresenterFactory())
        vkSectionView = VkSectionView(applicationContext, requireActivity(), getPresenterFactory(), dataManager)
        paymentsSectionView = PaymentsSectionView(activity, getPresenterFactory())
        marusiaView = MarusiaView(requireActivity(), getPresenterFactory())
        optionsView = LeelooOptionsView(
            applicationContext,
            requireActivity(),
            dataManager,
            optionalSectionHolder,
            portalManager.serviceModeResolver,
            accountChooserView
        )
    }

    /**
     * AccountsAnalytic is created once per fragment instance and later fed expand and collapse
     * events from the bottom-sheet callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        accountsAnalytic = AccountsAnalytic(requireActivity())
    }

    @SuppressLint("NewApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The base class inflates getLayoutResId(), which holds the account_settings_list
        // ListView.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The header is inflated without a parent, shared with both the chooser and the options
        // view, and added to the list at the end of this method.
        val accountHeader = inflater.inflate(R.layout.leeloo_account_drawer_list_header, null)
        accountChooserView.addHeader(accountHeader)
        optionsView.addHeader(accountHeader)
        accountSettingsList = view.findViewById(R.id.account_settings_list)
        // Turns off the overscroll glow. Every scroll-state change is forwarded to the bonus
        // section, and per-item scroll events are ignored.
        accountSettingsList.overScrollMode = View.OVER_SCROLL_NEVER
        accountSettingsList.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                bonusSectionView.onScrolled()
            }

            override fun onScroll(
                view: AbsListView,
                firstVisibleItem: Int,
                visibleItemCount: Int,
                totalItemCount: Int,
            ) {
            }
        })

        // Evaluated once per view creation and used twice, so the quota and cloud choices below
        // agree.
        val shouldShowCloudSection = shouldShowCloudSection()
        // The adapter must exist before the first attach, because the holder appends into it.
        optionsAdapter = OptionsAdapter(activity)
        promoView.attach(optionalSectionHolder)

        // The attach and bind calls below run in sequence against one adapter, and the holder
        // appends each section it receives, so reordering them can move sections in the list.
        if (shouldShowCloudSection) {
            quotaView.attach(optionalSectionHolder)
        }
        portalOptionView.attach(optionalSectionHolder)

        calendarOptionView.attach(optionalSectionHolder)

        tasksOptionView.attach(optionalSectionHolder)

        optionsView.bindAccountSection(optionsAdapter)
        optionsView.bindProfileSection(optionsAdapter)

        vkSectionView.attach(optionalSectionHolder)
        marusiaView.attach(optionalSectionHolder)

        optionsView.bindCloudSection(optionsAdapter)

        // When the full cloud section is not shown, the cloud view is still attached but
        // immediately made invisible. The quota view is attached only in the opposite case.
        if (!shouldShowCloudSection) {
            cloudSectionView.attach(optionalSectionHolder)
            cloudSectionView.setCloudVisible(false)
        }
        bonusSectionView.attach(view, optionalSectionHolder)

        // The payments section is wired only in advertising builds.
        if (BuildVariantHelper.isAdvertisingBuild()) {
            paymentsSectionView.attach(optionalSectionHolder)
            optionsView.bindPaymentsSection(optionsAdapter)
        }

        optionsView.bindPromoSection(optionsAdapter)

        // Each addSection call passes a title resource and actions for its row. Account settings
        // gets an expand lambda and a collapse lambda.
        optionsView.addSection(
            optionsAdapter,
            R.string.account_settings,
            { optionsView.expandAccountSettings(optionsAdapter) }, { optionsView.collapseAccountSettings(optionsAdapter) }
        )

        // Mail settings takes five actions, and its expand action also receives the shared header
        // view.
        optionsView.addSection(
            optionsAdapter,
            R.string.mail_settings,
            { optionsView.expandMailSettings(accountHeader, optionsAdapter) },
            { optionsView.collapseMailSettings(optionsAdapter) },
            { optionsView.showMailSettingsItems(optionsAdapter) },
            { optionsView.hideMailSettingsItems(optionsAdapter) },
            { optionsView.updateMailSettings(optionsAdapter) }
        )

        optionsView.addSection(
            optionsAdapter,
            R.string.recommendations,
            { optionsView.expandRecommendations(optionsAdapter) }
        )

        optionsView.addSection(
            optionsAdapter,
            R.string.contactlistmenu_feedback_leeloo,
            { optionsView.openFeedback(optionsAdapter) }
        )
        // The support section is bound only in the main build variant. notifyBindingFinished
        // follows, once every section is bound.
        if (BuildVariantHelper.isMainBuild()) {
            optionsView.bindSupportSection(optionsAdapter)
        }
        optionsView.notifyBindingFinished()

        // The header is added before the adapter is set, which older platform versions require of
        // ListView.
        accountSettingsList.addHeaderView(accountHeader)

        accountSettingsList.adapter = optionsAdapter
        accountSettingsList.onItemClickListener = this
        // Passes the base class's getCurrentState and expand as references, so the delegate can
        // read and change the sheet state.
        accessibilityDelegate.setup(
            optionsAdapter,
            ::getCurrentState,
            accountSettingsList,
            ::expand
        )
        // On STATE_HIDDEN the callback removes itself, so no further events are logged. Expand and
        // collapse are logged only while the fragment is added.
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    removeBottomSheetCallback(this@addBottomSheetCallback)
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED && isAdded) {
                    accountsAnalytic.onExpand()
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED && isAdded) {
                    accountsAnalytic.onCollapse()
                }
            }
        }
        setPromoShown(getPromoManager().isPromoShown)

        val context = requireContext()
        // The close handle gets a label and a click action only when accessibility services are
        // on.
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            handleView = view.findViewById<View>(R.id.handle_view)?.also { handleView ->
                accessibilityDelegate.setLabel(handleView, getString(R.string.acs_close))
                handleView.setOnClickListener { closeDrawer() }
                // Accessibility handling is delayed by 200 ms after view creation and receives the
                // saved state to decide its behavior.
                handleView.postDelayed({
                    accessibilityDelegate.handleAccessibility(handleView, savedInstanceState)
                }, 200)
            }
        }

        return view
    }

    /**
     * The options view is torn down before the base class destroys the view hierarchy.
     */
    override fun onDestroyView() {
        optionsView.onDestroy()
        super.onDestroyView()
    }

    /**
     * The listeners are cleared after super.onDetach, so the host activity is no longer
     * referenced. The section views created in onAttach are kept.
     */
    override fun onDetach() {
        super.onDetach()
        accountSelectionListener = null
        navDrawerResolver = null
    }

    /**
     * Positions count the header row. Only OptionItemInfo entries run their action, so the header
     * and any other item type are ignored.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        when (val item = parent.getItemAtPosition(position)) {
            is OptionsAdapter.OptionItemInfo -> item.action.run()
        }
    }

    /**
     * Passes true for this fragment on pause and false on resume, both only when accessibility is
     * enabled.
     */
    override fun onPause() {
        super.onPause()
        val context = requireContext()
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            accessibilityViewManager.setAccessibilityEnabled(true, this)
        }
    }

    /**
     * Refreshes the chooser, bonus, payments, options and VK sections each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        accountChooserView.onResume()
        bonusSectionView.onResume()
        paymentsSectionView.onResume()
        optionsView.onResume()
        vkSectionView.onResume()
        val context = requireContext()
        if (AccessibilityUtils.isAccessibilityEnabled(context)) {
            accessibilityViewManager.setAccessibilityEnabled(false, this)
        }
    }

    /**
     * optionsView.onViewCreated runs after its sections were bound in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        optionsView.onViewCreated()
    }

    /**
     * Resolved from the current context on every call.
     */
    private fun getPromoManager(): PromoManager {
        return Locator.from(context).locate(PromoManager::class.java)
    }

    /**
     * Shows the accounts anew, after one was added, removed or changed.
     */
    fun refresh() {
        accountChooserView.refresh()
    }

    /**
     * Delegates to the chooser, which owns its own expanded state.
     */
    fun collapseAccountChooser() {
        accountChooserView.collapse()
    }

    fun setPromoShown(@Suppress("UNUSED_PARAMETER") promoShown: Boolean) {

    }

    /**
     * Keeps the optional sections it was given, so that showing one can collapse and hide the
     * rest.
     */
    private inner class OptionalSectionHolderImpl : SectionHolder {
        /**
         * Holds only sections passed to addSection, minus any later passed to updateSections.
         */
        private val sectionList: MutableList<OptionSection<*>> = ArrayList()

        /**
         * Compares by identity. With no argument, every tracked section is collapsed and set to
         * GONE.
         */
        private fun hideSections(shown: OptionSection<*>? = null) {
            sectionList.filter { it !== shown }.forEach { section ->
                section.setExpanded(false)
                section.setVisibility(View.GONE)
            }
        }

        /**
         * The given sections leave sectionList, so hideSections no longer touches them, and the
         * adapter's content is replaced by exactly this list.
         */
        override fun updateSections(newSections: List<OptionSection<*>>) {
            val sectionsToRemove = newSections.toSet()
            // Building a set first makes removal a lookup per element, and duplicates in the input
            // are harmless.
            sectionList.removeAll(sectionsToRemove)
            optionsAdapter.setSections(
                newSections.map {
                    SectionedListAdapter.Section(it)
                }
            )
            optionsAdapter.notifyDataSetChanged()
        }

        /**
         * After marking the section, every other section still in sectionList is collapsed and
         * set to GONE.
         */
        override fun <T> showSection(section: OptionSection<T>, withAnimation: Boolean) {
            section.setSectionShown(true)
            section.setAnimated(withAnimation)
            hideSections(section)
            optionsAdapter.notifyDataSetChanged()
        }

        /**
         * The section is marked hidden and animated as asked. Then every tracked section, this one
         * included, is collapsed and set to GONE.
         */
        override fun <T> hideSection(section: OptionSection<T>, withAnimation: Boolean) {
            section.setSectionShown(false)
            section.setAnimated(withAnimation)
            hideSections()
            optionsAdapter.notifyDataSetChanged()
        }

        /**
         * Appends to both the tracked list and the adapter, so sections appear in the order they
         * were added.
         */
        override fun <T> addSection(section: OptionSection<T>, withNotifyAdapter: Boolean) {
            sectionList.add(section)
            optionsAdapter.addSection(SectionedListAdapter.Section(section))
            // Callers adding several sections can pass false and refresh the list once at the end.
            if (withNotifyAdapter) {
                optionsAdapter.notifyDataSetChanged()
            }
        }
    }

}
