/*
 * Hosts the mail folder list and a list of ad sections inside a bottom-sheet drawer, both driven
 * through FolderSectionView. onCreate builds the collaborators from the host activity, and the
 * host must implement FoldersFragmentListener and NavDrawerResolver. onCreateView then attaches
 * the RecyclerView and the ad list and registers the bottom-sheet callbacks. Lifecycle calls are
 * forwarded to FolderSectionView and MyTargetAdsSectionView. Ad sections that arrive before the
 * sheet has settled are applied on a later state change, and analytics go through FoldersAnalytic.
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
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.pelraro.logic.content.MailBoxFolderEntry
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.ClearTaskActivity
import ru.pelraro.ui.FoldersFragmentListener
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.SlideStackActivity
import ru.pelraro.ui.ViewNavigator
import ru.pelraro.ui.folder.chooser.FolderSectionView
import ru.pelraro.ui.fragments.adapter.AppWallBanner
import ru.pelraro.ui.fragments.adapter.LeelooMyTargetSectionsAdapter
import ru.pelraro.ui.fragments.adapter.MyTargetSection
import ru.pelraro.ui.fragments.adapter.OptionsAdapter
import ru.pelraro.ui.fragments.adapter.SectionedListAdapter
import ru.pelraro.ui.fragments.adapter.folders.base.BaseFoldersHolder
import ru.pelraro.ui.fragments.adapter.folders.holders.HeaderHolder
import ru.pelraro.ui.fragments.view.CustomListView
import ru.pelraro.ui.mytarget.MyTargetAdsSectionView
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.utils.AccessibilityUtils
import ru.pelraro.utils.CastUtils

/**
 * The fragment is its own listener for list items, folders and the header, and its own ads
 * listener and navigator. These this references are handed to FolderSectionView and
 * MyTargetAdsSectionView in onCreate.
 */
@AndroidEntryPoint
class FoldersDrawer : Hilt_FoldersDrawer(), AdapterView.OnItemClickListener, BaseFoldersHolder.OnFolderClickListener, MyTargetAdsListener, HeaderHolder.HeaderClickListener, ViewNavigator {

    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager

    private lateinit var dataManager: CommonDataManager
    private lateinit var navigationResolver: NavDrawerResolver
    private lateinit var sectionsAdapter: LeelooMyTargetSectionsAdapter
    private lateinit var optionsAdapter: OptionsAdapter
    private lateinit var folderSectionView: FolderSectionView
    private lateinit var myTargetSectionView: MyTargetAdsSectionView
    private lateinit var foldersAnalytic: FoldersAnalytic
    private lateinit var foldersRecycleView: RecyclerView
    private lateinit var myTargetListView: CustomListView
    /**
     * Set only when ads arrive while the sheet is already collapsed or expanded. It stops the
     * deferred callback from applying the same sections again.
     */
    private var sectionsLoaded: Boolean = false
    /**
     * Assigned only when accessibility is enabled, and it may be null if the layout has no handle,
     * in which case restoreAccessibilityState does nothing.
     */
    private var handleView: View? = null
    private val accessibilityDelegate = FoldersDrawerAccessibilityDelegate()

    override fun getLayoutResId(): Int = R.layout.fragment_folders_drawer

    /**
     * The slide stack is used only when SlideStackActivity reports a half-screen layout for the
     * current resources.
     */
    override fun shouldUseSlideStack(): Boolean = SlideStackActivity.isHalfScreen(resources)

    override fun selectFolder(folder: MailBoxFolderEntry) {
        folderSectionView.selectFolder(folder)
    }

    override fun isBackNavigationEnabled(): Boolean = true

    override fun getDrawerType(): DrawerType = DrawerType.Folders

    private fun restoreAccessibilityState(savedInstanceState: Bundle?) {
        handleView?.let {
            accessibilityDelegate.restoreState(it, savedInstanceState)
        }
    }

    private fun updateSections(list: List<MyTargetSection>?) {
        sectionsAdapter.setSections(list)
        // The folder list is laid out again after the sections change, because the ad list is
        // attached to it through FolderSectionView and has a WRAP_CONTENT height.
        foldersRecycleView.requestLayout()
    }

