/*
 * Error reporter that adds to the shared snackbar/toast logic: each shown error is counted with
 * SessionTracker and plays the error sound. newBuilder returns an inner builder that reads the
 * reporter's tracker and sound service. The builder's show records the error and plays the sound,
 * unless withoutSound was called, before handing off to BaseBuilder.show. send shows a builder
 * with no message set.
 */
package ru.pelraro.util.reporter;

import android.content.Context;

import androidx.annotation.NonNull;

import ru.pelraro.util.sound.SoundService;
import ru.pelraro.util.sound.Sounds;
import ru.pelraro.utils.analytics.SessionTracker;
import ru.pelraro.utils.lifecycle.ActivityLifecycleHandler;

public class AppErrorReporter extends AbstractErrorReporter {


    /**
     * Inner rather than static, so it can reach the enclosing reporter's sessionTracker and
     * soundService.
     */
    private class BuilderImpl extends BaseAppReporter.BaseBuilder<Builder> implements Builder {

        private boolean playSound = true;

        private BuilderImpl(Context context, ActivityLifecycleHandler lifecycleHandler) {
            super(context, lifecycleHandler);
        }

        @Override
        protected Builder self() {
            return this;
        }

        @Override
        public Builder withoutSound() {
            playSound = false;
            return self();
        }

        @Override
        public void show() {
            // Tracking and sound happen before super.show makes any decision, so they occur even
            // when nothing is displayed, for example with a null message or after suppress.
            sessionTracker.trackError();
            if (playSound) {
                soundService.play(Sounds.error());
            }
            super.show();
        }
    }
    @NonNull
    private final SessionTracker sessionTracker;
    @NonNull
    private final SoundService soundService;

    public AppErrorReporter(@NonNull Context context, @NonNull SessionTracker sessionTracker, @NonNull SoundService soundService) {
        super(context);
        this.sessionTracker = sessionTracker;
        this.soundService = soundService;
    }

    @Override
    public void send() {
        // No message is set, so BaseBuilder.show returns without a toast; only the error count,
        // the sound and the analytics report take effect.
        newBuilder().show();
    }

    @Override
    public Builder newBuilder() {
        return new BuilderImpl(getContext(), getLifecycleHandler());
    }
}
