package ru.pelraro.ui.registration;

import ru.pelraro.registration.ui.ConfirmationActivity;

/**
 * The screen that confirms the registration of a mail account. Only the Hilt component names it; it
 * declares no injected field of its own.
 */
public class ConfirmationMailRuActivity extends ConfirmationActivity {
}
