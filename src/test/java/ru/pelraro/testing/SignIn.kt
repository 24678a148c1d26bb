package ru.pelraro.testing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import java.io.File
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.pelraro.arbiter.RequestArbiter
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationLoader
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.mailapp.SplashScreenActivity
import ru.pelraro.ui.fragments.mailbox.MailViewFragment
import ru.pelraro.ui.auth.MailRuLoginActivity
import ru.pelraro.ui.dialogs.InitialPrivacyAgreementDialog
import ru.pelraro.ui.readmail.ReadActivity
import ru.pelraro.utils.Locator
import standin.mailserver.MailServerStandIn

/**
 * The app started as Android starts it, on the mail server stand-in, and signed in through its own
 * screens (as the start command does).
 */

/** The stand-in's sample data: two accounts with their folders and mails. */
fun sampleData(): JSONObject = JSONObject(File("stubs/standin/mailserver/sample-data.json").readText())

/**
 * Serves the configuration and has the app load it, as at its start (which asked the host it had
 * then), until the app takes it.
 */
fun MailServerStandIn.configure(config: String, taken: (Configuration) -> Boolean) {
    val app = RuntimeEnvironment.getApplication()
    load(JSONObject("""{"configuration": {"segment": "default", "config_v": "2", "config": $config}}"""))
    ConfigurationLoader(app, ConfigurationRepository.from(app)).refresh(Locator.from(app).locate(RequestArbiter::class.java))
    awaitMain(30) { taken(ConfigurationRepository.from(app).configuration) }
}

/** The next activity the app started, launched as Android launches it. */
fun <T : Activity> launchNext(type: Class<T>): T {
    var next: Intent? = null
    awaitMain { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { next = it } != null }
    check(next!!.component!!.className == type.name) { "started ${next!!.component}" }
    return Robolectric.buildActivity(type, next).setup().get()
}

/**
 * Points the app at the stand-in, launches the launcher, accepts the privacy agreement it asks for
 * first and follows it to the sign-in screen.
 */
fun startToSignIn(server: MailServerStandIn): MailRuLoginActivity {
    server.pointAppAt(RuntimeEnvironment.getApplication())
    Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get().agreement().accept()
    return launchNext(MailRuLoginActivity::class.java)
}

/** The privacy agreement the start asks for, once it is shown. */
fun Activity.agreement(): InitialPrivacyAgreementDialog {
    val shown = { (this as SplashScreenActivity).supportFragmentManager.findFragmentByTag("InitialPrivacyAgreementDialog") as InitialPrivacyAgreementDialog? }
    awaitMain { shown()?.dialog?.isShowing == true }
    return shown()!!
}

/** Ticks the licence and taps accept, as the user accepts the agreement. */
fun InitialPrivacyAgreementDialog.accept() {
    requireView().findViewById<View>(R.id.license_checkbox_text).performClick()
    requireView().findViewById<View>(R.id.accept_btn).performClick()
}

/** Types the login and password into the sign-in screen and taps its button. */
fun MailRuLoginActivity.typeIn(login: String, password: String) {
    findViewById<EditText>(R.id.login).setText(login)
    findViewById<EditText>(R.id.password).setText(password)
    findViewById<View>(R.id.sign_in).performClick()
}

/** Signs the account in on the screen and launches the screen that opens then. */
fun <T : Activity> MailRuLoginActivity.signIn(login: String, password: String, next: Class<T>): T {
    typeIn(login, password)
    return launchNext(next)
}

/** The texts shown in the view and its children. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}

/** The drawer's view, once shown after a tap on its button in the bottom bar. */
fun FragmentActivity.openDrawer(button: Int, tag: String): View {
    findViewById<View>(button).performClick()
    awaitMain { (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.view != null }
    return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
}

/** Taps the view that shows the text (the nearest one that takes taps; an item of a list as its item). */
fun View.tapText(text: String) {
    var view: View? = null
    awaitMain { view = find(this, text); view != null }
    while (!view!!.hasOnClickListeners() && view!!.parent !is AdapterView<*>) view = view!!.parent as View
    val list = view!!.parent as? AdapterView<*>
    if (!view!!.hasOnClickListeners() && list != null) {
        list.performItemClick(view, list.getPositionForView(view), 0)
    } else {
        view!!.performClick()
    }
}

/** The view that shows the text, in the view or under it; null where none does. */
fun find(view: View, text: String): View? = when {
    view is TextView && view.text.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    else -> null
}

/** Waits until the read screen shows the mail with the id, rendered. */
fun awaitRendered(read: Activity, id: String) =
    awaitMain(30) { (read as ReadActivity).currentFragment?.let { it.mailMessageId == id && it.state == MailViewFragment.State.RENDERED } == true }
