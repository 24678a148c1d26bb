/*
 * Declares two callbacks, one for leaving and one for entering the top state.
 */
package ru.pelraro.utils.lifecycle

interface OnTopStateListener {
    fun onLeaveTop()
    fun onEnterTop()
}
