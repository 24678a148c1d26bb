/*
 * Plays short tones on the notification stream. The ToneGenerator is created on the first play and
 * reused after that, and play is synchronized so that concurrent callers share one generator.
 */
package ru.pelraro.util.sound;

import android.media.AudioManager;
import android.media.ToneGenerator;

import ru.pelraro.util.log.Log;
import ru.pelraro.util.log.LogConfig;

/**
 * Plays the app's sounds on the notification stream.
 */
@LogConfig(logTag = "SoundService")
public class SoundService {
    private static final Log LOG = Log.getLog(SoundService.class);
    private static final int DURATION_MILLIS = 200;

    /**
     * Stays null until the first play; if its construction fails, the next play tries again.
     */
    private ToneGenerator toneGenerator;

    /**
     * Plays one of the {@link Sounds}; a device without a free audio track plays nothing.
     */
    public synchronized void play(int sound) {
        try {
            if (toneGenerator == null) {
                // Half of the generator's maximum volume.
                toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME / 2);
            }
            toneGenerator.startTone(sound, DURATION_MILLIS);
        } catch (RuntimeException e) {
            LOG.w("Cannot play sound " + sound, e);
        }
    }
}
