/*
 * Shows a promo that offers to bind the mail account to VK ID, runs the binding flow and reports
 * its steps to analytics. On creation it asks the view model for a promo unless one was already
 * shown. The view model calls back with a default or a personal promo, which is added as a
 * fragment and kept in currentPromo. The default promo's button opens the VK fast-login sheet,
 * while the personal promo's button goes through onSkipClicked, which shows progress and starts
 * binding directly. Binding ends in onBindSuccess or onBindError, which dismiss the sheet,
 * progress and promo, may show a snackbar, and mark the promo closed.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.implementations

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.my.mail.R
import com.vk.auth.ui.fastlogin.VkFastLoginBottomSheetFragment
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.march.viewmodel.ViewModelObtainer
import ru.pelraro.registration.ui.CustomProgress
import ru.pelraro.snackbar.SnackbarParams
import ru.pelraro.snackbar.SnackbarUpdater
import ru.pelraro.ui.auth.universal.vkidbindpromo.VKIDBindEmailPromoViewModel
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.EmailBinder
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindEmailPromoInteractor
import ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces.VKIDBindPromo
import ru.pelraro.utils.CastUtils

/**
 * Acts both as the view model's View and as the EmailBinder the promo fragments call, so every
 * callback in the flow lands on this one object.
 */
