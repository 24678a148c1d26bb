/*
 * Shows the child-account registration tab. When its view is created it binds views, asks the view
 * model to load the child state, wires the buttons and subscribes to the birthday validator flow,
 * in that order, so that the lateinit views exist before anything touches them. The view model
 * then calls back showRegState or showNoParentState, which switch between the registration form
 * with its parent card and a card that offers login. isAccountDataValid adds a birthday check to
 * the inherited validation. Views looked up by id are kept in viewCache until onDestroyView.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.my.mail.R
import dagger.hilt.android.AndroidEntryPoint
import ru.pelraro.march.viewmodel.observe
import ru.pelraro.march.viewmodel.obtainViewModel
import ru.pelraro.registration.request.SocialAuthKnownFields
import ru.pelraro.registration.ui.Checkable
import ru.pelraro.registration.ui.ValueChecker
import ru.pelraro.ui.fragments.regtabs.parentchoice.ParentChoiceFragment
import ru.pelraro.ui.fragments.regtabs.regtabsadapter.TabsRegContract
import ru.pelraro.ui.registration.RegistrationFragmentsConductor
import ru.pelraro.ui.view.FontButton
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.Log
import ru.pelraro.util.log.LogConfig
import ru.pelraro.widget.RegViewInterface

@AndroidEntryPoint
@LogConfig(logTag = "TabChildRegFragment", logLevel = Level.D)
class TabChildRegFragment : Hilt_TabChildRegFragment(), TabsRegContract.ViewPagerTab,
    TabChildRegViewModel.View {

    private var viewPagerHost: TabsRegContract.ViewPagerHost? = null

    /**
     * Set in onCreate, before any view exists, so the calls in onViewCreated use safe calls on it.
     */
    private var viewModel: TabChildRegViewModel? = null

    private lateinit var parentCardDescription: TextView

    private lateinit var anotherParentButton: Button
    private lateinit var aboutChildBoxButton: Button
    private lateinit var noParentStateOpenLoginButton: Button

    /**
     * These nullable views are filled in by bindViews, and every later use is a safe call, so a
     * layout without one of these ids makes that step a no-op.
     */
    private var noParentContainer: ViewGroup? = null
    private var parentInfoCard: ViewGroup? = null
    private var regContainer: ViewGroup? = null
    private var regBirthView: RegViewInterface? = null
    private var birthChecker: Checkable<Long>? = null

    override fun getLayoutId(): Int = R.layout.reg_child_tab

    @Suppress("UNCHECKED_CAST")
    private fun bindViews(view: View) {
        viewPagerHost = TabsRegContract.getViewPagerHost(this)
        noParentContainer =
            view.findViewById(R.id.no_parent_card)
        parentInfoCard = view.findViewById(R.id.parent_info_card)
        regContainer = view.findViewById(R.id.reg_container)
        // The nullable casts let a missing view pass as null, but a view of another type throws
        // ClassCastException.
        regBirthView = view.findViewById<View>(R.id.reg_birth) as RegViewInterface?
        birthChecker = view.findViewById<View>(R.id.birth) as Checkable<Long>?
        parentCardDescription = view.findViewById(R.id.parent_card_description)
        anotherParentButton = view.findViewById(R.id.another_parent_button)
        aboutChildBoxButton = view.findViewById(R.id.about_childbox_button)
        noParentStateOpenLoginButton = view.findViewById(R.id.open_login_button)
        loginView.setOnEditorActionListener(mOnEditorActionListener)
    }

    /**
     * Runs from onDestroyView so the cache holds no views from a destroyed hierarchy.
     */
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = obtainViewModel(
            this,
            TabChildRegViewModel::class.java,
            this
        )
    }

    override fun onViewCreated(view: View, saveInstanceState: Bundle?) {
        super.onViewCreated(view, saveInstanceState)
        bindViews(view)
        viewModel?.loadChildState()
        setupButtons()
        observeBirthdayValidator()
    }

    /**
     * Each validator emitted by the flow replaces the birth checker's ValueChecker. Because the
     * source is a StateFlow, its current value, the initial MinBirthdayValidator, is delivered as
     * soon as collection starts.
     */
    private fun observeBirthdayValidator() {
        viewModel?.let { viewModel ->
            observe(this, viewModel.getValidatorFlow()) { userValidator ->
                LOG.d("set birthday validator")
                birthChecker?.setValueChecker(
                    ValueChecker(
                        userValidator,
                        this
                    )
                )
            }
        }
    }

    /**
     * The form and the parent card are always shown or hidden together, and the no-parent card
     * does the opposite, so only one of the two states is visible.
     */
    private fun setParentCardVisible(hasParent: Boolean) {
        if (hasParent) {
            regContainer?.visibility = View.VISIBLE
            parentInfoCard?.visibility = View.VISIBLE
            noParentContainer?.visibility = View.GONE
        } else {
            regContainer?.visibility = View.GONE
            parentInfoCard?.visibility = View.GONE
            noParentContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * The implicit intent is limited to this app's package. CLEAR_TOP plus SINGLE_TOP bring back
     * an existing login activity in the task instead of stacking a new one.
     */
    private fun openLoginScreen() {
        LOG.d("Open login screen")
        val intent = Intent()
        intent.action = "ru.pelraro.auth.LOGIN"
        intent.setPackage(requireActivity().packageName)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Works only when the host activity is a RegistrationFragmentsConductor; otherwise the click
     * does nothing.
     */
    private fun openParentChoiceScreen() {
        LOG.d("Open parent choice screen")
        val activity = activity
        val registrationFragmentsConductor: RegistrationFragmentsConductor? =
            if (activity is RegistrationFragmentsConductor) {
                activity
            } else {
                null
            }
        registrationFragmentsConductor?.showFragment(
            ParentChoiceFragment.newInstance(),
            null
        )
    }

    /**
     * The same button gets one of two behaviours. If there are more parents, it opens the parent
     * choice and logs analytics; if not, it opens login. The non-null FontButton cast throws if
     * the view is absent.
     */
    private fun setupAnotherParentButton(hasMoreParents: Boolean) {
        if (hasMoreParents) {
            (findCachedViewById(R.id.another_parent_button) as FontButton).setOnClickListener { view ->
                openParentChoiceScreen()
                getAnalytics().onClickBindAnotherChildTab()
            }
        } else {
            (findCachedViewById(R.id.another_parent_button) as FontButton)
                .setOnClickListener { openLoginScreen() }
        }
    }

    /**
     * The parent email fills the template's format placeholder, and the result is then parsed as
     * HTML, so markup in the string resource is shown styled and not as literal tags.
     */
    private fun setParentDescription(parent: String) {
        val template = getString(R.string.parent_card_description)
        val fromHtml = HtmlCompat.fromHtml(
            String.format(template, parent),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        parentCardDescription.text = fromHtml
    }

    /**
     * The view model calls this for ParentState. Besides updating the UI, it stores the parent
     * email in the account data.
     */
    override fun showRegState(parentEmail: String, hasMoreParents: Boolean) {
        LOG.d("Show reg state. parentEmail = $parentEmail. hasMoreParents = $hasMoreParents")
        setParentCardVisible(true)
        setParentDescription(parentEmail)
        setupAnotherParentButton(hasMoreParents)
        accountData.setParentEmail(parentEmail)
    }

    /**
     * Needs bindViews to have run first, since both buttons are lateinit and would throw if
     * accessed earlier.
     */
    private fun setupButtons() {
        noParentStateOpenLoginButton.setOnClickListener {
            getAnalytics().onClickLoginChildTab()
            openLoginScreen()
        }
        aboutChildBoxButton.setOnClickListener {
            val webpage = Uri.parse(getString(R.string.about_childbox_url))
            val intent = Intent(Intent.ACTION_VIEW, webpage)
            startActivity(intent)
            getAnalytics().onClickAboutChildReg()
            LOG.d("About childbox clicked")
        }
    }

    /**
     * The configured URL wins. A null or empty value, which TextUtils.isEmpty treats alike, falls
     * back to the string resource.
     */
    override fun getAgreementUrl(): String {
        val agreementUrl = getConfiguration().getChildRegConfig().getAgreementUrl()
        val defaultAgreementUrl = getString(R.string.reg_child_eula)
        LOG.d("getAgreementUrl called. agreementUrl = $agreementUrl. defaultAgreementUrl = $defaultAgreementUrl")
        return if (TextUtils.isEmpty(agreementUrl)) defaultAgreementUrl else agreementUrl
    }


    override fun hideErrorViews() {
        super.hideErrorViews()
        regBirthView?.showError(false)
    }

    /**
     * Starts from the base result, and the birthday check can only lower it. For example, base
     * true with checkValue false shows the error, sends analytics and returns false. With no birth
     * checker in the layout, the base result is returned unchanged.
     */
    override fun isAccountDataValid(): Boolean {
        var isValid = super.isAccountDataValid()

        val birthChecker = birthChecker
        if (birthChecker != null) {
            if (birthChecker.checkValue()) {
                regBirthView?.showError(false)
            } else {
                regBirthView?.showError(true)
                getAnalytics().onCantShowCreateChildMail()
                LOG.d("Show birthday error")
                isValid = false
            }
        }

        return isValid
    }

    override fun showNoParentState() {
        LOG.d("Show no parent state")
        setParentCardVisible(false)
    }

    override fun onSocialFieldsReceived(data: SocialAuthKnownFields.KnownFieldValues) {
        applyKnownFields(data)
    }

    /**
     * Keyed by view id and filled lazily by findCachedViewById.
     */
    @JvmField
    val viewCache: MutableMap<Int, View> = LinkedHashMap()

    companion object {

        private val LOG: Log = Log.getLog(TabChildRegFragment::class.java)

        // Builds the tab arguments through the contract, then turns off the toolbar and social
        // registration flags for this tab.
        fun newInstance(tabPosition: Int, tabTypeTag: String): TabChildRegFragment {
            val args = TabsRegContract.createArguments(tabPosition, tabTypeTag)
            args.putBoolean("need_toolbar", false)
            args.putBoolean("need_social_reg", false)
            val fragment = TabChildRegFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The first call for an id searches the view hierarchy and caches a hit. Later calls return
     * the cached view. Before the view exists, or when the id is not found, it returns null and
     * caches nothing.
     */
    fun findCachedViewById(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply {
            viewCache[id] = this
        }
    }

    /**
     * The cache is cleared after super so that a recreated view is never served stale references.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
