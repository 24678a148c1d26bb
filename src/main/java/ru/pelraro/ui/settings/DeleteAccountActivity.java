package ru.pelraro.ui.settings;

import ru.pelraro.ui.BaseMailActivity;

/**
 * The screen that deletes the account. Only the Hilt component names it; it declares no injected
 * field of its own.
 */
public class DeleteAccountActivity extends BaseMailActivity {
}