    private fun setupMyTargetList() {
        // sectionsAdapter becomes a single section of optionsAdapter, so later setSections calls
        // change what this list shows without replacing the adapter.
        optionsAdapter.addSection(SectionedListAdapter.Section(sectionsAdapter))
        myTargetListView.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT)
        myTargetListView.adapter = optionsAdapter
        myTargetListView.onItemClickListener = this
        folderSectionView.attachMyTargetList(myTargetListView)
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the current task before ClearTaskActivity starts,
     * and then the host is finished. When the fragment is not added it returns false, so the
     * caller handles back itself.
     */
    override fun navigateBack(): Boolean {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity?.startActivity(intent)
            activity?.finish()
            return true
        }
        return false
    }

    override fun onMyTargetAdsLoaded(sectionList: List<MyTargetSection>?) {
        // If the sheet is already settled, the sections are shown at once and marked as loaded.
        if (isExpandedState(getCurrentState())) {
            sectionsLoaded = true
            updateSections(sectionList)
        }
        // A one-shot callback runs on the next state change. It applies the sections only if that
        // state is collapsed or expanded and they were not applied above, then removes itself
        // whatever the state was. For example, ads loaded while hidden are shown when the next
        // state is STATE_EXPANDED.
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                if (isExpandedState(newState) && !sectionsLoaded) {
                    updateSections(sectionList)
                }
                removeBottomSheetCallback(this)
            }
        }
    }

    override fun closeScreen() {
        if (isAdded) {
            val intent = Intent(activity, ClearTaskActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity?.startActivity(intent)
            activity?.finish()
        }
    }

    override fun onFragmentResult(requestCode: RequestCode, resultCode: Int, data: Intent?) {
        // Only successful clear-bin and clear-spam results produce analytics, and every result
        // still reaches super.
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                RequestCode.CLEAR_BIN -> foldersAnalytic.sendClearBinEvent()
                RequestCode.CLEAR_SPAM -> foldersAnalytic.sendClearSpamEvent()
                else -> {}
            }
        }
        super.onFragmentResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host activity must implement both FoldersFragmentListener and NavDrawerResolver;
        // CastUtils.cast is used for each.
        val folderDrawerListener: FoldersFragmentListener = CastUtils.cast(requireActivity(), FoldersFragmentListener::class.java)
        val activity = requireActivity()
        dataManager = CommonDataManager.getInstance(activity)
        navigationResolver = CastUtils.cast(activity, NavDrawerResolver::class.java)
        sectionsAdapter = LeelooMyTargetSectionsAdapter(activity)
        optionsAdapter = OptionsAdapter(activity)
        // folderSectionView has to exist before FoldersAnalytic, which receives it.
        folderSectionView = FolderSectionView(
            navigationResolver,
            this,
            folderDrawerListener,
            this,
            this,
            getInteractorAccessInvoker()
        )
        myTargetSectionView = MyTargetAdsSectionView(this, this, getPresenterFactory(), this)

        foldersAnalytic = FoldersAnalytic(activity, sectionsAdapter, folderSectionView, dataManager, getAccessibilityErrorDelegate())
        // Created here rather than inflated, because setupMyTargetList in onCreateView needs it
        // already built.
        myTargetListView = CustomListView(activity)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // super inflates the layout named by getLayoutResId.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        foldersRecycleView =view.findViewById(R.id.folder_list)

        // The RecyclerView is attached before setupMyTargetList hands the ad list to the same
        // FolderSectionView.
        folderSectionView.attachRecyclerView(foldersRecycleView)

        setupMyTargetList()

        foldersAnalytic.sendDrawerShownEvent()

        folderSectionView.onCreateView()
        // The delegate gets references to getCurrentState and expand, so it can read and open the
        // sheet later.
        accessibilityDelegate.attach(folderSectionView.getAdapter(), ::getCurrentState, foldersRecycleView, ::expand)
        // This callback stays registered for analytics until the sheet is hidden. The isAdded
        // checks stop events from being sent after the fragment has left its activity.
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    removeBottomSheetCallback(this)
                } else if (newState == BottomSheetBehavior.STATE_COLLAPSED && isAdded) {
                    foldersAnalytic.sendCollapsedEvent()
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED && isAdded) {
                    foldersAnalytic.sendExpandedEvent()
                }
            }
        }
        // The handle is set up only when accessibility is enabled; otherwise handleView stays
        // null.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            val button = view.findViewById<View>(R.id.handle_view)
            if (button != null) {
                val closeLabel = getString(R.string.acs_close)
                accessibilityDelegate.setupHandleView(button, closeLabel)
                button.setOnClickListener(::onHandleClicked)
            }
            handleView = button
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        folderSectionView.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        folderSectionView.onDetach()
    }

    /**
     * Ad list rows are either banners or sections, and any other item is ignored.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position)
        if (item is AppWallBanner) {
            myTargetSectionView.onBannerClick(sectionsAdapter, item, position)
        } else if (item is MyTargetSection) {
            myTargetSectionView.onSectionClick(item.getId(), item.getTitle())
        }

    }

    override fun onPause() {
        super.onPause()
        // While the fragment is resumed, the manager flag is false for this fragment; pausing sets
        // it back to true.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.setAccessibilityEnabled(true, this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.setAccessibilityEnabled(false, this)
        }
    }

    override fun onStart() {
        super.onStart()
        myTargetSectionView.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restoring waits 300 ms after view creation, and handleView is read when the delayed
        // action runs.
        view.postDelayed({ restoreAccessibilityState(savedInstanceState) }, 300)
    }

    override fun onHeaderClicked() {
        // The drawer is closed first. The callback waits for STATE_HIDDEN before it sends
        // analytics and notifies the resolver, then removes itself. Any other state leaves it
        // registered.
        addBottomSheetCallback {
            onStateChanged { _, newState ->
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    removeBottomSheetCallback(this)
                    foldersAnalytic.sendHeaderClickEvent()
                    navigationResolver.onFoldersHeaderClicked()
                }
            }
        }
        navigationResolver.closeNavDrawer()
    }

    private fun onHandleClicked(button: View) {
        // The handle only closes the drawer, the same way onHeaderClicked does, but without
        // sending analytics.
        navigationResolver.closeNavDrawer()
    }

    // True when the sheet has settled either collapsed or expanded
    fun isExpandedState(state: Int?): Boolean {
        return state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_EXPANDED
    }

}
