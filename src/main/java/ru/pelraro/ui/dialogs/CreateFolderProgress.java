package ru.pelraro.ui.dialogs;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Progress shown while a new folder is created.
 */
@AndroidEntryPoint
public class CreateFolderProgress extends Hilt_CreateFolderProgress {
}
