/*
 * Holds the configuration repository and the navigator that go-to-action handling in the mail list
 * uses. The class shown only stores the two, given at construction and never reassigned.
 */
package ru.pelraro.logic.gotoaction;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.navigation.Navigator;

/**
 * Handles the go-to-action buttons of the mail list: where the configuration allows them, the
 * navigator opens their target.
 */
public class GoToActionInMailsListHandler {
    private final ConfigurationRepository configurationRepository;
    private final Navigator navigator;

    public GoToActionInMailsListHandler(ConfigurationRepository configurationRepository,
                                        Navigator navigator) {
        this.configurationRepository = configurationRepository;
        this.navigator = navigator;
    }
}
