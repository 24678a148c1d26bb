/*
 * Registers SoundService lazily, so its no-argument constructor runs on the first lookup, such as
 * the one the error reporter's creation makes.
 */
package ru.pelraro.setup;

import ru.pelraro.MailApplication;
import ru.pelraro.util.sound.SoundService;

/**
 * Registers the service that plays the app's sounds, made on its first use.
 */
class SetUpSoundService extends SetUpServiceLazy<SoundService> {

    SetUpSoundService() {
        super(SoundService.class);
    }

    @Override
    public SoundService createService(MailApplication application) {
        return new SoundService();
    }
}
