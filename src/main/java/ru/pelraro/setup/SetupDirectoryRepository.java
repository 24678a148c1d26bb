/*
 * Supplies the DirectoryRepository through SetUpService, registered under its class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.DirectoryRepository;

/**
 * Registers the repository of the app's directories on the device.
 */
class SetupDirectoryRepository extends SetUpService<DirectoryRepository> {

    SetupDirectoryRepository() {
        super(DirectoryRepository.class);
    }

    @Override
    public DirectoryRepository createService(MailApplication application) {
        // Each call builds a new repository from the application given to it.
        return new DirectoryRepository(application);
    }
}
