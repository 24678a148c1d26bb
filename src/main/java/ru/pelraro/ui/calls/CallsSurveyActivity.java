/*
 * An activity on BaseMailActivity that adds one injected field, set by
 * CallsSurveyActivity_MembersInjector.
 */
package ru.pelraro.ui.calls;

import javax.inject.Inject;

import ru.pelraro.ui.BaseMailActivity;
import ru.pelraro.webcomponent.CookieKitFactory;

/**
 * The web screen of the survey after a call. Only the Hilt component names it, so it holds just the
 * fields the component injects.
 */
public class CallsSurveyActivity extends BaseMailActivity {

    /**
     * Package-private because the injector writes it directly; it is null until injection runs.
     */
    @Inject
    CookieKitFactory cookieKitFactory;
}
