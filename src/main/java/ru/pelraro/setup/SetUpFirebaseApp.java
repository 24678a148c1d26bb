/*
 * Initializes the default FirebaseApp with the application first, then supplies a
 * PerformanceMonitor built from the ConfigurationRepository the Locator returns, so that
 * repository must be locatable when this setup creates its service.
 */
package ru.pelraro.setup;

import com.google.firebase.FirebaseApp;

import ru.pelraro.MailApplication;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.ui.fragments.mailbox.PerformanceMonitor;
import ru.pelraro.utils.Locator;

public class SetUpFirebaseApp extends SetUpService<PerformanceMonitor> {

    @Override
    public PerformanceMonitor createService(MailApplication application) {
        FirebaseApp.initializeApp(application);
        ConfigurationRepository configurationRepository = Locator.from(application).locate(ConfigurationRepository.class);
        return new PerformanceMonitor(configurationRepository);
    }

    protected SetUpFirebaseApp() {
        super(PerformanceMonitor.class);
    }
}
