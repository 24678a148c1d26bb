package ru.pelraro.ui.fragments.regtabs.parentchoice

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The view model of the choice of the parent of a child's account: it holds what the Hilt
 * component gives it. Only the component creates it.
 */
@HiltViewModel
class ParentChoiceViewModel @Inject constructor(
    private val interactor: ParentChoiceInteractor
) : ViewModel()
