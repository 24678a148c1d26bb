package ru.pelraro.ui.writemail;

import ru.pelraro.ui.BaseMailActivity;

/**
 * The editor of a feedback mail to the app's support. Only the Hilt component names it; it declares
 * no injected field of its own.
 */
public class FeedbackActivity extends BaseMailActivity {
}
