package ru.pelraro.ui.folder.settings;

import androidx.fragment.app.Fragment;

/**
 * The fragment of the folder settings. Only the Hilt component names it; it declares no injected
 * field of its own.
 */
public class FoldersSettingsFragment extends Fragment {
}
