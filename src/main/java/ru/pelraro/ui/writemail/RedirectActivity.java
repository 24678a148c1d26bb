package ru.pelraro.ui.writemail;

import ru.pelraro.ui.BaseMailActivity;

/**
 * The editor of a redirected mail. Only the Hilt component names it; it declares no injected field
 * of its own.
 */
public class RedirectActivity extends BaseMailActivity {
}
