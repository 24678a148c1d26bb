/*
 * An activity on BaseMailActivity that adds one injected field, set by
 * CallsChatActivity_MembersInjector.
 */
package ru.pelraro.ui.calls;

import javax.inject.Inject;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * The web screen of the calls chat. Only the Hilt component names it, so it holds just the fields
 * the component injects.
 */
public class CallsChatActivity extends BaseMailActivity {

    /**
     * Package-private because the injector writes it directly; it is null until injection runs.
     */
    @Inject
    CookieKitFactory cookieKitFactory;
}
