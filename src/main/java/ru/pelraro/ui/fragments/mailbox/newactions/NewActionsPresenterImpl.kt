/*
 * Builds the quick actions for the new-mail sheet from the per-portal configuration and the
 * device's feature support, then feeds actions, contacts and analytics to the view. The
 * constructor fixes the action list and highlighted position once and builds the analytics helper
 * from them. It also subscribes to the contacts state, so contacts that arrive later are pushed
 * into an already open sheet. onShow starts the first contacts load if no state exists yet and
 * renders what is known. The click handlers forward to the view or the calendar feature and record
 * an analytics event.
 */
package ru.pelraro.ui.fragments.mailbox.newactions

import android.content.Context
import com.my.mail.R
import ru.pelraro.analytics.MailAppAnalytics
import ru.pelraro.calendar.api.CreateEventData
import ru.pelraro.calendar.api.tools.CalendarFeature
import ru.pelraro.config.Configuration
import ru.pelraro.interactor.FeatureSupportProvider
import ru.pelraro.interactor.InteractorFactory
import ru.pelraro.logic.content.DataManager
import ru.pelraro.logic.content.NetworkManager
import ru.pelraro.portal.kit.PortalKit
import ru.pelraro.ui.calendar.CreateEventFrom
import ru.pelraro.ui.fragments.mailbox.newmail.WayToOpenNewEmail
import ru.pelraro.ui.popup.email.ContactModel
import ru.pelraro.utils.StringResolver

