/*
 * Obtains a separate cellular Network and reports the outcome through one callback, which receives
 * either that Network or null. With the network-change permission, and only when the current
 * network is not already cellular, it builds an internet-over-cellular request. On API 30+ that
 * request is pinned to the default data subscription. A one-shot NetworkCallback delivers the
 * first answer and then unregisters itself. A 500 ms limit bounds the wait: it is passed to
 * requestNetwork on API 26+ and enforced by a Timer below that. Every failed precondition delivers
 * null immediately.
 */
package ru.pelraro.verify.core.requests

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.TelephonyNetworkSpecifier
import android.os.Build
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import androidx.core.content.ContextCompat
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic
import ru.pelraro.verify.core.utils.network.NetworkState
import ru.pelraro.verify.core.utils.network.NetworkStateReceiver

public class ConnectivityHelper {
    public companion object {
        @JvmStatic
        @SuppressLint(value = ["ServiceCast"])
        public fun requestCellular(context: Context, socketFactoryCallback: (Network?) -> Unit) {
            // Any result other than PERMISSION_GRANTED (0) ends here with null, before any system
            // service is touched.
            if (ContextCompat.checkSelfPermission(context, "android.permission.CHANGE_NETWORK_STATE") != 0) {
                socketFactoryCallback.invoke(null)
                return
            }
            val connectivityManager =
                context.getSystemService("connectivity") as ConnectivityManager
            val descriptor = NetworkStateReceiver.getCurrentNetwork(context)
            val sdk = Build.VERSION.SDK_INT
            if (descriptor.state != NetworkState.CELLULAR) {
                val networkRequestBuilder =
                    NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                // On API 30+ the request is tied to the default data subscription. Without a
                // subscription manager or a subscription, null is delivered instead of requesting
                // an arbitrary cellular network.
                if (sdk >= 30) {
                    val subscriptionManager =
                        context.getSystemService("telephony_subscription_service") as SubscriptionManager?
                    if (subscriptionManager == null) {
                        socketFactoryCallback.invoke(null)
                        return
                    }
                    var subscriptionInfo: SubscriptionInfo? = null
                    // Looked up reflectively; any failure leaves the subscription unknown.
                    try {
                        subscriptionInfo =
                            Class.forName(subscriptionManager.javaClass.name).getMethod(
                                "getDefaultDataSubscriptionInfo"
                            ).invoke(subscriptionManager) as SubscriptionInfo?
                    } catch (exc: Exception) {
                    }
                    if (subscriptionInfo == null) {
                        socketFactoryCallback.invoke(null)
                        return
                    }
                    networkRequestBuilder.setNetworkSpecifier(
                        TelephonyNetworkSpecifier.Builder().setSubscriptionId(
                            subscriptionInfo.subscriptionId
                        ).build()
                    )
                }
                val networkRequest = networkRequestBuilder.build()
                // Set by either callback method, so the pre-26 timer can tell whether an answer
                // has already arrived.
                val atomicBoolean = AtomicBoolean(false)
                val callback: ConnectivityManager.NetworkCallback =
                    object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            super.onAvailable(network)
                            atomicBoolean.set(true)
                            socketFactoryCallback.invoke(network)
                            // The caller's callback runs before unregistering, and unregistering
                            // makes this a one-shot request.
                            connectivityManager.unregisterNetworkCallback(this)
                        }

                        override fun onUnavailable() {
                            super.onUnavailable()
                            atomicBoolean.set(true)
                            socketFactoryCallback.invoke(null)
                            connectivityManager.unregisterNetworkCallback(this)
                        }
                    }
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    // If no network arrives within 500 ms, the system calls onUnavailable, which
                    // delivers null.
                    connectivityManager.requestNetwork(networkRequest, callback, 500)
                } else {
                    // No request timeout before API 26, so a timer reports unavailability instead.
                    val timer = Timer()
                    timer.schedule(object : TimerTask() {
                        override fun run() {
                            if (!atomicBoolean.get()) {
                                // Reuses onUnavailable, so the timeout path also delivers null and
                                // unregisters the callback.
                                callback.onUnavailable()
                            }
                        }
                    }, 500)
                    connectivityManager.requestNetwork(networkRequest, callback)
                }
            } else {
                // Already on cellular: no request is made, and the callback gets null, the same
                // value as for a failure.
                socketFactoryCallback.invoke(null)
            }
        }
    }
}
