package ru.pelraro.ui.fragments.settings;

/**
 * The settings screen of the user's newsletter subscriptions; a list banner's subscriptions
 * action opens it.
 */
public class SubscriptionsActivity extends BaseSettingsActivity {
}
