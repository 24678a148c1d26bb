/*
 * Holds the three collaborators the feedback view model works through: the data manager, the SSL
 * certificates manager and the configuration repository. The constructor stores each once, and the
 * fields are final.
 */
package ru.pelraro.ui.fragments.mailbox.newmail.feedback;

import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.logic.content.DataManager;
import ru.pelraro.webcomponent.ssl.SSLCertificatesManager;

/**
 * What the feedback screen asks of the data manager and the configuration.
 */
public class FeedbackInteractor {
    private final DataManager dataManager;
    private final SSLCertificatesManager sslCertificatesManager;
    private final ConfigurationRepository configurationRepository;

    /**
     * All three are stored as given, with no null check.
     */
    public FeedbackInteractor(DataManager dataManager, SSLCertificatesManager sslCertificatesManager,
                              ConfigurationRepository configurationRepository) {
        this.dataManager = dataManager;
        this.sslCertificatesManager = sslCertificatesManager;
        this.configurationRepository = configurationRepository;
    }
}
