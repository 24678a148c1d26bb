/*
 * Base fragment for a VK ID bind promo dialog. It inflates the common layout, finds the three
 * content containers and the progress view, and lets the subclass fill the containers. Only after
 * that does it tell the activity's EmailBinder that the view is ready. Closing and view
 * destruction are reported to the same binder, and every report is skipped when the activity is
 * absent or is not an EmailBinderHolder.
 */
package ru.pelraro.ui.auth.universal.vkidbindpromo.interfaces

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.my.mail.R

/**
 * A VK ID bind promo shown in the portal's bottom sheet container: a close button and the logo,
 * description and button that the subclass puts into its containers. It reports to the
 * [EmailBinder] of its activity.
 */
abstract class VKIDBindPromo : DialogFragment() {
    /**
     * Set in onViewCreated before inflateViews runs, so subclasses may use them from inflateViews
     * on; reading them earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var logoContainer: ViewGroup
    protected lateinit var descriptionContainer: ViewGroup
    protected lateinit var buttonContainer: ViewGroup
    /**
     * Nullable so that hideProgress does nothing once the view is destroyed.
     */
    private var progress: View? = null

    /**
     * Puts the promo's logo, description and button into their containers.
     */
    abstract fun inflateViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.vkid_bind_promo, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logoContainer = view.findViewById(R.id.vkid_bind_promo_logo_container)
        descriptionContainer = view.findViewById(R.id.vkid_bind_promo_description_container)
        buttonContainer = view.findViewById(R.id.vkid_bind_promo_button_container)
        progress = view.findViewById(R.id.vkid_bind_promo_progress)
        // The dialog is dismissed first and closing is reported with true afterwards;
        // dismissAllowingStateLoss lets the close work even after the activity saved its state.
        view.findViewById<View>(R.id.vkid_bind_promo_close).setOnClickListener {
            dismissAllowingStateLoss()
            findEmailBinder()?.onPromoClosed(true)
        }
        // The order matters: the containers are found above, the subclass fills them here, and
        // only then is the binder told the view is ready.
        inflateViews()
        findEmailBinder()?.onPromoViewReady(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        progress = null
        // Reported on every view destruction, including the one that follows a close.
        findEmailBinder()?.onPromoDetached()
    }

    /**
     * The binder of the activity that shows the promo, if it has one.
     */
    fun findEmailBinder(): EmailBinder? = (activity as? EmailBinderHolder)?.getEmailBinder()

    /**
     * Only hides the progress; nothing here shows it again, and after onDestroyView the call does
     * nothing.
     */
    fun hideProgress() {
        progress?.visibility = View.GONE
    }

    /**
     * Implemented by the activity; findEmailBinder reaches the binder through it with a safe cast.
     */
    interface EmailBinderHolder {
        fun getEmailBinder(): EmailBinder
    }
}
