package ru.pelraro.ui.fragments.settings.security;

import ru.pelraro.ui.BaseMailActivity;

/**
 * The screen of the security settings. Only the Hilt component names it; it declares no injected
 * field of its own.
 */
public class SecuritySettingsActivity extends BaseMailActivity {
}
