/*
 * Maps each app sound to a ToneGenerator tone constant for SoundService.play.
 */
package ru.pelraro.util.sound;

import android.media.ToneGenerator;

/**
 * The sounds the app plays, as tones of {@link ToneGenerator}.
 */
public final class Sounds {

    private Sounds() {
    }

    /**
     * The sound of an error shown to the user.
     */
    public static int error() {
        return ToneGenerator.TONE_PROP_NACK;
    }
}
