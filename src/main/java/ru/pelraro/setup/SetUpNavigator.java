/*
 * Supplies the Navigator as a MailAppNavigator built from the application plus the RequestArbiter
 * and UniversalLinkManager that the Locator returns, so both must be locatable when this setup
 * creates its service.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.arbiter.RequestArbiter;
import ru.pelraro.logic.navigation.MailAppNavigator;
import ru.pelraro.logic.navigation.Navigator;
import ru.pelraro.logic.universallink.UniversalLinkManager;
import ru.pelraro.utils.Locator;

public class SetUpNavigator extends SetUpService<Navigator> {
    @Override
    public Navigator createService(MailApplication application) {
        return new MailAppNavigator(application,
                Locator.locate(application, RequestArbiter.class),
                Locator.locate(application, UniversalLinkManager.class));
    }

    public SetUpNavigator() {
        super(Navigator.class);
    }
}
