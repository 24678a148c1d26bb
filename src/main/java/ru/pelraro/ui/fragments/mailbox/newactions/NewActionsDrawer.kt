/*
 * Shows a bottom-sheet drawer with a row of popular contacts and a list of quick-create actions,
 * driven by NewActionsPresenter. onCreate builds the presenter and contacts adapter and takes the
 * host activity as snackbar and drawer host. onViewCreated binds the views, registers a sheet
 * callback and then calls presenter.onShow. show() fills the contacts and inflates one view per
 * action; a tap goes through performAction to the presenter, which answers through View callbacks
 * such as openNewEmail or startCall that launch a screen and close the drawer. A saved flag,
 * closeFabRotated, keeps the close button's 45-degree rotation from being played more than once.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Interpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import com.my.mail.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import ru.pelraro.calls.ui.CallsActivity
import ru.pelraro.portal.app.adapter.di.Portal
import ru.pelraro.portal.kit.TodoNavigator
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.DistanceItemDecoration
import ru.pelraro.ui.NavDrawerResolver
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.ui.portal.DrawerType
import ru.pelraro.ui.writemail.SharingActivity
import ru.pelraro.ui.writemail.WriteActivity
import ru.pelraro.util.AccessibilityViewManager
import ru.pelraro.util.log.Level
import ru.pelraro.util.log.LogConfig
import ru.pelraro.utils.AccessibilityUtils
import ru.pelraro.utils.SystemUtils

@AndroidEntryPoint
@LogConfig(logTag = "NewActionsDrawer", logLevel = Level.D)
class NewActionsDrawer : Hilt_NewActionsDrawer(), NewActionsPresenter.View, ContactsSectionAdapter.ItemClickListener {

    /**
     * Injected by Hilt; onPause and onResume use it to switch accessibility for this fragment, but
     * only when an accessibility service is on.
     */
    @Inject
    lateinit var accessibilityViewManager: AccessibilityViewManager

    /**
     * Set in onCreate, before any view or click callback can reach it.
     */
    private lateinit var presenter: NewActionsPresenter
    /**
     * The view fields below are bound in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var contactsSection: RecyclerView
    private lateinit var actionLayout: LinearLayout
    private lateinit var closeFab: FloatingActionButton
    private lateinit var contactsSectionAdapter: ContactsSectionAdapter
    /**
     * Stays null when the activity does not implement SnackbarUpdater; every use is a safe call,
     * so the message is then silently dropped.
     */
    private var snackbarUpdater: SnackbarUpdater? = null
    /**
     * Null when the activity is not a NavDrawerResolver, in which case every closeDrawer call in
     * this class does nothing.
     */
    private var navDrawerResolver: NavDrawerResolver? = null
    private var scrollLayout: NestedScrollView? = null

    /**
     * Kept so the hidden-state callback can cancel a rotation that is still running.
     */
    private var closeFabAnimator: ViewPropertyAnimator? = null

    /**
     * Becomes true as soon as the rotation starts and is saved under IS_SHOWN_STATE_KEY, so a
     * recreated drawer does not animate again.
     */
    private var closeFabRotated: Boolean = false

    override fun getLayoutResId(): Int = R.layout.fragment_new_actions_drawer

    override fun getPeekHeight(): Int = 100

    /**
     * Emptied in onDestroyView and clearViewCache, so no entry outlives the view hierarchy.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onContactClicked(contact: ContactModel, position: Int) {
        presenter.onContactClick(contact, position)
    }

    override fun showCalendarLoadError() {
        showSnackbarMessage(R.string.calendar_page_load_failed)
    }

    override fun onReloadRequested() {
        presenter.reload()
    }

    /**
     * Replaces only the adapter's contacts; the inflated action rows stay as they are.
     */
    override fun setContactsToOpenedSheet(contacts: List<ContactModel>, emailToMyselfStyleInContacts: EmailToMyselfStyle?) {
        contactsSectionAdapter.setContacts(contacts, emailToMyselfStyleInContacts)
    }

    override fun close() {
        navDrawerResolver?.closeDrawer(true)
    }

    override fun getDrawerType(): DrawerType = DrawerType.Actions
    override fun onActionsShown() {
        presenter.onActionsShown()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * The "to myself" entry: the presenter opens a mail to the user's own address before the
     * drawer closes without animation.
     */
    override fun onSendRequested() {
        presenter.onEmailToMyselfClick()

        // false closes without animation, right after the presenter has handled the click.
        navDrawerResolver?.closeDrawer(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = getPresenterFactory()
            .createNewActionsPresenter(this)
        // A safe cast, so a host that lacks the interface leaves the field null instead of
        // throwing.
        snackbarUpdater = activity as? SnackbarUpdater
        navDrawerResolver = activity as? NavDrawerResolver
        contactsSectionAdapter = ContactsSectionAdapter(requireContext(), this)
    }

    override fun onPause() {
        super.onPause()
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.setAccessibilityEnabled(true, this)
        }
    }

    override fun onResume() {
        super.onResume()
        // If a recreated view comes back with rotation 0 while the flag is already set, the end
        // pose is applied directly instead of replaying the animation.
        if (closeFabRotated) {
            if (closeFab.rotation == 0.0f) {
                closeFab.rotation = 45.0f
            }
        }
        // The mirror of onPause: false while resumed, true once paused.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            accessibilityViewManager.setAccessibilityEnabled(false, this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_SHOWN_STATE_KEY, closeFabRotated)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contactsSection = view.findViewById(R.id.popular_contacts)
        contactsSection.addItemDecoration()
        actionLayout = view.findViewById(R.id.actions_list)
        closeFab = view.findViewById(R.id.close_fab)
        closeFab.setOnClickListener { _: View -> presenter.onClose() }
        // Restores the flag so the animation is not started again after recreation.
        if (savedInstanceState != null) {
            closeFabRotated = savedInstanceState.getBoolean(IS_SHOWN_STATE_KEY, false)
        }
        addBottomSheetCallback {
            onStateChanged { _: View, toState: Int ->
                // 5 is the hidden state, 4 the collapsed one
                if (toState == 5) {
                    closeFabAnimator?.cancel()
                    // The callback unregisters itself once the sheet is hidden, so it does not
                    // fire again for this view.
                    removeBottomSheetCallback(this@addBottomSheetCallback)
                } else if (toState == 4 && isAdded) {
                    rotateCloseFab()
                }
            }
        }
        // Runs last, because the presenter's answer through show() needs contactsSection,
        // actionLayout and the callback to be in place.
        presenter.onShow()
    }

    override fun show(contacts: List<ContactModel>, actions: List<ActionWithPosition>, emailToMyselfStyleInContacts: EmailToMyselfStyle?) {
        populateContactsAndActions(contacts, actions, emailToMyselfStyleInContacts)
        scrollAndAnimate()
    }

    private fun populateContactsAndActions(contacts: List<ContactModel>, actions: List<ActionWithPosition>, emailToMyselfStyleInContacts: EmailToMyselfStyle?) {
        contactsSection.adapter = contactsSectionAdapter
        contactsSectionAdapter.setContacts(contacts, emailToMyselfStyleInContacts)
        // Rows are appended in list order to whatever actionLayout already holds.
        actions.forEach {
            val actionView = createActionView(actionLayout, it)
            actionLayout.addView(actionView)
        }
    }

    private fun createActionView(root: ViewGroup, actionWithPosition: ActionWithPosition): View {
        val actionView: View = LayoutInflater.from(requireContext())
            .inflate(R.layout.new_action_item, root, false)
        val action = actionWithPosition.action
        // position is zero-based while getHighlightedPosition is compared as one-based, so
        // position 0 matches a highlighted value of 1.
        val location = actionWithPosition.position + 1
        with(actionView) {
            isClickable = true
            isFocusable = true
        }
        // Example: if this returns 3, the action at position 2 gets a bold label and the
        // highlighted icon state; every other row is left plain.
        val highlightedItemPosition = presenter.getHighlightedPosition()
        // context is null once detached, which leaves the label null.
        val label: String? = context?.getString(action.titleResId)
        with(actionView.findViewById<TextView>(R.id.action_name)) {
            if (location == highlightedItemPosition) {
                setTypeface(null, Typeface.BOLD)
            }
            text = label
        }
        with(actionView.findViewById<ImageView>(R.id.action_icon)) {
            if (location == highlightedItemPosition) {
                // merge=true adds the highlighted attribute to the view's own drawable states, and
                // ImageView keeps it for the image set on the next line.
                setImageState(HIGHLIGHTED_STATE_SET, true)
            }
            setImageResource(action.drawableResId)
        }
        actionView.id = action.viewId
        actionView.setOnClickListener {
            performAction(action)
        }
        // Content description and Button role are set only when an accessibility service is on.
        if (AccessibilityUtils.isAccessibilityEnabled(requireContext())) {
            actionView.setAccessibleLabel(label)
        }
        return actionView
    }

    override fun startCall() {
        CallsActivity.start(requireContext())
        navDrawerResolver?.closeDrawer(false)
    }

    /**
     * Creating a call and starting one open the same screen.
     */
    override fun openCreateCall() {
        startCall()
    }

    override fun showNoConnection() {
        showSnackbarMessage(R.string.no_connection)
    }

    override fun openNewEmail(targetEmail: String?, way: WayToOpenNewEmail) {
        // A SEND intent redirected to SharingActivity; way is stored so the write screen knows
        // which entry point opened it.
        with(WriteActivity.createIntentForAction(requireContext(), "android.intent.action.SEND")) {
            setClass(requireContext(), SharingActivity::class.java)
            addCategory("android.intent.category.DEFAULT")

            WriteActivity.putWayToOpenNewEmail(this, way)
            if (targetEmail != null) {
                // Intent.EXTRA_EMAIL expects a String array, hence the one-element array.
                putExtra("android.intent.extra.EMAIL", arrayOf(targetEmail))
            }

            // No activity is started if the fragment has already lost its context.
            context?.startActivity(this)
        }
        navDrawerResolver?.closeDrawer(false)
    }

    override fun startDictation() {
        // Builds a portal deep link carrying the event name and the utm_from source as query
        // parameters.
        val writeMessageUri = Uri.parse("portal://Marusia/user_input_event")
            .buildUpon()
            .appendQueryParameter("event", "mail_write_message_event")
            .appendQueryParameter("utm_from", "menu_plus")
            .build()
        Portal.router().navigate(writeMessageUri)
        navDrawerResolver?.closeDrawer(false)
    }

    override fun openPortal() {
        Portal.router().navigate(Uri.parse("portal://AddressBook"))
        // Unlike the other launch actions, this one closes the drawer with animation.
        navDrawerResolver?.closeDrawer(true)
    }

    override fun openTaskCreation() {
        TodoNavigator.openTodo()
        navDrawerResolver?.closeDrawer(false)
    }

    private fun performAction(action: Actions) {
        when (action) {
            Actions.CREATE_TASK -> presenter.onTaskClick()
            Actions.CREATE_EVENT -> presenter.onEventClick(requireContext())
            Actions.CREATE_CALL -> presenter.onCreateCall()
            Actions.CREATE_EMAIL -> presenter.onWriteEmailClick()
            Actions.TO_MYSELF -> presenter.onToMyselfClick()
            Actions.DICTATE_EMAIL -> presenter.onDictateClick()
        }
    }

    /**
     * Only phones in landscape get through: a portrait phone or any tablet returns at once.
     * Otherwise the sheet expands, is scrolled to the bottom after layout, and the button rotates
     * 300 ms later, once expansion has started.
     */
    private fun scrollAndAnimate() {
        requireContext().let { ctx ->
            if (!SystemUtils.isLandscape(ctx) || SystemUtils.isTablet(ctx)) {
                return@let
            }
            scrollLayout = view?.findViewById(R.id.scroll_layout)
            expand()
            // post defers the scroll until after the layout that expand() triggers.
            scrollLayout?.post {
                scrollLayout?.fullScroll(View.FOCUS_DOWN)
            }
            Handler(Looper.getMainLooper()).postDelayed({
                rotateCloseFab()
            }, 300)
        }
    }

    /**
     * The flag stops both the collapsed-state callback and the delayed post from animating twice.
     */
    private fun rotateCloseFab() {
        if (!closeFabRotated) {
            closeFabAnimator = createCloseFabAnimator(AccelerateInterpolator())
            closeFabAnimator?.start()
            closeFabRotated = true
        }
    }

    private fun createCloseFabAnimator(interp: Interpolator): ViewPropertyAnimator {
        // Rotates from the current angle to 45 degrees over 300 ms, accelerating; the caller must
        // call start().
        return closeFab.animate()
            .rotation(45f)
            .setInterpolator(interp)
            .setDuration(300)
    }

    /**
     * Takes no arguments, so inside it the call resolves to RecyclerView's own addItemDecoration
     * overload, adding horizontal spacing between contacts.
     */
    private fun RecyclerView.addItemDecoration() {
        val margin = resources.getDimensionPixelSize(R.dimen.new_actions_space_between_contacts)
        addItemDecoration(DistanceItemDecoration(margin, 0))
    }

    private fun View.setAccessibleLabel(description: String?) {
        contentDescription = description
        // Screen readers announce the row as a button.
        AccessibilityUtils.setAccessibilityClassName(this, Button::class.java)
    }

    private fun showSnackbarMessage(@StringRes resId: Int) {
        // The drawer closes with animation before the message is posted to the host's snackbar.
        navDrawerResolver?.closeDrawer(true)
        val builder = SnackbarParams().setMessage(getString(resId))
        snackbarUpdater?.showSnackbar(builder)
    }

    companion object {
        /**
         * Prefixed with the class name so it cannot collide with other keys in the same Bundle.
         */
        private val IS_SHOWN_STATE_KEY = NewActionsDrawer::class.java.name + "_is_shown_extra"
        private val HIGHLIGHTED_STATE_SET = intArrayOf(R.attr.hightlighted)
    }
}
