/*
 * Turns the outcomes of access checks into reactions on the given activity. These are error
 * reports built by AbstractErrorReporter, a permissions screen started for a result, or a reset of
 * the current folder.
 */
package ru.pelraro.ui.portal

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.my.mail.R
import java.io.Serializable
import ru.pelraro.data.entities.MailBoxFolder
import ru.pelraro.logic.content.Permission
import ru.pelraro.logic.content.impl.CommonDataManager
import ru.pelraro.ui.RequestCode
import ru.pelraro.ui.VitalPermissionsActivity
import ru.pelraro.ui.base.BaseErrorResolver
import ru.pelraro.util.reporter.AbstractErrorReporter

/**
 * Shows the portal screen's access failures: a message for a failed check or a closed folder,
 * the permission request for missing permissions; a folder whose login was cancelled is left for
 * the root folder.
 */
class ErrorResolverImpl(private val activity: FragmentActivity) : BaseErrorResolver {

    override fun showError() {
        AbstractErrorReporter.from(activity).newBuilder().setMessageRes(R.string.access_error).show()
    }

    override fun showFolderError(folder: MailBoxFolder?) {
        // A null folder puts an empty name into the message instead of failing.
        AbstractErrorReporter.from(activity).newBuilder()
            .setFormattedMessage(R.string.folder_access_error, folder?.name ?: "")
            .show()
    }

    override fun showPermissionError(permissions: MutableList<Permission>?) {
        // The permissions are copied into an ArrayList, which is Serializable, and a null list
        // sends an empty one.
        val intent = Intent(activity, VitalPermissionsActivity::class.java)
            .putExtra("extra_permissions", ArrayList(permissions.orEmpty()) as Serializable)
        // The answer comes back to the activity's onActivityResult under GET_BASE_PERMISSIONS.
        activity.startActivityForResult(intent, RequestCode.GET_BASE_PERMISSIONS.id())
    }

    override fun onFolderLoginCancelled(folder: MailBoxFolder) {
        CommonDataManager.getInstance(activity).setFolderId(0L)
    }

    /**
     * Cancelled access gets no message.
     */
    override fun onAccessCancelled() = Unit

    override fun getOrientation(): Int = activity.resources.configuration.orientation
}