internal class NewActionsPresenterImpl(
    interactorFactory: InteractorFactory,
    featureSupportProvider: FeatureSupportProvider,
    isPortalEnabled: Boolean,
    private val view: NewActionsPresenter.View,
    analytics: MailAppAnalytics,
    private val dataManager: DataManager,
    private val calendarFeature: CalendarFeature?,
    configuration: Configuration,
    private val stringResolver: StringResolver,
    private val networkManager: NetworkManager
) : NewActionsPresenter {

    companion object {
        /**
         * These apply when the configuration has no entry for the current portal id. The list
         * holds neither DICTATE_EMAIL nor TO_MYSELF, so without such an entry those two never
         * appear.
         */
        private val defaultActions: List<String> = listOf(
            "CREATE_CALL",
            "CREATE_EVENT",
            "CREATE_EMAIL",
            "CREATE_TASK"
        )
    }

    private val contactsInteractor = interactorFactory.mostPriorityContactsInteractor()
    private val config = configuration.newActionsConfig
    private val maxContacts = this.config.contactsLimit
    private val actions: List<ActionWithPosition>
    private var highlightedPosition: Int
    private val actionsAnalytics: NewActionsAnalytics

    init {
        val isDictationSupported = featureSupportProvider.isDictationSupported
        val isCallSupported = featureSupportProvider.isCallSupported
        // Tasks and events need the portal enabled in addition to their config flag and device
        // support. Events also need a calendar feature, which onEventClick calls.
        val isTaskSupported = this.config.isTaskEnabled
            && isPortalEnabled
            && featureSupportProvider.isTaskSupported
        val isEventSupported = this.config.isEventEnabled
            && isPortalEnabled
            && calendarFeature != null
            && featureSupportProvider.isEventSupported

        // Without a portal id the lookup uses this fixed key, so a config entry stored under that
        // key still applies.
        val portalId = PortalKit.getPortalId() ?: "MailAppWithoutPortal"
        val actionsForPortal = this.config
            .actionsByPortal[portalId]
        val actions = actionsForPortal?.actions ?: defaultActions
        // Without a portal entry nothing is highlighted (0).
        highlightedPosition = actionsForPortal?.highlightedPosition ?: 0

        // Each entry keeps its index in the configured list as its position. Actions missing from
        // the list or with an unsupported feature are dropped, and unknown names in the list are
        // ignored. For a duplicated name, indexOf returns the first occurrence and the action is
        // added once.
        val actionList = arrayListOf<ActionWithPosition>()
        actionList.addIf(
            actions.contains("CREATE_EMAIL"),
            ActionWithPosition(actions.indexOf("CREATE_EMAIL"), Actions.CREATE_EMAIL)
        )
        actionList.addIf(
            isDictationSupported && actions.contains("DICTATE_EMAIL"),
            ActionWithPosition(actions.indexOf("DICTATE_EMAIL"), Actions.DICTATE_EMAIL)
        )
        actionList.addIf(
            isCallSupported && actions.contains("CREATE_CALL"),
            ActionWithPosition(actions.indexOf("CREATE_CALL"), Actions.CREATE_CALL)
        )
        actionList.addIf(
            isEventSupported && actions.contains("CREATE_EVENT"),
            ActionWithPosition(actions.indexOf("CREATE_EVENT"), Actions.CREATE_EVENT)
        )
        actionList.addIf(
            isTaskSupported && actions.contains("CREATE_TASK"),
            ActionWithPosition(actions.indexOf("CREATE_TASK"), Actions.CREATE_TASK)
        )
        actionList.addIf(
            actions.contains("TO_MYSELF"),
            ActionWithPosition(actions.indexOf("TO_MYSELF"), Actions.TO_MYSELF)
        )

        // Entries are added in a fixed order, so sorting restores the configured order. With
        // actions [TO_MYSELF, CREATE_EMAIL], email gets position 1 and to-myself gets 0, so
        // to-myself comes first after sorting.
        if (actionList.size > 1) {
            actionList.sortBy { it.position }
        }

        this.actions = actionList
        // This runs after actions and highlightedPosition are set, because both helper arguments
        // read them.
        this.actionsAnalytics = NewActionsAnalytics(analytics, portalId, actionsDescription(), highlightedActionName())

        // Runs on each contacts-state change, and an empty filtered list leaves the sheet
        // unchanged. As in onShow, the email-to-myself style goes with the contacts only when
        // TO_MYSELF is not one of the actions.
        contactsInteractor.contactsState.observe {
            val showContacts = contactsToShow()
            if (showContacts.isNotEmpty()) {
                actionsAnalytics.trackContactsLoaded()
                val showEmailToMyselfInContacts = this.actions.any { it.action == Actions.TO_MYSELF }
                if (showEmailToMyselfInContacts) {
                    view.setContactsToOpenedSheet(showContacts)
                } else {
                    view.setContactsToOpenedSheet(showContacts, emailToMyselfStyle())
                }
            }
        }
    }

    /**
     * Converts the configured email-to-myself style into the view's model. The title falls back to
     * a string resource through styleTitle.
     */
    private fun emailToMyselfStyle(): EmailToMyselfStyle {
        val style = config.emailToMyselfStyle
        return EmailToMyselfStyle(
            style = style.textStyle.map(),
            title = style.titleKey.styleTitle(),
            typeface = style.typeface.map(),
            showIcon = style.showIcon,
            iconStyle =  style.iconStyle.map()
        )
    }

    /**
     * Drops contacts whose email equals the state's currentEmail and caps the rest at maxContacts.
     * A missing state or contact list yields an empty list.
     */
    private fun contactsToShow(): List<ContactModel> {
        val contactState = contactsInteractor.contactsState.value ?: return emptyList()
        return contactState.contacts
            ?.asSequence()
            ?.filter { it.email != contactState.currentEmail }
            ?.take(maxContacts)
            ?.toList()
            ?: emptyList()
    }

    /**
     * A null or blank key, or a key that resolves to a blank string, falls back to the default
     * to-myself title resource.
     */
    private fun String?.styleTitle(): String {
        val title = this?.takeIf { it.isNotBlank() }?.let {
            stringResolver.resolve(it)
        }
        return if (title.isNullOrBlank()) {
            stringResolver.getString(R.string.mail_to_myself_from_shortcut)
        } else {
            title
        }
    }

    private fun highlightedActionName(): String {
        // The highlighted position is one-based in the configured list, as each action's position
        // is its index there: the highlighted action is the shown one at that place, and none
        // (a filtered-out action, or zero) yields "NOT_HIGHLIGHTED".
        val highlighted = actions.firstOrNull { it.position + 1 == highlightedPosition }?.action?.name
        return highlighted ?: "NOT_HIGHLIGHTED"
    }

    /**
     * Maps the config enums one-to-one onto the view's enums. Because this when is exhaustive, a
     * new config constant fails to compile until it is mapped.
     */
    private fun Configuration.NewActionsConfig.EmailToMyselfStyle.Style.map(): EmailToMyselfStyle.Style = when (this) {
        Configuration.NewActionsConfig.EmailToMyselfStyle.Style.DEFAULT -> EmailToMyselfStyle.Style.DEFAULT
        Configuration.NewActionsConfig.EmailToMyselfStyle.Style.ACCENT -> EmailToMyselfStyle.Style.ACCENT
    }

    private fun Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.map(): EmailToMyselfStyle.Typeface = when (this) {
        Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.DEFAULT -> EmailToMyselfStyle.Typeface.DEFAULT
        Configuration.NewActionsConfig.EmailToMyselfStyle.Typeface.BOLD -> EmailToMyselfStyle.Typeface.BOLD
    }

    override fun onCreateCall() {
        view.openCreateCall()
        actionsAnalytics.trackAction(Actions.CREATE_CALL)
    }

    override fun onContactClick(contact: ContactModel, position: Int) {
        view.openNewEmail(contact.email, WayToOpenNewEmail.NEW_ACTION_DIALOG_CONTACT_CLICKED)
        actionsAnalytics.trackContactClicked(position)
    }

    override fun onCallClick() {
        // Only the network check gates the call. When offline, the view shows a no-connection
        // message instead.
        if (networkManager.isNetworkAvailable()) {
            view.startCall()
        } else {
            view.showNoConnection()
        }
    }

    /**
     * The default account is passed as the recipient, so the new email is addressed to that
     * account.
     */
    override fun onEmailToMyselfClick() {
        val account = dataManager.getDefaultAccount()
        view.openNewEmail(account, WayToOpenNewEmail.NEW_ACTION_DIALOG_EMAIL_TO_MYSELF)
        actionsAnalytics.trackEmailToMyself()
    }

    override fun onTaskClick() {
        view.openTaskCreation()
        actionsAnalytics.trackAction(Actions.CREATE_TASK)
    }

    override fun onWriteEmailClick() {
        view.openNewEmail(null, WayToOpenNewEmail.NEW_ACTION_DIALOG_WRITE_EMAIL)
        actionsAnalytics.trackAction(Actions.CREATE_EMAIL)
    }

    override fun onPortalClick() {
        view.openPortal()
        actionsAnalytics.trackPortal()
    }

    /**
     * Records two events: the email-to-myself event from onEmailToMyselfClick, plus the generic
     * TO_MYSELF action event.
     */
    override fun onToMyselfClick() {
        onEmailToMyselfClick()
        actionsAnalytics.trackAction(Actions.TO_MYSELF)
    }

    override fun onDictateClick() {
        view.startDictation()
        actionsAnalytics.trackAction(Actions.DICTATE_EMAIL)
    }

    override fun onEventClick(context: Context) {
        val params = CreateEventData(CreateEventFrom.NEW_EMAIL_POPUP.getCreateContent())
        // With no calendar feature nothing opens, but the action is still tracked. CREATE_EVENT is
        // only listed when the feature is present.
        calendarFeature?.createEvent(params)
        actionsAnalytics.trackAction(Actions.CREATE_EVENT)
    }

    override fun onClose() {
        view.close()
    }

    override fun onShow() {
        // Contacts are requested only when no state exists yet. Later shows reuse the cached
        // state, and reload forces a new load.
        val state = contactsInteractor.contactsState.value
        if (state == null) {
            // One contact over the limit is requested because contactsToShow may filter out the
            // current email. With a limit of 3, 4 are loaded, and 3 remain after dropping it.
            contactsInteractor.loadContacts(maxContacts + 1)
        }
        val showEmailToMyselfInContacts = actions.any { it.action == Actions.TO_MYSELF }
        if (showEmailToMyselfInContacts) {
            // Contacts may still be empty on the first show. The observer registered in init fills
            // them in once they load.
            view.show(
                contacts = contactsToShow(),
                actions = actions
            )
        } else {
            view.show(
                contacts = contactsToShow(),
                actions = actions,
                emailToMyselfStyleInContacts = emailToMyselfStyle()
            )
        }

        // Sends one shown event for the sheet, then one per visible action in display order.
        actionsAnalytics.trackShown()
        actions.forEach {
            actionsAnalytics.trackActionShown(it.action)
        }
    }

    private fun ArrayList<ActionWithPosition>.addIf(predicate: Boolean, item: ActionWithPosition) {
        if (predicate) {
            add(item)
        }
    }

    /**
     * Produces the action names joined by commas in display order, for example
     * CREATE_EMAIL,TO_MYSELF, and passes them to analytics.
     */
    private fun actionsDescription(): String {
        return actions.map { it.action.name }
            .joinToString(",")
    }

    override fun getHighlightedPosition(): Int {
        return highlightedPosition
    }

    override fun reload() {
        contactsInteractor.loadContacts(maxContacts + 1)
    }

    /**
     * Repeats the per-action shown events, but unlike onShow it does not call trackShown.
     */
    override fun onActionsShown() {
        actions.forEach {
            actionsAnalytics.trackActionShown(it.action)
        }
    }
}
