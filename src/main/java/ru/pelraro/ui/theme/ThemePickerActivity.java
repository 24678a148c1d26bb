/*
 * Theme picker screen on BaseMailActivity whose only own member is the CookieKitFactory field that
 * ThemePickerActivity_MembersInjector fills.
 */
package ru.pelraro.ui.theme;

import javax.inject.Inject;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * The screen that picks the app's theme. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class ThemePickerActivity extends BaseMailActivity {

    @Inject
    CookieKitFactory cookieKitFactory;
}
