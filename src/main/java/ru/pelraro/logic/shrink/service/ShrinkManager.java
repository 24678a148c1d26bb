/*
 * Decides when the daily shrink worker runs, with the time of the last shrink in
 * ShrinkManagerStorage as the shared state. scheduleShrink enqueues a ShrinkWorker under WORK_ID,
 * delayed until a day after the stored time. The worker calls onShrinkCompleted after a successful
 * run, which moves that time to now, so the next schedule waits a full day again.
 */
package ru.pelraro.logic.shrink.service;

import java.util.concurrent.TimeUnit;

import ru.pelraro.analytics.MailAppAnalytics;
import ru.pelraro.config.ConfigurationRepository;
import ru.pelraro.march.internal.work.WorkRequest;
import ru.pelraro.march.internal.work.WorkScheduler;
import ru.pelraro.utils.TimeProvider;

/**
 * The manager of the database shrink: its worker ({@link ShrinkWorker}) is scheduled with the work
 * scheduler to run a day after the last shrink, its state kept in the shrink storage.
 */
public class ShrinkManager {
    /**
     * One fixed work id, so every enqueue names the same work.
     */
    static final String WORK_ID = "Shrink";
    static final long SHRINK_INTERVAL_MILLIS = TimeUnit.DAYS.toMillis(1);

    private final WorkScheduler workScheduler;
    private final MailAppAnalytics analytics;
    private final ConfigurationRepository configurationRepository;
    private final ShrinkManagerStorage storage;
    private final TimeProvider timeProvider;

    public ShrinkManager(WorkScheduler workScheduler, MailAppAnalytics analytics,
                         ConfigurationRepository configurationRepository, ShrinkManagerStorage storage,
                         TimeProvider timeProvider) {
        this.workScheduler = workScheduler;
        this.analytics = analytics;
        this.configurationRepository = configurationRepository;
        this.storage = storage;
        this.timeProvider = timeProvider;
    }

    /**
     * Schedules the shrink for a day after the last one (at once when that has passed; a day from
     * now when none has run yet); a shrink already waiting is replaced.
     */
    public void scheduleShrink() {
        final long now = timeProvider.getCurrentTimeMillis();
        // A stored 0 means no shrink has ever run: now is saved as the starting point, so the
        // first shrink comes a full day later instead of at once.
        if (storage.getLastShrinkTime() == 0L) {
            storage.setLastShrinkTime(now);
        }
        final long next = storage.getLastShrinkTime() + SHRINK_INTERVAL_MILLIS;
        // Example: a last shrink at 1,000 gives next 86,401,000; with now at 86,405,000 the gap is
        // negative and is clamped to 0, so the work runs at once, while with now at 50,000 the
        // delay is 86,351,000.
        final long delay = Math.max(0L, next - now);
        workScheduler.enqueue(new WorkRequest.Builder<>(ShrinkWorker.class, WORK_ID)
                .setInitialDelay(delay, TimeUnit.MILLISECONDS)
                .build());
    }

    /**
     * A shrink has run: the next one is due a day from now.
     */
    public void onShrinkCompleted() {
        storage.setLastShrinkTime(timeProvider.getCurrentTimeMillis());
    }
}
