/*
 * Holds a single analytics field that NotificationPermissionActivity_MembersInjector assigns. The
 * field has package visibility so that class, in the same package, can set it.
 */
package ru.pelraro.ui;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Inject;

import ru.pelraro.analytics.MailAppAnalytics;

/**
 * The screen that asks for the permission to show notifications. Only the Hilt component names it,
 * so it holds just the fields the component injects.
 */
public class NotificationPermissionActivity extends AppCompatActivity {

    @Inject
    MailAppAnalytics analytics;
}
