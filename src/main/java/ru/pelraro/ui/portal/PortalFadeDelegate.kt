/*
 * Dims the portal_app_container view to FADED_ALPHA when a fade starts and restores full opacity
 * when it ends. When the activity has no such view, both calls do nothing.
 */
package ru.pelraro.ui.portal

import android.app.Activity
import com.my.mail.R
import ru.pelraro.ui.FadeListener

/**
 * Fades the portal's app content while a panel is opened over it.
 */
class PortalFadeDelegate(private val activity: Activity) : FadeListener {

    override fun onFadeStart() {
        activity.findViewById<android.view.View>(R.id.portal_app_container)?.alpha = FADED_ALPHA
    }

    override fun onFadeEnd() {
        activity.findViewById<android.view.View>(R.id.portal_app_container)?.alpha = 1f
    }

    private companion object {
        /**
         * An alpha of 0.4 leaves the content at 40 percent opacity.
         */
        const val FADED_ALPHA = 0.4f
    }
}
