package ru.pelraro.verify.core.utils.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Reads the state of the device's active network.
 */
object NetworkStateReceiver {

    /**
     * The network the device is on now.
     */
    @JvmStatic
    fun getCurrentNetwork(context: Context): NetworkDescriptor {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        val state = when {
            capabilities == null -> NetworkState.NONE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkState.CELLULAR
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkState.WIFI
            else -> NetworkState.OTHER
        }
        return NetworkDescriptor(state)
    }
}

/**
 * The state of a network as read by [NetworkStateReceiver].
 */
data class NetworkDescriptor(val state: NetworkState)
