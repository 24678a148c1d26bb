package ru.pelraro.ui.registration;

import ru.pelraro.registration.ui.BaseRegistrationConfirmActivity;

/**
 * The screen that confirms a registration by phone. Only the Hilt component names it; it declares
 * no injected field of its own.
 */
public class RegistrationPhoneActivity extends BaseRegistrationConfirmActivity {
}
