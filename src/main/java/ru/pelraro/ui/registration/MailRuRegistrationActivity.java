/*
 * Registration screen on AppCompatActivity whose only member is the Analytics field that
 * MailRuRegistrationActivity_MembersInjector fills.
 */
package ru.pelraro.ui.registration;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import ru.pelraro.auth.Analytics;

/**
 * The registration screen of a mail account. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class MailRuRegistrationActivity extends AppCompatActivity {

    @Inject
    Analytics analytics;
}
