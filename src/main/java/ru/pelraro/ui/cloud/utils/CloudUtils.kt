package ru.pelraro.ui.cloud.utils

import android.accounts.AccountManager
import android.content.Context

/**
 * The device accounts of the cloud app.
 */
object CloudUtils {

    /**
     * Whether the device has an account of one of the types.
     */
    @JvmStatic
    fun hasCloudAccount(context: Context, accountTypes: List<String>): Boolean =
        AccountManager.get(context).accounts.any { it.type in accountTypes }
}
