/*
 * Builds an ImageLoaderRepository from the application during set-up and registers it eagerly in
 * the Locator under its own class.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.imageloader.ImageLoaderRepository;

/**
 * Registers the repository of the accounts' image loaders.
 */
class SetUpImageLoaderRepo extends SetUpService<ImageLoaderRepository> {

    SetUpImageLoaderRepo() {
        super(ImageLoaderRepository.class);
    }

    @Override
    public ImageLoaderRepository createService(MailApplication application) {
        return new ImageLoaderRepository(application);
    }
}