class EmailBinderPromoDelegate(
    private val activity: AppCompatActivity,
    private val viewModelObtainer: ViewModelObtainer
) : VKIDBindEmailPromoViewModel.View, EmailBinder {
    /**
     * Created on the first showProgress call and reused after that.
     */
    private var progressDialog: CustomProgress? = null
    /**
     * Set when a promo is created or reports its view ready, and cleared on detach, so
     * dismissPromo does nothing when no promo is attached.
     */
    private var currentPromo: VKIDBindPromo? = null

    /**
     * Must stay declared above the init block, because Kotlin runs initializers in declaration
     * order and init uses viewModel.
     */
    private val viewModel: VKIDBindEmailPromoViewModel =
        viewModelObtainer.obtainViewModel(VKIDBindEmailPromoViewModel::class.java, this)

    init {
        // Once setPromoShown(true) has been recorded, a new delegate does not request the promo
        // again.
        if(!viewModel.isPromoShown()) {
            viewModel.requestPromo()
        }
    }

    override fun onBindClicked() {
        // The sheet stays open after login, and dismissSignInSheet later finds it by
        // VK_SIGN_IN_TAG to close it when binding ends.
        VkFastLoginBottomSheetFragment.Builder()
            .setDismissOnComplete(false)
            .show(activity.supportFragmentManager, VK_SIGN_IN_TAG)

        MailAppDependencies.analytics(activity).onVKIDBindPromoButtonClick(ANALYTICS_YES_VAL)
    }

    /**
     * The success and error paths pass false, so only closes made by the user are counted in
     * analytics, while the view model is told in every case.
     */
    override fun onPromoClosed(byUser: Boolean) {
        if(byUser) MailAppDependencies.analytics(activity).onVKIDBindPromoClosed()
        viewModel.onPromoClosed()
    }

    override fun onBindError(errorType: VKIDBindEmailPromoInteractor.BindEmailErrorType, personalized: Boolean) {
        // Every piece of UI is torn down before the result is shown, whichever step the flow had
        // reached.
        dismissSignInSheet()
        hideProgress()
        dismissPromo()
        onPromoClosed(false)

        // Error types not listed fall to else and show no snackbar, but the error analytics event
        // below is still sent.
        when(errorType) {
            VKIDBindEmailPromoInteractor.BindEmailErrorType.TOO_LONG_SERVER_RESPONSE -> showErrorSnackbar(
                activity.resources.getString(R.string.promo_vkid_bind_email_failed_too_long_response))


            VKIDBindEmailPromoInteractor.BindEmailErrorType.FAIL_GET_DATA -> showErrorSnackbar(
                activity.resources.getString(R.string.promo_vkid_bind_email_failed_get_data)
            )

            VKIDBindEmailPromoInteractor.BindEmailErrorType.FAIL -> showErrorSnackbar(
                activity.resources.getString(R.string.promo_vkid_bind_email_failed)
            )

            VKIDBindEmailPromoInteractor.BindEmailErrorType.TOO_MANY_EMAILS_ON_VKID -> showErrorSnackbar(
                activity.resources.getString(R.string.promo_vkid_bind_email_failed_too_many_emails_on_vkid)
            )

            else -> null
        }

        // For example, personalized = true sends "yes" and false sends "no".
        val personalizedVal =
            if (personalized) ANALYTICS_YES_VAL else ANALYTICS_NO_VAL

        MailAppDependencies.analytics(activity).onVKIDBindPromoErrorBind(personalizedVal)
    }

    override fun onBindSuccess(personalized: Boolean) {
        dismissSignInSheet()
        hideProgress()
        dismissPromo()
        showSuccessSnackbar()
        onPromoClosed(false)

        val personalizedVal =
            if(personalized) ANALYTICS_YES_VAL else ANALYTICS_NO_VAL

        MailAppDependencies.analytics(activity).onVKIDBindPromoSuccessBind(personalizedVal)
    }

    /**
     * Called by the personal promo's bind button: it skips the fast-login sheet and binds at once
     * behind a progress dialog.
     */
    override fun onSkipClicked() {
        dismissPromo()
        showProgress()
        viewModel.bindEmail()

        MailAppDependencies.analytics(activity).onVKIDBindPromoButtonClick(ANALYTICS_NO_VAL)
    }

    override fun onDefaultPromoRequested() {
        addPromoFragment(showDefaultPromo())

        // Marked only after the fragment is added, so a later init skips requestPromo.
        viewModel.setPromoShown(true)
        MailAppDependencies.analytics(activity).onVKIDBindPromoShown()
    }

    override fun onPersonalPromoRequested(avatarUrl: String) {
        addPromoFragment(showPersonalPromo(avatarUrl))

        viewModel.setPromoShown(true)
        MailAppDependencies.analytics(activity).onVKIDBindPromoShown()
    }

    override fun onPromoDetached() {
        currentPromo = null
    }

    /**
     * Lets the view model continue only once the promo's views exist.
     */
    override fun onPromoViewReady(promoView: VKIDBindPromo) {
        currentPromo = promoView
        viewModel.onPromoViewReady()
    }

    private fun addPromoFragment(fragment: Fragment) {
        // Adds the promo to bottom_sheet_container on the named back stack, so Back removes it.
        // commitAllowingStateLoss lets this run even after the activity has saved its state.
        activity.supportFragmentManager.beginTransaction().addToBackStack(FRAGMENTS_BACK_STACK_NAME)
            .add(R.id.bottom_sheet_container, fragment, BIND_PROMO_TAG).commitAllowingStateLoss()
    }

    private fun showDefaultPromo(): VKIDBindDefaultPromo {
        val defaultPromo = VKIDBindDefaultPromo.create()
        // Stored at once, so dismissPromo can reach the promo even before onPromoViewReady
        // arrives.
        currentPromo = defaultPromo

        return defaultPromo
    }

    private fun showPersonalPromo(avatarUrl: String): VKIDBindPersonalPromo {
        val personalPromo = VKIDBindPersonalPromo.create(avatarUrl)
        currentPromo = personalPromo

        return personalPromo
    }

    private fun dismissPromo() {
        currentPromo?.dismissAllowingStateLoss()
    }

    private fun dismissSignInSheet() {
        (findSignInFragment(VK_SIGN_IN_TAG) as? VkFastLoginBottomSheetFragment)?.dismissAllowingStateLoss()
    }

    private fun showProgress() {
        // Sets the progress text only once, when the dialog is first built.
        if (progressDialog == null) {
            progressDialog = CustomProgress(activity).apply {
                textView.setText(R.string.progress_bind)
            }
        }

        progressDialog?.show()
    }

    private fun hideProgress() {
        progressDialog?.dismiss()
    }

    private fun showErrorSnackbar(errorText: String) {
        // The activity is cast to SnackbarUpdater, so hosts of this delegate are expected to
        // implement it. The snackbar lasts 5000 ms.
        CastUtils.cast(activity, SnackbarUpdater::class.java).showSnackbar(
            SnackbarParams().setDuration(5000)
                .setIconRes(R.drawable.ic_error_snackbar)
                .setMessage(errorText)
        )
    }

    private fun showSuccessSnackbar() {
        CastUtils.cast(activity, SnackbarUpdater::class.java).showSnackbar(
            SnackbarParams().setDuration(5000)
                .setIconRes(R.drawable.ic_success_snackbar)
                .setMessage(activity.resources.getString(R.string.promo_vkid_bind_email_successful))
        )
    }

    private fun findSignInFragment(tag: String) = activity.supportFragmentManager.findFragmentByTag(tag)

    companion object {
        // The tag used both to show the sign-in sheet and to find it again for dismissal.
        private const val VK_SIGN_IN_TAG = "VKIDSignInTag"
        private const val BIND_PROMO_TAG = "VKIDBindPromo"

        private const val FRAGMENTS_BACK_STACK_NAME = "right_drawer"

        // Analytics values: "yes" for the bind button or a personalized promo, "no" for the skip
        // path or a non-personalized one.
        private const val ANALYTICS_YES_VAL = "yes"
        private const val ANALYTICS_NO_VAL = "no"
    }
}
