/*
 * Hosts a two-tab registration screen: a ViewPager2 whose adapter, TabsRegFragmentAdapter, also
 * serves as the ViewPagerManager, linked to a TabLayout through TabLayoutMediator. onCreateView
 * reads the source string from the arguments, and onViewCreated binds the views, styles the
 * toolbar and then builds the tabs. That order matters because setupTabs uses the bound viewPager
 * and tabLayout. Child tabs register through attachTab and ask for a switch through moveToTab.
 * Selecting or leaving a tab, and pressing back or up, each report an analytics event chosen by
 * tab position.
 */
package ru.pelraro.ui.fragments.regtabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.my.mail.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.pelraro.auth.Analytics
import ru.pelraro.auth.BaseToolbarActivity
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegFragmentAdapter

@AndroidEntryPoint
class RegistrationTabsFragment: Hilt_RegistrationTabsFragment(), TabsRegContract.ViewPagerHost, BaseToolbarActivity.OnBackPressedCallback {

    companion object {

        @JvmStatic
        fun create(extraFrom: String): RegistrationTabsFragment {
            // The source string is stored under "EXTRA_FROM", read back in onCreateView and passed
            // unchanged to the open-registration analytics event.
            val arg = Bundle().apply { putString("EXTRA_FROM", extraFrom) }
            return RegistrationTabsFragment().apply { arguments = arg }
        }

        // Position 0 is the "for me" tab, position 1 the child tab
        private fun configureTab(fragment: RegistrationTabsFragment, tab: TabLayout.Tab, position: Int) {
            when(position) {
                0 -> tab.setText(fragment.requireContext().getString(R.string.reg_tab_for_me))
                1 -> tab.setText(fragment.requireContext().getString(R.string.reg_tab_for_child))
            }
        }
    }

    private lateinit var viewPager: ViewPager2
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPagerManager: TabsRegContract.ViewPagerManager

    @Inject
    lateinit var analytics: Analytics
    /**
     * Null when the arguments lack "EXTRA_FROM"; in that case null is passed straight to
     * analytics.
     */
    private var extraFrom: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        extraFrom = arguments?.getString("EXTRA_FROM")
        return inflater.inflate(R.layout.leeloo_reg_tabs, container, false)
    }

    override fun onDestroy() {
        // viewPagerManager is only assigned in setupTabs, so a fragment destroyed before its view
        // was created has nothing to clear.
        if (::viewPagerManager.isInitialized) viewPagerManager.clear()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindViews(view)
        setupToolbar(view)
        setupTabs()
    }

    /**
     * Logs leaving the tab currently shown and returns false in every case, the same as
     * onUpPressed.
     */
    override fun onBackPressed(): Boolean {
        leaveRegistrationForTab(viewPager.currentItem)
        return false
    }

    /**
     * Needs setupTabs to have run first, because viewPagerManager is lateinit and would throw
     * before then.
     */
    override fun attachTab(position: Int, tabTypeTag: String, child: TabsRegContract.ViewPagerTab) {
        viewPagerManager.putTab(position, tabTypeTag, child)
    }

    override fun moveToTab(
        moveTo: TabsRegContract.TabType,
        data: SocialAuthKnownFields.KnownFieldValues
    ) {
        // prepareTab yields a position or null; the pager scrolls, animated, only when a position
        // is returned, and null leaves the current tab unchanged.
        viewPagerManager.prepareTab(moveTo, data)?.let { viewPager.setCurrentItem(it, true) }
    }

    override fun onUpPressed(): Boolean {
        leaveRegistrationForTab(viewPager.currentItem)
        return false
    }

    private fun setupTabs() {
        // One object acts as both pager adapter and manager, so the tabs stored through attachTab
        // belong to the same adapter the pager displays.
        val rewViewPagerAdapter = TabsRegFragmentAdapter(this)
        viewPagerManager = rewViewPagerAdapter
        viewPager.adapter = rewViewPagerAdapter

        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            configureTab(this, tab, position)
        }
        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, tabConfigurationStrategy)

        // Positions match configureTab: 0 is "Common" and 1 is "Child", so moving from tab 0 to
        // tab 1 reports leaving Common and opening Child.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Tapping the tab that is already selected reports nothing.
            override fun onTabReselected(tab: TabLayout.Tab?) = Unit

            override fun onTabSelected(tab: TabLayout.Tab) {
                when(tab.position) {
                    1 -> analytics.openRegistration(extraFrom, "Child")
                    0 -> analytics.openRegistration(extraFrom, "Common")
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = leaveRegistrationForTab(tab.position)
        })

        tabLayoutMediator.attach()

    }

    /**
     * Any position other than 0 or 1 reports nothing.
     */
    private fun leaveRegistrationForTab(tabPosition: Int) {
        when (tabPosition) {
            0 -> analytics.leaveRegistration("Common")
            1 -> analytics.leaveRegistration("Child")
        }
    }

    private fun setupToolbar(view: View) {
        view.findViewById<Toolbar?>(R.id.toolbar_tabs_reg)?.let { toolbar ->
            val toolbarIcon = toolbar.navigationIcon?.mutate()
            toolbarIcon?.let { DrawableCompat.setTint(it, MaterialColors.getColor(toolbar, R.attr.vkuiColorIconContrast)) }
            toolbar.navigationIcon = toolbarIcon
            (activity as? BaseToolbarActivity)?.setSupportActionBar(toolbar)
        }
    }

    private fun bindViews(viewGroup: View) {
        viewGroup.run {
            // Both IDs must exist in leeloo_reg_tabs, because a missing view would be stored into
            // a non-null lateinit field.
            viewPager = findViewById(R.id.reg_viewpager)
            tabLayout = findViewById(R.id.reg_tabs)
        }
    }
}
