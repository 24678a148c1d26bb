package ru.pelraro.ui.settings;

import ru.pelraro.ui.BaseMailActivity;

/**
 * The screen of the folder settings. Only the Hilt component names it; it declares no injected
 * field of its own.
 */
public class FoldersSettingsActivity extends BaseMailActivity {
}
