/*
 * Lets a view model declare, on each attach, which flows feed a view and what the view does with
 * each value; observe launches each collection in the owner's lifecycle scope. Collection starts
 * each time the owner reaches STARTED and stops below it, and it ends for good when the owner is
 * destroyed.
 */
package ru.pelraro.march.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * A view model that drives a view of type [V]: when a view attaches, the view model names the
 * flows the view consumes and what the view does with each value.
 */
abstract class ViewModel<V : Any> : androidx.lifecycle.ViewModel() {

    /**
     * Called each time a view attaches.
     */
    abstract fun onAttached(consumer: FlowConsumer<V>)

    /**
     * Attaches the view: the values of the consumed flows reach it while the owner is started.
     */
    fun attach(owner: LifecycleOwner, view: V) {
        onAttached(object : FlowConsumer<V> {
            override fun <T> consume(flow: Flow<T>, action: V.(T) -> Unit) {
                // Captures this owner and view, so each attach adds its own collectors; attach
                // itself keeps no reference to them.
                observe(owner, flow) { value -> view.action(value) }
            }
        })
    }

    interface FlowConsumer<V> {
        fun <T> consume(flow: Flow<T>, action: V.(T) -> Unit)
    }
}

/**
 * Runs the action on each value of the flow while the owner is started.
 */
fun <T> observe(owner: LifecycleOwner, flow: Flow<T>, action: (T) -> Unit) {
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // After each restart the flow is collected again from its start, so a cold flow emits
            // its values again.
            flow.collect { action(it) }
        }
    }
}
