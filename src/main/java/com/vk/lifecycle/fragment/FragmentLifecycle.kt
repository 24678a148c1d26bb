/*
 * Fans each fragment lifecycle callback out to a set of registered listeners, and implements the
 * same listener interface itself so it can sit where one listener is expected. Each dispatch loops
 * over a copy of the set. onDetach also drops every registration after notifying.
 */
package com.vk.lifecycle.fragment

import android.content.res.Configuration
import android.os.Bundle

class FragmentLifecycle : FragmentLifecycleListener {
    /**
     * A hash set, so adding an equal listener twice keeps one entry, and the order of callbacks
     * follows hashing rather than the order of registration.
     */
    private val listeners = hashSetOf<FragmentLifecycleListener>()

    /**
     * Add fragment lifecycle listener
     */
    fun addListener(listener: FragmentLifecycleListener) {
        listeners.add(listener)
    }

    fun release() {
        listeners.clear()
    }

    /**
     * Remove fragment lifecycle listener
     */
    fun removeListener(listener: FragmentLifecycleListener) {
        listeners.remove(listener)
    }

    override fun onAttach() {
        // The toList() copy lets a listener add or remove listeners inside its callback without a
        // ConcurrentModificationException; a listener removed mid-loop still gets this call.
        for(listener in listeners.toList())
            listener.onAttach()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        for(listener in listeners.toList())
            listener.onConfigurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        for(listener in listeners.toList())
            listener.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        for(listener in listeners.toList())
            listener.onDestroy()
    }

    override fun onDestroyView() {
        for(listener in listeners.toList())
            listener.onDestroyView()
    }

    override fun onDetach() {
        for(listener in listeners.toList())
            listener.onDetach()
        // After detach the set is empty, so a listener that wants events from a later attach must
        // register again.
        release()
    }

    override fun onPause() {
        for(listener in listeners.toList())
            listener.onPause()
    }

    override fun onResume() {
        for(listener in listeners.toList())
            listener.onResume()
    }

    override fun onStop() {
        for(listener in listeners.toList())
            listener.onStop()
    }
}
