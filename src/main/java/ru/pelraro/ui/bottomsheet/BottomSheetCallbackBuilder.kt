/*
 * Adapts BottomSheetCallback to a block: the block stores one lambda, the override forwards state
 * changes to it, and slides are ignored.
 */
package ru.pelraro.ui.bottomsheet

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * A bottom sheet callback written as a block: `addBottomSheetCallback { onStateChanged { sheet, state -> } }`.
 * Inside the block `this` is the callback itself, so it can remove itself.
 */
class BottomSheetCallbackBuilder : BottomSheetBehavior.BottomSheetCallback() {
    /**
     * Only the last action set is kept; while it is null, state changes are dropped.
     */
    private var stateChangedAction: ((View, Int) -> Unit)? = null

    fun onStateChanged(action: (bottomSheet: View, newState: Int) -> Unit) {
        stateChangedAction = action
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        stateChangedAction?.invoke(bottomSheet, newState)
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
}
