/*
 * Contract for the child tab: checkCurrentState recomputes whether a parent account is available
 * and publishes the result to state.
 */
package ru.pelraro.ui.fragments.regtabs.childtab

import kotlinx.coroutines.flow.MutableStateFlow

interface ChildTabInteractor {
    sealed class ChildRegState {
        object NoParentState: ChildRegState()
        data class ParentState(val parent: String, val hasMoreParents: Boolean): ChildRegState()
    }
    suspend fun checkCurrentState()
    val state: MutableStateFlow<ChildRegState>
}
