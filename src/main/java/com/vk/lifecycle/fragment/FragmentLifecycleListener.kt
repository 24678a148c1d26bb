/*
 * Nine abstract callbacks with no default bodies, so every implementation must define all of them;
 * only onCreate, whose saved state may be null, and onConfigurationChanged carry data.
 */
package com.vk.lifecycle.fragment

import android.content.res.Configuration
import android.os.Bundle

/**
 * The fragment lifecycle callbacks that a FragmentLifecycle hands on to its listeners.
 */
interface FragmentLifecycleListener {
    fun onAttach()
    fun onConfigurationChanged(newConfig: Configuration)
    fun onCreate(savedInstanceState: Bundle?)
    fun onDestroy()
    fun onDestroyView()
    fun onDetach()
    fun onPause()
    fun onResume()
    fun onStop()
}
