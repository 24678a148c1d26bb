package ru.pelraro.appmetricstracker.internal.utils

import com.vk.lifecycle.AppLifecycleDispatcher

/**
 * Whether the code runs on Android's runtime rather than a plain JVM.
 */
fun isAndroid(): Boolean = System.getProperty("java.vm.name") == "Dalvik"

/**
 * Whether the app is in the background, as AppLifecycleDispatcher tells.
 */
fun isAppInBackground(): Boolean = AppLifecycleDispatcher.isBackground()
