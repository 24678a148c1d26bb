package ru.pelraro.ui.folder.chooser

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * The view model of the folder chooser: it holds what the Hilt component gives it. Only the
 * component creates it.
 */
@HiltViewModel
class FolderChooserViewModel @Inject constructor(
    private val interactor: FolderChooserInteractor
) : ViewModel()
