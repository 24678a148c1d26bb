/*
 * Base for bottom sheet fragments. The subclass supplies the layout and may change the peek height
 * or react to dismissal. The sheet's BottomSheetBehavior is fetched through the dialog each time
 * it is needed, so the callback helpers must not be called before the dialog exists, when
 * requireDialog throws.
 */
package ru.pelraro.ui.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A dialog shown as a bottom sheet: its content is the layout [layoutId], it opens at
 * [getPeekHeight], and [onDismiss] is called when it goes away.
 */
abstract class BaseBottomSheetDialog : BottomSheetDialogFragment() {

    abstract val layoutId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onStart() {
        super.onStart()
        // Set on every start, so a value changed through getPeekHeight takes effect the next time
        // the sheet is shown.
        behavior().peekHeight = getPeekHeight()
    }

    /**
     * The height of the sheet when it opens, in pixels.
     */
    open fun getPeekHeight(): Int = BottomSheetBehavior.PEEK_HEIGHT_AUTO

    /**
     * Allows state loss, so it can be called after the activity saved its state.
     */
    fun dismissDialog() {
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The subclass hook runs after the framework's own dismiss handling.
        onDismiss()
    }

    /**
     * Called once the sheet is dismissed, whichever way.
     */
    open fun onDismiss() = Unit

    fun addBottomSheetCallback(block: BottomSheetCallbackBuilder.() -> Unit) {
        // The builder is itself the callback: the block configures it and it is then registered,
        // so inside the block this can be passed to removeBottomSheetCallback.
        behavior().addBottomSheetCallback(BottomSheetCallbackBuilder().apply(block))
    }

    fun removeBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
        behavior().removeBottomSheetCallback(callback)
    }

    /**
     * The cast holds because BottomSheetDialogFragment builds a BottomSheetDialog; a subclass
     * whose onCreateDialog returns another dialog type makes it throw ClassCastException.
     */
    private fun behavior(): BottomSheetBehavior<*> = (requireDialog() as BottomSheetDialog).behavior
}
